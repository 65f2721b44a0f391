/*
 * Confirmation window for one request. The top panel shows the request title, and the bottom panel
 * shows its description above accept and back labels. onPress moves a selector frame between the
 * two labels. On confirm it either replaces the engine with a battle for this request or starts
 * closing the window.
 */
package unnamed;

public final class RequestDialog extends Window {
	private FramedPanel topPanel;
	private FramedPanel bottomPanel;
	private TextLabel acceptButton;
	private TextLabel backButton;
	private HornWindow selector;
	private int choice;
	private int index;
	
	public RequestDialog(BaseScreen screen, int x, int y, int w, int h, int request) {
		super(screen, 8, 8, w, h);
		// index picks the title and the description from rows 0 and 1 of the achievement texts,
		// and it is also the battle index on accept.
		index = request;
		topPanel = new FramedPanel(0, 0, getWidth(), 32);
		add(topPanel);
		TextLabel textLabel;
		(textLabel = new TextLabel(
			"Yêu Cầu: " 
				+ MainCanvas.achievementTexts[0][index], 
			topPanel.getWidth() >> 1, 
			topPanel.getHeight() >> 1)
		).setOutlineColor(new Color(0x8A5EF8));
		textLabel.setOutlined(true);
		textLabel.setAlign(3);
		topPanel.add(textLabel);
		bottomPanel = new FramedPanel(0, 32, getWidth(), 128);
		add(bottomPanel);
		ListMenu listMenu;
		(listMenu = new ListMenu(
			MainCanvas.achievementTexts[1][index], 
			8, 4, bottomPanel.getWidth() - 16, 
			bottomPanel.getHeight() - 8)
		).setColor(new Color(0xFFFFD5));
		bottomPanel.add(listMenu);
		// The buttons sit at one third and two thirds of the panel width, 28 above its bottom; a
		// 240-wide panel puts them at x 80 and 160.
		int column = bottomPanel.getWidth() / 3;
		acceptButton = new TextLabel(
			"Chấp Nhận", 
			column, 
			bottomPanel.getHeight() - 28
		);
		acceptButton.setAlign(3);
		bottomPanel.add(acceptButton);
		backButton = new TextLabel(
			"Trở Lại", 
			column << 1, 
			bottomPanel.getHeight() - 28
		);
		backButton.setAlign(3);
		bottomPanel.add(backButton);
		// The selector frame starts around the back button, matching choice = 1 below; it is 2
		// pixels larger than the label on every side.
		bottomPanel.add(selector = 
			new HornWindow(
				backButton.getX() - 2 - (backButton.getTextWidth() >> 1), 
				backButton.getY() - 2 - (TextLabel.getDefaultHeight() >> 1), 
				backButton.getTextWidth() + 4, 
				TextLabel.getDefaultHeight() + 4
			)
		);
		// choice is 0 while accept is chosen and 1 while back is chosen.
		choice = 1;
		beginFinish();
	}
	
	public final void onPress(BitFlagEvent event) {
		switch (event.getFlags()) {
		case 16:
		case 4096:
			// The selector moves only when back is chosen, so repeated presses leave it in place.
			if (choice == 1) {
				choice = 0;
				// Same offset as the constructor uses, so the frame lands 2 pixels outside the
				// centred accept label.
				selector.setPositionPoint(
					acceptButton.getPosition().translate(
						-2 - (acceptButton.getTextWidth() >> 1), 
						-2 - (TextLabel.getDefaultHeight() >> 1)
					)
				);
			}
			break;
		case 32:
		case 16384:
		case 32768:
			// Confirming accept starts a battle for this request's index; confirming back only
			// begins closing.
			if (choice == 0) {
				com.dalsalix.app.MainCanvas.getInstance().setEngine(
					new BattleScene(
						index, 
						0, 
						true
					)
				);
			} else {
				beginStart();
			}
			break;
		case 64:
		case 2048:
			// Mirrors the left case: the selector moves only while accept is chosen.
			if (choice == 0) {
				choice = 1;
				selector.setPositionPoint(
					backButton.getPosition().translate(
						-2 - (backButton.getTextWidth() >> 1), 
						-2 - (TextLabel.getDefaultHeight() >> 1)
					)
				);
			}
			break;
		}
	}
}
