/*
 * Lazily created holder of at most one MidiPlayer. play replaces the current player without
 * starting it, resume starts it only while music is enabled, pause stops it but keeps it, and stop
 * drops it.
 */
package unnamed;

public final class MusicManager {

    private static MusicManager instance;

    /**
     * Read only by resume; turning it off does not stop a player already running.
     */
    private boolean musicEnabled;
    private MidiPlayer player;

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
        }
        return instance;
    }

    private MusicManager() {
        this.musicEnabled = true;
    }

    public final void setEnabled(boolean value) {
        this.musicEnabled = value;
    }

    public final void play(String resPath) {
        if (this.player != null) {
            // The old player is stopped before it is replaced.
            this.player.stop();
            this.player = null;
        }
        this.player = new MidiPlayer(this, resPath);
    }

    public final void resume() {
        if (this.musicEnabled && this.player != null) {
            this.player.play();
        }
    }

    public final void pause() {
        if (this.player != null) {
            this.player.stop();
        }
    }

    public final MidiPlayer getPlayer() {
        return this.player;
    }

    public final void stop() {
        if (this.player != null) {
            this.player.stop();
            this.player = null;
        }
    }
}
