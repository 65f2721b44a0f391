package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.MainCanvas;

/**
 * Opened by the exit portal after the final area's boss: records the end of the story (quest 5
 * done) and saves, shows the closing text, then goes on to the world map.
 */
public final class ProgressScreen extends Window {
    private static final String TEXT = "Chúc mừng! Bạn đã đánh bại kẻ thù cuối cùng."
            + "|Vùng đất đã trở lại bình yên, nhưng cuộc phiêu lưu vẫn chưa kết thúc."
            + "|Hãy tiếp tục rèn luyện và khám phá thế giới.";

    private TypewriterText text;

    public ProgressScreen(BattleScene battle) {
        super(battle, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        // Quest 5 is marked done and saved as soon as the screen opens, even before any key is
        // pressed.
        GameData.questState[PlayerStats.playerIndex][5] = 3;
        GameData.saveSlot(PlayerStats.playerIndex);
        this.text = new TypewriterText(TEXT, 4, 4, this.getWidth() - 8, 10000);
        int h = this.text.getTotalHeight();
        // The text panel sits on the bottom edge, 8 taller than the text.
        FramedPanel panel = new FramedPanel(0, this.getHeight() - h - 8, this.getWidth(), h + 8);
        this.add(panel);
        panel.add(this.text);
        TextLabel title = new TextLabel("Kết Thúc Câu Chuyện", 4, 4);
        // The title panel sits just above the text panel and is 8 wider than the title. With the
        // text panel at y 272, it spans y 248 to 272.
        FramedPanel titlePanel = new FramedPanel(0, panel.getY() - 24, title.getTextWidth() + 8, 24);
        this.add(titlePanel);
        titlePanel.add(title);
        this.open();
    }

    /** The first press shows the whole text; the next goes on to the world map. */
    public final void onPress(BitFlagEvent event) {
        if (!this.text.isFinished()) {
            this.text.showAll();
            return;
        }
        // The world map replaces the running screen; this window is not closed first.
        MainCanvas.getInstance().setEngine(new WorldMapScreen());
    }
}
