/*
 * Drives the hero choice screen with simulated keys and checks what each hero's save record and
 * the system settings keep. Tests write raw records into the WARRIOR_PLAYER store, press keys, and
 * compare GameData's static fields before and after. They use dump to turn one hero's entries, or
 * the system fields, into one comparable string. The MIDlet starts once for the class, so GameData
 * and the store carry over between tests, and most tests first write or reset the slot they use.
 */
package unnamed;

import static com.dalsalix.app.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import com.dalsalix.app.GameDriver;

/** The hero choice (one save slot per hero): new game, continue, reset, and what the saves keep. */
public class SaveSlotTest {
    @BeforeClass
    public static void startTheMidlet() throws Exception {
        GameDriver.start();
        GameData.introShown = false;
    }

    /** Opens the hero choice and confirms on the given hero. */
    private static void choose(int slot) throws Exception {
        GameDriver.open(new CharacterSelectScreen());
        // The cursor is expected on hero 0 when the screen opens, so slot 2 means two DOWN presses
        // before FIRE.
        for (int i = 0; i < slot; i++) {
            GameDriver.press(GameDriver.DOWN);
        }
        GameDriver.press(GameDriver.FIRE);
    }

    private static void setRecord(int slot, byte[] data) throws Exception {
        RecordStore store = RecordStore.openRecordStore("WARRIOR_PLAYER", true);
        // Record ids in a record store start at 1, so hero 0 is record 1 and hero 1 is record 2;
        // setRecord only replaces a record that already exists.
        store.setRecord(slot + 1, data, 0, data.length);
        store.closeRecordStore();
    }

    /** Starts the slot as a never played one (the 1-byte record the first start writes). */
    private static void newGame(int slot) throws Exception {
        setRecord(slot, new byte[1]);
        choose(slot);
        assertTrue(GameDriver.engine() instanceof TownScreen);
    }

