/*
 * Performs a screen switch on its own thread: it shows a loading message, destroys the previous
 * screen and clears the image cache, resets the next screen, and then makes that screen the canvas
 * engine.
 */
package com.dalsalix.app;

final class LoadThread extends Thread{
    private final TransitionScreen owner;

    LoadThread(TransitionScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            MainCanvas.setText(TransitionScreen.getCanvas(this.owner), "gameportal.example luôn chào đón chào các bạn ....");

            System.gc();
            if (TransitionScreen.getPreviousScreen(this.owner) != null) {

                TransitionScreen.getPreviousScreen(this.owner).destroy();
                TransitionScreen.clearPrevious(this.owner, null);
                ImageCache.clearCache();
            }

            System.gc();
            if (TransitionScreen.getNextScreen(this.owner) != null) {
                TransitionScreen.getNextScreen(this.owner).reset();

            }

            System.gc();
            MainCanvas.setEngineOf(MainCanvas.getInstance(), TransitionScreen.getNextScreen(this.owner));
        } catch (Exception e) {
            // If any step throws, the next screen is never installed and the transition is only
            // flagged as failed.
            TransitionScreen.markFailed(this.owner, true);
            e.printStackTrace();
            return;
        }
    }
}
