package unnamed;

/**
 * The window of a fallen hero in a request battle: the request ends there, and 5, fire or the
 * left soft key leads back to the world map.
 */
public final class Callback2 extends Window {
	public Callback2(BattleScene scene) {
		super(scene, 20, 112, 200, 72);
		FramedPanel panel = new FramedPanel(0, 0, 200, 72);
		add(panel);
		TextLabel title = new TextLabel("Bạn đã gục ngã", 100, 20);
		title.setAnchor(3);
		panel.add(title);
		panel.add(new FillRect(4, 40, 192, 16));
		TextLabel back = new TextLabel("Trở về bản đồ", 100, 48);
		back.setAnchor(3);
		panel.add(back);
		open();
	}

	public final void onPress(BitFlagEvent event) {
		switch (event.getFlags()) {
		// Only these three flags leave the battle. Every other key is ignored.
		case 32:
		case 0x4000:
		case 0x8000:
			// A new world map replaces the whole battle as the engine.
			com.dalsalix.app.MainCanvas.getInstance().setEngine(new WorldMapScreen());
			break;
		}
	}
}