    /** Every per-hero field of GameData for one slot (or, with slot -1, the system settings). */
    private static String dump(int slot) throws Exception {
        StringBuffer b = new StringBuffer();
        Field[] fields = GameData.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            Object v = fields[i].get(null);
            // Any public field holding an array of exactly three entries counts as per-hero data,
            // one entry per hero.
            boolean perHero = v != null && v.getClass().isArray() && Array.getLength(v) == 3;
            // With slot 2, gold (three ints) adds gold= followed by gold[2], while tutorialStep, a
            // plain value, only appears when slot is -1; Unit[] fields are left out of the system
            // dump.
            if (slot >= 0 ? perHero : !perHero && fields[i].getType() != Unit[].class) {
                b.append(fields[i].getName()).append('=');
                dump(slot >= 0 ? Array.get(v, slot) : v, b);
            }
        }
        return b.toString();
    }

    /**
     * Units are written with their own write method and compared as those bytes. Arrays are walked
     * element by element, so two-level per-hero arrays flatten, and any other value is appended
     * with a trailing comma.
     */
    private static void dump(Object v, StringBuffer b) throws Exception {
        if (v instanceof Unit) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Unit) v).write(new DataOutputStream(out));
            v = out.toByteArray();
        }
        if (v.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(v); i++) {
                dump(Array.get(v, i), b);
            }
        } else {
            b.append(v).append(',');
        }
    }

    @Test
    public void aNewSlotStartsTheHeroWithHisGearSavesAndShowsTheIntro() throws Exception {
        GameData.gold[1] = 5;
        newGame(1);
        assertEquals(1, PlayerStats.playerIndex);
        assertTrue("the town rises under the story", GameDriver.engine().getY() > 0);
        assertEquals(1000, GameData.gold[1]);
        assertEquals("hero 1's own weapon", 10, GameData.equipment[1][0].getType());
        assertEquals(1, GameData.skills[1][0]);
        // Changing gold in memory and then loading proves the starting values were already written
        // to the record.
        GameData.gold[1] = 5;
        assertTrue(GameData.loadSave(1) && GameData.cleared[1]);
        assertEquals(1000, GameData.gold[1]);
    }

    @Test
    public void aPlayedSlotContinuesWithAllItHeldAfterTheProgramEnds() throws Exception {
        newGame(2);
        GameData.level[2] = 17;
        GameData.exp[2] = 1234;
        GameData.gold[2] = 56789;
        GameData.rank[2] = 3;
        Unit item = GameData.inventory[2][29];
        item.setType(76);
        item.setLevel(4);
        item.setSlotValue(0, 50);
        item.getStats().randomize(9);
        item.getStats().setIdentified(true);
        GameData.equipment[2][4].setLevel(7);
        GameData.skills[2][5] = 4;
        GameData.skillUses[2][1] = 1;
        GameData.questState[2][1] = 2;
        GameData.eventState[2][4] = 2;
        GameData.storyIndex[2] = 1;
        GameData.difficulty[2] = 1;
        GameData.area[2] = 3;
        GameData.stats[2][3] = 99;
        GameData.collected[2][44] = true;
        GameData.monsterKilled[2][80] = true;
        GameData.counters[2][5] = 2;
        GameData.totals[2][4] = 77;
        GameData.tutorialDone[2] = GameData.helpDone[2] = GameData.soundOn[2] = true;
        String held = dump(2);
        // Going back to the cover must write the slot, since memory is wiped right after and the
        // continue below must restore the snapshot.
        GameDriver.open(new CoverScreen());
        // The program ends: what is in memory is gone.
        GameData.resetSave(2);
        // These three flags are cleared by hand as well, and the check below makes sure memory
        // really differs from the snapshot before the continue.
        GameData.tutorialDone[2] = GameData.helpDone[2] = GameData.soundOn[2] = false;
        assertFalse(held.equals(dump(2)));

        choose(2);
        // A played slot first shows a PauseMenu as the continue menu, and FIRE on its first row
        // continues.
        assertTrue(top() instanceof PauseMenu);
        GameDriver.press(GameDriver.FIRE);
        assertTrue(GameDriver.engine() instanceof TownScreen);
        assertEquals("no intro on continue", 0, GameDriver.engine().getY());
        assertEquals(held, dump(2));
    }

    @Test
    public void resetAsksFirstThenStartsTheSlotAnew() throws Exception {
        newGame(0);
        GameData.gold[0] = 777;
        GameData.level[0] = 9;
        GameDriver.open(new CoverScreen());
        choose(0);
        // On the continue menu, DOWN and FIRE choose the second row, which asks before resetting.
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(2);
        assertTrue(top() instanceof ResetConfirmDialog);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(2);
        assertTrue("back keeps the slot", GameDriver.engine() instanceof CharacterSelectScreen);
        assertEquals(777, GameData.gold[0]);

        // FIRE reopens the menu on hero 0, where the cursor still is; the second row and then FIRE
        // on the dialog's first row confirm the reset.
        GameDriver.press(GameDriver.FIRE);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(2);
        GameDriver.press(GameDriver.FIRE);
        assertTrue(GameDriver.engine() instanceof TownScreen);
        assertTrue(GameDriver.engine().getY() > 0);
        assertTrue(GameData.loadSave(0));
        assertEquals(1000, GameData.gold[0]);
        assertEquals(1, GameData.level[0]);
    }

    @Test
    public void rightSoftKeyGoesBackToTheCover() throws Exception {
        GameDriver.open(new CharacterSelectScreen());
        GameDriver.press(GameDriver.SOFT_RIGHT);
        assertTrue(GameDriver.engine() instanceof CoverScreen);
    }

    @Test
    public void aRecordOfTheWrongLengthFailsAndTheSlotStartsAnew() throws Exception {
        newGame(1);
        GameData.gold[1] = 4242;
        GameDriver.open(new CoverScreen());
        RecordStore store = RecordStore.openRecordStore("WARRIOR_PLAYER", true);
        byte[] good = store.getRecord(2);
        store.closeRecordStore();
        // Dropping the last byte gives a record one byte short, which loadSave rejects.
        byte[] shorter = new byte[good.length - 1];
        System.arraycopy(good, 0, shorter, 0, shorter.length);
        setRecord(1, shorter);
        assertFalse(GameData.loadSave(1));

        choose(1);
        assertTrue("no continue menu: a new game", GameDriver.engine() instanceof TownScreen);
        assertTrue(GameDriver.engine().getY() > 0);
        assertEquals(1000, GameData.gold[1]);
    }

    @Test
    public void theSystemSettingsSurvive() throws Exception {
        GameData.tutorialStep = 3;
        GameData.resetPending = GameData.musicEnabled = GameData.extraShown = true;
        GameData.bonusUnlocked[10] = true;
        GameData.progress[4] = 2;
        String held = dump(-1);
        // The values set above go to the store, are wiped in memory, and must come back identical
        // after loadSystem.
        GameData.saveSystem();
        GameData.tutorialStep = 0;
        GameData.resetPending = GameData.musicEnabled = GameData.extraShown = false;
        GameData.bonusUnlocked[10] = false;
        GameData.progress[4] = 0;
        assertTrue(GameData.loadSystem());
        assertEquals(held, dump(-1));
        // bonusUnlocked[10] is put back and written again so the stored settings no longer carry
        // it into later tests.
        GameData.bonusUnlocked[10] = false;
        GameData.saveSystem();
    }

    @Test
    public void theFourthAndFifthEquippedItemsCount() throws Exception {
        PlayerStats.playerIndex = 0;
        GameData.resetSave(0);
        PlayerStats.refreshStats();
        int strength = PlayerStats.getAbility(0);
        int hp = PlayerStats.getAttribute(0);
        // Strength 5 on the fourth equipped item and 6 on the fifth should add 5 + 6 = 11 to
        // ability 0.
        ItemStats.setStrengthOf(GameData.equipment[0][3].getStats(), (byte) 5);
        ItemStats.setStrengthOf(GameData.equipment[0][4].getStats(), (byte) 6);
        // A slot of kind 10 with amount 3 on the fifth item shows up as 3000 more on attribute 0,
        // as asserted below.
        ItemRoll.assignKind(GameData.equipment[0][4].getSlot(0), (byte) 10);
        ItemRoll.assignAmount(GameData.equipment[0][4].getSlot(0), 3);
        PlayerStats.refreshStats();
        assertEquals(strength + 11, PlayerStats.getAbility(0));
        assertEquals(hp + 3000, PlayerStats.getAttribute(0));
    }
}
