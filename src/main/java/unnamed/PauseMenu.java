/*
 * Two-option pause menu. The first entry switches the canvas to a new TownScreen; the second
 * closes this menu and opens a reset confirmation dialog on the same screen.
 */
package unnamed;

import com.dalsalix.app.MainCanvas;

public final class PauseMenu extends SelectionMenu {

    private static final String[] OPTIONS = {
            "Tiếp Tục",
            "Reset"
    };

    public PauseMenu(BaseScreen screen, int thisIndex, int mode, int x, int y) {
        super(screen, OPTIONS, 64, 64, 100, 100);
    }

    public final void onSelect(int index) {

        switch (index) {

            case 0:
                MainCanvas.getInstance().setEngine(new TownScreen(false));
                break;

            case 1:
                close();
                getScreen().add(new ResetConfirmDialog(getScreen()));
                break;
        }
    }

}
