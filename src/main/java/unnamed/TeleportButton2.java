/*
 * Builds the defeat window: a title bar, a message in the panel below, and a framed return button.
 * Any confirm key or the right soft key refills the hero and replaces the battle with a fresh
 * WorldMapScreen.
 */
package unnamed;

import com.dalsalix.app.MainCanvas;

/**
 * The player's death on a normal run: the hero is carried back to the world map with life and
 * power refilled.
 */
public final class TeleportButton2 extends Window {

    public TeleportButton2(BattleScene battle, int x, int y, int width, int height) {
        super(battle, x, y, width, height);
        FramedPanel topPanel = new FramedPanel(0, 0, width, 32);
        this.add(topPanel);
        TextLabel title = new TextLabel("Thất Bại", topPanel.getWidth() >> 1, topPanel.getHeight() >> 1);
        title.setOutlineColor(new Color(0x8A5EF8));
        title.setOutlined(true);
        title.setAlignment(3);
        topPanel.add(title);
        // The body panel starts at y 32, directly under the 32-pixel title bar.
        FramedPanel bottomPanel = new FramedPanel(0, 32, width, 128);
        this.add(bottomPanel);
        ListMenu text = new ListMenu("Bạn đã gục ngã trong trận chiến.|Bạn sẽ được đưa trở về bản đồ thế giới.",
                8, 4, bottomPanel.getWidth() - 16, bottomPanel.getHeight() - 8);
        text.setColor(new Color(0xFFFFD5));
        bottomPanel.add(text);
        TextLabel button = new TextLabel("Trở Về", bottomPanel.getWidth() >> 1, bottomPanel.getHeight() - 28);
        button.setAlignment(3);
        bottomPanel.add(button);
        // The button label is centred on its point, so the frame starts half its text width to the
        // left, with a 2-pixel margin on each side.
        bottomPanel.add(new HornWindow(button.getX() - 2 - (button.getTextWidth() >> 1),
                button.getY() - 2 - (TextLabel.getDefaultHeight() >> 1),
                button.getTextWidth() + 4, TextLabel.getDefaultHeight() + 4));
        this.beginFinish();
    }

    public final void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
        case 32:
        case 16384:
        case 32768:
        case 65536:
            // Refilled before the engine changes, so the world map starts with the hero's life and
            // power restored.
            PlayerUnit.instance.restoreLimits(true);
            MainCanvas.getInstance().setEngine(new WorldMapScreen());
            break;
        }
    }
}
