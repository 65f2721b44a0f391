/*
 * Hosts the running screen on a full-screen canvas and drives it one frame per tick() call. Key
 * and pointer callbacks record input, and the screen receives it at the start of the next tick.
 * Each tick then sends a held-keys snapshot, updates the screen and renders it into an offscreen
 * image. paint only copies that image to the display, optionally offset vertically for a shake
 * effect. createBuffer must run before anything becomes visible.
 */
package com.dalsalix.app;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BitFlagEvent;
import unnamed.EventClock;
import unnamed.GraphicsWrapper;
import unnamed.IdentifiedItem;
import unnamed.PausableScreen;
import unnamed.TaggedIdHolder;
import unnamed.TickCounter;

public final class MainCanvas extends Canvas implements AppMarker {
    /**
     * Set by the constructor, so getInstance returns the most recently built canvas, or null
     * before any canvas exists.
     */
    private static MainCanvas instance = null;
    private PausableScreen engine;
    private Graphics offscreenGraphics;
    private Image offscreenImage;
    /**
     * Bitwise OR of the keyToMask bits for every key currently held down.
     */
    private int keyMask;
    /**
     * Remaining shake amplitude in pixels. shakeDown alternates each tick and chooses the sign of
     * the offset.
     */
    private int shakeOffset;
    private boolean shakeDown;
    /**
     * Input waiting for the next tick. Entries stay here while there is no engine and are
     * delivered once one exists.
     */
    private Vector pendingEvents;
    private String text = "";

    public MainCanvas(){
        instance = this;
        setFullScreenMode(true);
        pendingEvents = new Vector();
    }
    public final void createBuffer(int width, int height){
        // The back buffer that tick renders into and paint copies. Until this runs, paint draws
        // nothing and setShake is ignored.
        offscreenImage = Image.createImage(width, height);
        offscreenGraphics = offscreenImage.getGraphics();
    }

    // Flushes queued input, then updates and draws the current screen into the back buffer.
    public final void tick() {
        // The amplitude drops by one on every second tick. With setShake(3), paint uses offsets
        // +3, -2, +2, -1, +1, and then 0 from the sixth tick.
        if (shakeOffset > 0) {
            if (shakeDown) {
                shakeDown = false;
                shakeOffset--;
            } else {
                shakeDown = true;
            }
        }
        if (engine != null) {
            // Queued events are delivered in arrival order, before the held-keys snapshot. The
            // queue is cleared only after all of them are handled.
            for (int i = 0; i < pendingEvents.size(); i++) {
                engine.handleEvent((IdentifiedItem) pendingEvents.elementAt(i));
            }
            pendingEvents.removeAllElements();
            // Type 4 carries the whole current keyMask on every tick, so the screen sees held keys
            // even when no press or release happened.
            engine.handleEvent(new BitFlagEvent(this, 4, EventClock.currentTime(), keyMask));

            engine.update(new TickCounter(this, EventClock.currentTime()));
            engine.render(new GraphicsWrapper(this, EventClock.currentTime(), offscreenGraphics), 0, 0, getWidth(), getHeight());
        }
    }

