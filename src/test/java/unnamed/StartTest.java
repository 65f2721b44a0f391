/*
 * Walks the MIDlet's opening: two logo screens that advance only with time, a music question
 * answered by soft keys, then the cover. The MIDlet starts once for the class, and each test
 * reopens a SplashScreen and waits through both logos in real time. After answering, the sound
 * flag is overwritten in memory and reloaded with loadSystem, so the assertion reads the stored
 * answer.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dalsalix.app.GameDriver;

/** The start: two logos by time, the music question, then the cover; the answer is saved. */
public class StartTest {
    @BeforeClass
    public static void startTheMidlet() throws Exception {
        GameDriver.start();
        assertTrue(GameDriver.engine() instanceof SplashScreen);
    }

    private static void showTheQuestion() throws Exception {
        GameDriver.open(new SplashScreen());
        GameDriver.press(GameDriver.SOFT_LEFT);
        // Each logo lasts about three seconds of real time, so the test sleeps 3100 ms and ticks
        // once; the SOFT_LEFT before it must change nothing.
        Thread.sleep(3100);
        GameDriver.tick(1);
        GameDriver.press(GameDriver.SOFT_LEFT);
        Thread.sleep(3100);
        GameDriver.tick(1);
        assertTrue("no key is taken while a logo shows", GameDriver.engine() instanceof SplashScreen);
    }

    @Test
    public void noTurnsMusicOffSavesItAndOpensTheCover() throws Exception {
        showTheQuestion();
        GameDriver.press(GameDriver.SOFT_RIGHT);
        assertTrue(GameDriver.engine() instanceof CoverScreen);
        assertFalse(GameData.soundEnabled);
        // A second start reads the saved answer instead of resetting it.
        GameData.soundEnabled = true;
        assertTrue(GameData.loadSystem());
        assertFalse(GameData.soundEnabled);
    }

    @Test
    public void yesTurnsMusicOn() throws Exception {
        showTheQuestion();
        GameData.soundEnabled = false;
        GameDriver.press(GameDriver.SOFT_LEFT);
        assertTrue(GameDriver.engine() instanceof CoverScreen);
        GameData.soundEnabled = false;
        assertTrue(GameData.loadSystem());
        assertTrue(GameData.soundEnabled);
    }
}
