package com.dalsalix.app;

import org.microemu.app.Headless;

import unnamed.PausableScreen;
import unnamed.SceneNode;

/**
 * Runs the MIDlet in-process with MicroEmulator's Headless host, then stops its loop so that a
 * test drives the game by ticks and key presses.
 */
public final class GameDriver {
    public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    private static MainCanvas canvas;

    private GameDriver() {
    }

    /** Starts the MIDlet once per JVM and leaves it on its first screen, its loop stopped. */
    public static synchronized MainCanvas start() throws Exception {
        if (canvas == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--device",
                    "org/microemu/device/large/device.xml", "game.act.ACTMidlet"});
            // Waits at most 500 * 10 ms = 5 s. If the canvas never appears it stays null, and the
            // next start tries again.
            for (int i = 0; i < 500 && MainCanvas.getInstance() == null; i++) {
                Thread.sleep(10);
            }
            canvas = MainCanvas.getInstance();
            // With the loop paused, only the test's ticks advance the game; the sleep gives the
            // loop time to stop.
            JMidlet.getInstance().pauseGame();
            Thread.sleep(200);
            settle();
        }
        return canvas;
    }

    public static PausableScreen engine() {
        return MainCanvas.getEngine(canvas);
    }

    /** The topmost node of the screen: the open window, or the screen's last child. */
    public static SceneNode top() {
        // Throws if the screen has no children.
        return engine().get(engine().size() - 1);
    }

    /** Opens a screen as the game does, and waits until it is built. */
    public static PausableScreen open(PausableScreen screen) throws Exception {
        canvas.setEngine(screen);
        tick(1);
        return engine();
    }

    /** Runs n ticks; a screen change in between is waited for. */
    public static void tick(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            canvas.tick();
            settle();
        }
    }

    private static void settle() throws Exception {
        // Transition screens are ticked through, up to 1000 ticks, so callers only ever see the
        // screen they arrive at.
        for (int i = 0; i < 1000 && engine() instanceof TransitionScreen; i++) {
            canvas.tick();
            Thread.sleep(5);
        }
    }

    /** Presses and releases a key, with a tick for each. */
    public static void press(int keyCode) throws Exception {
        canvas.keyPressed(keyCode);
        tick(1);
        // The release comes a tick after the press, so the game sees the press on its own tick.
        canvas.keyReleased(keyCode);
        tick(1);
    }

    /** Holds a key for n ticks. */
    public static void hold(int keyCode, int n) throws Exception {
        canvas.keyPressed(keyCode);
        tick(n);
        canvas.keyReleased(keyCode);
        tick(1);
    }
}
