/*
 * Drives the cover screen's menu with key presses and checks what each of its five rows opens or
 * changes. Each test reopens the cover, shows that a key pressed during the opening is ignored,
 * then waits 150 ticks before using the menu. Tests run in name order, so zExit, which ends the
 * MIDlet, runs last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import com.dalsalix.app.GameDriver;
import com.dalsalix.app.JMidlet;

/** The cover menu: up/down and fire over its five rows. */
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class CoverTest {
    private CoverScreen cover;

    @Before
    public void openCover() throws Exception {
        GameDriver.start();
        cover = (CoverScreen) GameDriver.open(new CoverScreen());
        GameDriver.press(GameDriver.DOWN);
        assertEquals("no key is taken during the opening", 0, CoverScreen.getMenuIndex(cover));
        // Waits 150 ticks for the opening to finish before the menu is used.
        GameDriver.tick(150);
    }

    /**
     * Moves down from row 0 as many times as the row number, checks the index, then confirms.
     */
    private void choose(int row) throws Exception {
        for (int i = 0; i < row; i++) {
            GameDriver.press(GameDriver.DOWN);
        }
        assertEquals(row, CoverScreen.getMenuIndex(cover));
        GameDriver.press(GameDriver.FIRE);
    }

    @Test
    public void startOpensTheHeroChoice() throws Exception {
        // UP on the top row must leave the index at 0, which choose(0) then checks.
        GameDriver.press(GameDriver.UP);
        choose(0);
        assertTrue(GameDriver.engine() instanceof CharacterSelectScreen);
    }

    @Test
    public void soundRowTogglesAndSavesTheSetting() throws Exception {
        boolean before = GameData.soundEnabled;
        choose(1);
        assertEquals(!before, GameData.soundEnabled);
        // The flag is put back in memory, so only loadSystem can restore the toggled value, which
        // proves it was saved.
        GameData.soundEnabled = before;
        assertTrue(GameData.loadSystem());
        assertEquals(!before, GameData.soundEnabled);
    }

    @Test
    public void helpTurnsItsTwoPagesAndCloses() throws Exception {
        choose(2);
        // The help panel is the cover's last child.
        HelpScreen help = (HelpScreen) cover.get(cover.size() - 1);
        GameDriver.tick(2);
        // pageIndex is private and is read through reflection.
        Field page = HelpScreen.class.getDeclaredField("pageIndex");
        page.setAccessible(true);
        // '6' turns forward and LEFT turns back.
        GameDriver.press('6');
        assertEquals(1, page.getInt(help));
        GameDriver.press(GameDriver.LEFT);
        assertEquals(0, page.getInt(help));
        GameDriver.press(GameDriver.SOFT_RIGHT);
        GameDriver.tick(2);
        assertNull(help.getParent());
        GameDriver.press(GameDriver.DOWN);
        assertEquals("the cover takes keys again", 3, CoverScreen.getMenuIndex(cover));
    }

    @Test
    public void moreGamesHandsTheAddressToTheHost() throws Exception {
        final String[] asked = new String[1];
        // The host reports platform requests through Message listeners; this listener keeps the
        // text.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable e) {
                asked[0] = text;
            }
        });
        choose(4);
        // Polls up to 100 times at 10 ms each, since the message may arrive on another thread.
        for (int i = 0; i < 100 && asked[0] == null; i++) {
            Thread.sleep(10);
        }
        assertTrue(asked[0], asked[0].indexOf("http://") > 0 && asked[0].endsWith("series="));
    }

    @Test
    public void zExitSavesTheSettingsAndEndsTheMidlet() throws Exception {
        GameData.soundEnabled = !GameData.soundEnabled;
        boolean set = GameData.soundEnabled;
        choose(3);
        // A null context means the MIDlet has been destroyed.
        assertNull(MIDletBridge.getMIDletContext(JMidlet.getInstance()));
        // The flag is flipped in memory, so loadSystem must restore the value set before exit.
        GameData.soundEnabled = !set;
        GameData.loadSystem();
        assertEquals(set, GameData.soundEnabled);
    }
}
