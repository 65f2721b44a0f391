/*
 * Loads one MIDI resource into a player that is prefetched and set to loop, and keeps it in a
 * single field. play, stop and setVolume act on it only when loading succeeded. Two static helpers
 * open other resources relative to this class: a data stream, and an image.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * One looping MIDI track of the MusicManager. A track that is missing or cannot be played leaves
 * the game silent.
 */
public final class MidiPlayer {
    private Player player;

    public MidiPlayer(MusicManager manager, String path) {
        // A failure at any step, a missing resource included, lands in the catch below.
        try {
            InputStream in = MidiPlayer.class.getResourceAsStream(path);
            player = Manager.createPlayer(in, "audio/midi");
            player.realize();
            player.prefetch();
            // A count of -1 repeats the track without end.
            player.setLoopCount(-1);
        } catch (Exception e) {
            // Left null, every later call does nothing.
            player = null;
        }
    }

    public final void play() {
        try {
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stop() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setVolume(int level) {
        if (player != null) {
            // The control may be absent; setLevel takes 0 to 100.
            VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
            if (volume != null) {
                volume.setLevel(level);
            }
        }
    }

    public static DataInputStream openResource(String path) {
        return new DataInputStream(MidiPlayer.class.getResourceAsStream(path));
    }

    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (IOException e) {
            // An unreadable image comes back null, so callers must check.
            return null;
        }
    }
}
