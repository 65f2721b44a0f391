package com.dalsalix.app;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet base: it makes the canvas, runs the game loop and ends the program.
 */
public abstract class JMidlet extends MIDlet implements Runnable {
    // Milliseconds of one frame.
    public static long frameDelay = 50;
    private static JMidlet instance;
    private MainCanvas canvas;
    private Thread loop;
    private volatile boolean running;
    private boolean ended;

    protected JMidlet() {
        // getInstance and openUrl refer to the last MIDlet constructed.
        instance = this;
    }

    public static JMidlet getInstance() {
        return instance;
    }

    /** Sets up the game once the canvas and its buffer exist. */
    protected abstract void setUpGame();

    /** Saves what must outlast the program, before it ends. */
    protected abstract void release();

    protected final void startApp() {
        // startApp is called again after a pause. Only the first call builds the canvas and the
        // game.
        if (canvas == null) {
            canvas = new MainCanvas();
            Display.getDisplay(this).setCurrent(canvas);
            // Order matters: the canvas is shown, its buffer is sized from AppConfig, the game is
            // set up, and only then does the loop start ticking.
            canvas.createBuffer(AppConfig.screenWidth, AppConfig.screenHeight);
            setUpGame();
            startLoop();
        } else {
            onResume();
        }
    }

    protected final void pauseApp() {
        onPause();
    }

    protected final void destroyApp(boolean unconditional) {
        // The loop sees running at its next check. end saves only once, even if stopLoop has
        // already run.
        running = false;
        end();
    }

    public void onPause() {
        pauseGame();
    }

    public void onResume() {
        resumeGame();
    }

    /** Pauses the game: the loop stops and the screen pauses its music. */
    public final void pauseGame() {
        running = false;
        if (MainCanvas.getEngine(canvas) != null) {
            MainCanvas.getEngine(canvas).pauseScreen();
        }
    }

    /** Shows the canvas again and restarts the loop. */
    public final void resumeGame() {
        Display.getDisplay(this).setCurrent(canvas);
        startLoop();
    }

    /** Ends the loop, then the program. */
    public final void stopLoop() {
        running = false;
        end();
        notifyDestroyed();
    }

    public static void openUrl(String url) {
        try {
            instance.platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void run() {
        // startLoop replaces loop. An older thread therefore leaves at its next check, so only one
        // loop ticks.
        while (running && loop == Thread.currentThread()) {
            long start = System.currentTimeMillis();
            canvas.tick();
            canvas.repaint();
            canvas.serviceRepaints();
            // Sleeps what is left of the frame, but at least 1 ms. With a 50 ms delay, a 30 ms
            // frame sleeps 20 and an 80 ms frame sleeps 1.
            long rest = frameDelay - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(Math.max(1, rest));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void startLoop() {
        running = true;
        loop = new Thread(this);
        loop.start();
    }

    /**
     * synchronized with the ended flag, so release runs exactly once whether destroyApp, stopLoop
     * or both come first.
     */
    private synchronized void end() {
        if (!ended) {
            ended = true;
            release();
        }
    }
}
