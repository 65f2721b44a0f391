package unnamed;

import com.dalsalix.app.MainCanvas;

/**
 * Confirms resetting the chosen slot: the hero starts anew, and the town opens with the story
 * intro.
 */
public final class ResetConfirmDialog extends SelectionMenu {
    private static final String[] OPTIONS = {
            "Chơi Lại Từ Đầu",
            "Trở Lại"
    };

    public ResetConfirmDialog(BaseScreen screen) {
        // The height is 32 plus 16 for each of the two options.
        super(screen, OPTIONS, 64, 64, 112, 32 + 16 * 2);
    }

    public final void onSelect(int index) {
        // This runs on either choice, before the reset.
        this.setPrevious(null);
        if (index == 0) {
            // The reset slot is saved before the stats are refreshed from it, then the town opens
            // with the intro.
            GameData.resetSave(PlayerStats.playerIndex);
            GameData.saveSlot(PlayerStats.playerIndex);
            PlayerStats.refreshStats();
            MainCanvas.getInstance().setEngine(new TownScreen(true));
        }
    }
}