    protected final void paint(Graphics graphics) {
        if (offscreenImage != null) {
            if (shakeOffset > 0) {
                graphics.drawImage(offscreenImage, 0, shakeDown ? 0 + shakeOffset : 0 - shakeOffset, Graphics.TOP | Graphics.LEFT);
            } else {
                graphics.drawImage(offscreenImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public final void showNotify() {
        if (engine != null) {
            engine.onEnter();
        }
    }

    public final void hideNotify() {
        // Clearing the mask stops keys from counting as held after the canvas is hidden, since
        // their releases may never arrive.
        keyMask = 0;
        if (engine != null) {
            // Hiding pauses the screen; leaving it (which drops the battle and the music) is for
            // a screen change.
            engine.pauseScreen();
        }
    }

    protected final void keyPressed(int keyCode) {
        final int mappedKey = keyToMask(keyCode);
        keyMask |= mappedKey;
        if (engine != null) {
            // A press is queued for the next tick only when an engine exists, but its bit is
            // recorded in keyMask either way.
            pendingEvents.addElement(new BitFlagEvent(this, 1, EventClock.currentTime(), mappedKey));
        }
    }

    protected final void keyReleased(int keyCode) {
        final int mappedKey = keyToMask(keyCode);
        keyMask &= ~mappedKey;
        if (engine != null) {
            pendingEvents.addElement(new BitFlagEvent(this, 2, EventClock.currentTime(), mappedKey));
        }
    }

    protected final void keyRepeated(int keyCode) {
        if (engine != null) {
            // Unlike presses and releases, repeats go straight to the engine from the key callback
            // instead of waiting for the next tick.
            engine.handleEvent(new BitFlagEvent(this, 3, EventClock.currentTime(), keyToMask(keyCode)));
        }
    }

    protected final void pointerPressed(int x, int y) {
        // Pointer events are queued even with no engine, and they wait in the queue until a tick
        // has an engine to receive them.
        pendingEvents.addElement(new TaggedIdHolder(this, 5, EventClock.currentTime(), x, y));
    }

    protected final void pointerReleased(int x, int y) {
        pendingEvents.addElement(new TaggedIdHolder(this, 6, EventClock.currentTime(), x, y));
    }

    protected final void pointerDragged(int x, int y) {
        pendingEvents.addElement(new TaggedIdHolder(this, 7, EventClock.currentTime(), x, y));
    }

    public final void setEngine(PausableScreen newEngine) {

        // The engine becomes a TransitionScreen built around newEngine, not newEngine itself.
        // setEngineOf is the path that assigns a screen directly.
        engine = new TransitionScreen(this,this,newEngine,false);
    }

    public final void setShake(int shakeOffset) {
        if (offscreenImage == null) return;
        this.shakeOffset = shakeOffset;
        shakeDown = false;
    }

    public static MainCanvas getInstance() {
        return instance;
    }

    // Maps a key code to its bit in the key mask.
    private int keyToMask(int keyCode) {
        // Number keys, star, pound and the raw codes -6, -7 and -8 map to fixed bits. Other keys
        // fall back to their game action, and unmatched keys give 0. For example, KEY_NUM5 gives
        // 0x20, and a key whose game action is FIRE gives 0x4000.
        int macroScratch = 0;
        if (keyCode == Canvas.KEY_NUM0) {
            macroScratch = 0x0001;
        } else if (keyCode == Canvas.KEY_NUM1) {
            macroScratch = 0x0002;
        } else if (keyCode == Canvas.KEY_NUM2) {
            macroScratch = 0x0004;
        } else if (keyCode == Canvas.KEY_NUM3) {
            macroScratch = 0x0008;
        } else if (keyCode == Canvas.KEY_NUM4) {
            macroScratch = 0x0010;
        } else if (keyCode == Canvas.KEY_NUM5) {
            macroScratch = 0x0020;
        } else if (keyCode == Canvas.KEY_NUM6) {
            macroScratch = 0x0040;
        } else if (keyCode == Canvas.KEY_NUM7) {
            macroScratch = 0x0080;
        } else if (keyCode == Canvas.KEY_NUM8) {
            macroScratch = 0x0100;
        } else if (keyCode == Canvas.KEY_NUM9) {
            macroScratch = 0x0200;
        } else if (keyCode == Canvas.KEY_STAR) {
            macroScratch = 0x40000;
        } else if (keyCode == Canvas.KEY_POUND) {
            macroScratch = 0x2000;
        } else if (keyCode == -6) {
            macroScratch = 0x8000;
        } else if (keyCode == -7) {
            macroScratch = 0x10000;
        } else if (keyCode == -8) {
            macroScratch = 0x20000;
        } else {
            keyCode = getGameAction(keyCode);
            if (keyCode == Canvas.UP) {
                macroScratch = 0x80000;
            } else if (keyCode == Canvas.LEFT) {
                macroScratch = 0x1000;
            } else if (keyCode == Canvas.RIGHT) {
                macroScratch = 0x0800;
            } else if (keyCode == Canvas.DOWN) {
                macroScratch = 0x0400;
            } else if (keyCode == Canvas.FIRE) {
                macroScratch = 0x4000;
            }
        }
        return macroScratch;
    }

    /**
     * These static accessors let other classes in the package read and change the canvas state, as
     * LoadThread does with setText and setEngineOf.
     */
    static PausableScreen getEngine(MainCanvas mainCanvas) {
        return mainCanvas.engine;
    }

    static String getText(MainCanvas mainCanvas) {
        return mainCanvas.text;
    }

    static String setText(MainCanvas mainCanvas, String string) {
        return mainCanvas.text = string;
    }

    static void setEngineOf(MainCanvas mainCanvas, PausableScreen screen) {
        mainCanvas.engine = screen;
    }
}
