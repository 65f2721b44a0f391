/*
 * Types out an NPC or quest text in a framed panel along the bottom of the screen, with a titled
 * tab just above it. The panel's height follows the wrapped text height, and the tab's width
 * follows the title. The first key press reveals the whole text and a later one closes the dialog.
 * On removal, a dialog flagged for reward adds an acceptance message while the story index is at
 * most 5.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.AppMarker;

public final class QuestDialog extends Window implements AppMarker {
	private TypewriterText textArea;
	private FramedPanel panel;
	private FramedPanel titlePanel;
	private TextLabel titleLabel;
	private boolean showReward;
	
	private static String[] titles = {
		"Xác Định - Tovin",
		"Bác sĩ - Qerlo",
		"Archangel - Shade204",
		"Blacksmith - Ferrum77",
		"Kho QLT",
		"Chiến Đấu"
	};
	
	public QuestDialog (BaseScreen rootScreen, String text, boolean showReward, int titleIndex) {
		super (
				rootScreen,
				0,
				0,
				AppConfig.screenWidth,
				AppConfig.screenHeight);
		
		textArea = new TypewriterText(
				text,
				4,
				4,
				this.getWidth() - 8,
				10000);
		
		int h = textArea.getTotalHeight();
		
		titleLabel = new TextLabel(
				titles[titleIndex],
				4,
				4);
		
		panel = new FramedPanel(
				0,
				AppConfig.screenHeight - h - 8,
				AppConfig.screenWidth,
				h + 8);
		this.add(panel);
		
		titlePanel = new FramedPanel(
				0,
				panel.getY() - 24,
				4 + titleLabel.getTextWidth() + 4,
				24);
		this.add(titlePanel);
		
		panel.add(textArea);
		titlePanel.add(titleLabel);
		
		this.showReward = showReward;
		this.open();
	}
	
	public QuestDialog (BaseScreen rootScreen, int npcIndex) {
		// Picks the message for the current story step, held at the NPC's last message: with 3
		// messages and story index 7, message 2 is shown. The NPC index also selects the title.
		this(rootScreen, 
				MainCanvas.npcMessages[npcIndex][Math.min(MainCanvas.npcMessages[npcIndex].length - 1, GameData.storyIndex[PlayerStats.playerIndex])],
				false,
				npcIndex);
	}
	
	public final void onRemoved() {
		super.onRemoved();
		if(GameData.storyIndex[PlayerStats.playerIndex] <= 5 && this.showReward) {
			this.getScene().add(
					new MessageDialog2("Chấp Nhận Nhiệm Vụ ! ", 16));
		}
	}
	
	public final void onPress(BitFlagEvent event) {
		if(this.textArea.isFinished()) {
			this.close();
			return;
		}
		this.textArea.showAll();
	}
}
