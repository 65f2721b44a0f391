/*
 * Builds the hero choice in reset: one framed row per save slot with the face, the slot number and
 * either level and gold or a new-slot mark, then starts the cover music and listens for keys on
 * the menu layer. onPress moves the highlight among the three rows; on confirm it records the slot
 * in PlayerStats.playerIndex, refreshes the stats, and either opens the slot menu or begins a
 * fresh save in the town. The back key returns to the cover screen.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.MainCanvas;

/**
 * Hero choice: each of the three heroes is its own save slot. A played slot offers the slot menu
 * (continue or reset); a new slot is reset, saved and starts the town with the story intro.
 */
public final class CharacterSelectScreen extends BaseScreen implements InputListener {
    private SelectionFrame[] rows;
    private boolean[] played;
    private int selected;

    public final void reset() {
        FramedPanel background = new FramedPanel(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        this.getMenuLayer().add(background);
        TextLabel title = new TextLabel("Chọn Nhân Vật", AppConfig.screenWidth >> 1, 20);
        title.setAnchor(3);
        title.setOutlined(true);
        title.setOutlineColor(Color.BLACK);
        background.add(title);

        this.rows = new SelectionFrame[3];
        this.played = new boolean[3];
        for (int i = 0; i < this.rows.length; i++) {
            // A slot counts as played when it loads and the town has been entered with it.
            this.played[i] = GameData.loadSave(i) && GameData.cleared[i];
            this.rows[i] = new SelectionFrame(16, 40 + i * 88, AppConfig.screenWidth - 32, 80);
            // The face of hero i is the 31-pixel square at x = i * 31 of the sheet, so slot 2
            // shows the square at x 62.
            this.rows[i].add(new ClippedSprite("/ui_player_info_face.png", 8, 24, i * 31, 0, 31, 31));
            this.rows[i].add(new TextLabel("Nhân Vật " + (i + 1), 48, 20));
            this.rows[i].add(new TextLabel(this.played[i]
                    ? "Lv " + GameData.level[i] + "   " + GameData.gold[i] + "G"
                    : "Mới", 48, 44));
            background.add(this.rows[i]);
        }
        TextLabel back = new TextLabel("Trở Lại", AppConfig.screenWidth - 6, AppConfig.screenHeight - 6);
        back.setAnchor(40);
        background.add(back);
        // selected starts at 0, so this first call clears and then sets row 0.
        this.select(0);

        MusicManager.getInstance().play("/mid_cover.mid");
        MusicManager.getInstance().resume();
        MusicManager.getInstance().getPlayer().setVolume(50);
        this.getMenuLayer().setInteractive(true);
        this.getMenuLayer().addListener(this);
    }

    private void select(int index) {
        this.rows[this.selected].setSelected(false);
        this.selected = index;
        this.rows[index].setSelected(true);
    }

    public final void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
        case 4:
        case 524288:
            if (this.selected > 0) {
                this.select(this.selected - 1);
            }
            break;
        case 256:
        case 1024:
            if (this.selected < this.rows.length - 1) {
                this.select(this.selected + 1);
            }
            break;
        case 32:
        case 16384:
        case 32768:
            // Set before the stats refresh and the screen change, which act on the current hero.
            PlayerStats.playerIndex = (byte) this.selected;
            if (this.played[this.selected]) {
                PlayerStats.refreshStats();
                this.add(new PauseMenu(this, this.selected, 0, 0, 0));
            } else {
                // A new slot is reset and saved at once, so loadSave finds it the next time this
                // screen is built.
                GameData.resetSave(this.selected);
                GameData.saveSlot(this.selected);
                PlayerStats.refreshStats();
                MainCanvas.getInstance().setEngine(new TownScreen(true));
            }
            break;
        case 65536:
            MainCanvas.getInstance().setEngine(new CoverScreen());
            break;
        }
    }

    public final void onRelease(BitFlagEvent event) {
    }
}
