/*
 * Builds the main menu frame: a cursor panel, a header holding a centred key hint, and two corner
 * decorations. onFinishing and onStarting each move the pieces one step in or out, and canFinish
 * and canStart report when a slide is complete. The header always sits 32 pixels below the cursor,
 * and the selected index never goes below 0.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

public class MainMenuScene extends Window {

    private FramedPanel cursor;
    private FramedPanel header;

    private ClippedSprite leftDecor;
    private ClippedSprite rightDecor;

    private int selectedIndex;

    public MainMenuScene(BaseScreen screen, int x, int y, int width, int height) {
        super(screen, 0, 0, width, height);

        cursor = new FramedPanel(40, 0, width - 80, 28);
        add(cursor);

        // Both decorations are 48 by 42 cuts of one image, taken from source x 0 for the left and
        // source x 48 for the right. They start just outside the screen edges, 64 pixels above the
        // bottom.
        leftDecor = new ClippedSprite("/ui_main_menu_background.png", -48, AppConfig.screenHeight - 40 - 24,
                0, 0, 48, 42);
        add(leftDecor);

        rightDecor = new ClippedSprite("/ui_main_menu_background.png", width, AppConfig.screenHeight - 40 - 24,
                48, 0, 48, 42);
        add(rightDecor);

        header = new FramedPanel(0, 0, width, 24);
        add(header);

        TextLabel label = new TextLabel("Phím 4 và 6 di chuyển, phím 5 để xác nhận",
                width >> 1, 12);
        // Anchor 3 sets TextLabel's horizontal and vertical centring bits, so the hint centres on
        // (width/2, 12) in the 24-pixel header.
        label.setAnchor(3);
        header.add(label);
    }

    public final FramedPanel getCursor() {
        return cursor;
    }

    public final int getScrollMax() {
        return selectedIndex;
    }

    public void setScrollMax(int value) {
        selectedIndex = Math.max(0, value);
    }

    public final FramedPanel getContentPanel() { return getCursor(); }
    public void select(int value) { setScrollMax(value); }
    public final int getSelectedIndex() { return getScrollMax(); }

    public final void beginFinish() {
        super.beginFinish();

        cursor.setPosition(cursor.getX(), getHeight());

        header.setPosition(0, cursor.getY() + 32);
    }

    public final boolean canFinish() {
        return cursor.getY() <= AppConfig.screenHeight - 56;
    }

    public final boolean canStart() {
        return cursor.getY() >= getHeight();
    }

    protected final void onFinishing() {
        // Rises 14 pixels per step and stops at screenHeight - 56, the position canFinish waits
        // for.
        cursor.setPosition(cursor.getX(),
                Math.max(AppConfig.screenHeight - 56, cursor.getY() - 14));

        header.setPosition(0, cursor.getY() + 32);

        leftDecor.setPosition(Math.min(0, leftDecor.getX() + 12), leftDecor.getY());
        rightDecor.setPosition(Math.max(getWidth() - 48, rightDecor.getX() - 12), rightDecor.getY());
    }

    protected final void onStarting() {
        // Sinks a quarter of the height per step, at least 1 pixel; with height 240 that is 60
        // pixels, stopping at 240.
        cursor.setPosition(cursor.getX(),
                Math.min(getHeight(), cursor.getY() + Math.max(1, getHeight() >> 2)));

        header.setPosition(0, cursor.getY() + 32);

        leftDecor.setPosition(Math.max(-48, leftDecor.getX() - 12), leftDecor.getY());
        rightDecor.setPosition(Math.min(getWidth(), rightDecor.getX() + 12), rightDecor.getY());
    }

}
