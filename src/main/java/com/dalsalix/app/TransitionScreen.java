/*
 * Serves as the canvas's engine during a screen change: it remembers the engine it replaces,
 * starts one LoadThread on its first update, and meanwhile fills its area with colour 0 and
 * centres the canvas's text on it in white, or a fixed error message once marked failed.
 */
package com.dalsalix.app;

import javax.microedition.lcdui.Graphics;

import unnamed.GraphicsWrapper;
import unnamed.IdentifiedItem;
import unnamed.PausableScreen;

/**
 * The loading screen: it is the engine while LoadThread destroys the previous screen and builds
 * the next one, and shows the canvas's text meanwhile.
 */
public final class TransitionScreen extends PausableScreen {
    private final MainCanvas canvas;
    private PausableScreen previous;
    private final PausableScreen next;
    private boolean failed;
    private boolean started;

    public TransitionScreen(MainCanvas outer, MainCanvas canvas, PausableScreen next, boolean failed) {
        super(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        this.canvas = canvas;
        this.next = next;
        this.failed = failed;
        // Read before this screen becomes the engine, so it holds the screen that is being
        // replaced.
        this.previous = MainCanvas.getEngine(canvas);
    }

    static MainCanvas getCanvas(TransitionScreen screen) {
        return screen.canvas;
    }

    static PausableScreen getPreviousScreen(TransitionScreen screen) {
        return screen.previous;
    }

    static void clearPrevious(TransitionScreen screen, PausableScreen previous) {
        screen.previous = previous;
    }

    static PausableScreen getNextScreen(TransitionScreen screen) {
        return screen.next;
    }

    static void markFailed(TransitionScreen screen, boolean failed) {
        screen.failed = failed;
    }

    /**
     * Input is ignored while loading.
     */
    public final void handleEvent(IdentifiedItem event) {
    }

    // One frame is drawn before loading starts.
    protected final void onUpdate2(unnamed.TickCounter tick) {
        // The flag keeps later updates from starting a second loading thread.
        if (!started) {
            started = true;
            new LoadThread(this).start();
        }
    }

    protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        g.fillColorRect(x, y, w, h, 0);
        g.setColor(0xFFFFFF);
        // Centred on x, with the baseline at mid-height.
        g.drawText(failed ? "Lỗi tải màn hình" : MainCanvas.getText(canvas), x + (w >> 1), y + (h >> 1),
                Graphics.HCENTER | Graphics.BASELINE);
    }
}
