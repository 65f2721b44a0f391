package unnamed;

/**
 * The base of every screen that the canvas runs: it hands the canvas's events to the scene and
 * has the hooks of entering, leaving, pausing and building the screen.
 */
public class PausableScreen extends Container {
    public PausableScreen(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    /** Key presses (id 1) and the held-key mask of every tick (id 4) go to the scene. */
    public void handleEvent(IdentifiedItem event) {
        // Events of any other id, and any that are not BitFlagEvent, are dropped here.
        if (event instanceof BitFlagEvent && (event.getId() == 1 || event.getId() == 4)) {
            dispatch((BitFlagEvent) event);
        }
    }

    public void onEnter() {
    }

    public void onLeave() {
    }

    public void pauseScreen() {
    }

    /** Builds the screen, on the loading thread. */
    public void reset() {
    }

    /** Leaves the screen and drops its scene. */
    public void destroy() {
        // dropAll detaches the scene without calling the children's onRemoved hooks.
        onLeave();
        dropAll();
    }
}
