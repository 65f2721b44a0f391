/*
 * Drives the town's main menu, opened with the right soft key, and checks each entry's window
 * against GameData and PlayerStats. Every test resets hero 0's save, fixes the tutorial and intro
 * state, refreshes the derived stats and opens a fresh town. openEntry() moves along the menu and
 * confirms, and closeAndCheckTownTakesKeys() checks that the town handles keys again afterwards.
 * texts(), shows() and field() read what a window shows, and BattleTest and PurchaseTest reuse
 * them. Tests run in name order, so the z test, which quits, runs last.
 */
package unnamed;

import static com.dalsalix.app.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.dalsalix.app.GameDriver;
import com.dalsalix.app.JMidlet;

/** The main menu of the town (right soft key): character, inventory, skills, statistics, system. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
    @Before
    public void freshHeroInTown() throws Exception {
        GameDriver.start();
        PlayerStats.playerIndex = 0;
        GameData.resetSave(0);
        // The tutorial step and intro flag are fixed so every test starts the town in the same
        // state.
        GameData.tutorialStep = 5;
        GameData.introShown = false;
        // Called after the reset so the derived stats match the fresh save.
        PlayerStats.refreshStats();
        openTown();
    }

    private static void openTown() throws Exception {
        GameDriver.open(new TownScreen(false));
        GameDriver.tick(5);
    }

    /** The texts of all labels under a node, one a line. */
    static String texts(SceneNode node) {
        // Walks depth-first: a label's own text comes before its children's, and a node that is
        // not a label adds only its children's text.
        StringBuffer b = new StringBuffer(node instanceof TextLabel ? ((TextLabel) node).getText() + "\n" : "");
        for (int i = 0; i < node.size(); i++) {
            b.append(texts(node.get(i)));
        }
        return b.toString();
    }

    /** Whether the topmost window shows the text. */
    static boolean shows(String text) {
        // A substring check over the text of every label in the top window.
        return texts(top()).indexOf(text) >= 0;
    }

    /** Opens the menu, moves right (or left when negative) and confirms; returns the new window. */
    private static SceneNode openEntry(int moves) throws Exception {
        // Both -1 and 4 reach the system entry of the five, so moving left from the first entry
        // wraps to the last.
        GameDriver.press(GameDriver.SOFT_RIGHT);
        GameDriver.tick(10);
        for (int i = 0; i < Math.abs(moves); i++) {
            GameDriver.press(moves > 0 ? GameDriver.RIGHT : GameDriver.LEFT);
        }
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(15);
        return top();
    }

    /**
     * The first right soft key closes the entry's window. The second must leave a MainMenu on top,
     * which shows the town handles keys again. The third must close that menu.
     */
    private static void closeAndCheckTownTakesKeys() throws Exception {
        GameDriver.press(GameDriver.SOFT_RIGHT);
        GameDriver.tick(15);
        GameDriver.press(GameDriver.SOFT_RIGHT);
        assertTrue("the town takes keys again", top() instanceof MainMenu);
        GameDriver.tick(10);
        GameDriver.press(GameDriver.SOFT_RIGHT);
        GameDriver.tick(10);
        assertTrue("the right soft key closes the menu", !(top() instanceof MainMenu));
    }

    @Test
    public void characterShowsLevelExpGoldPointsAndStats() throws Exception {
        GameData.level[0] = 3;
        GameData.exp[0] = 7;
        GameData.gold[0] = 1234;
        GameData.rank[0] = 2;
        PlayerStats.refreshStats();
        String shown = texts(openEntry(0));
        // At level 3, exp is shown as 7 out of expToLevel[3].
        assertTrue(shown, shown.indexOf("Cấp: 3\n") >= 0 && shown.indexOf("KN: 7/" + GameTables.expToLevel[3]) >= 0
                && shown.indexOf("Vàng: 1234G") >= 0 && shown.indexOf("Điểm Kĩ Năng: 2") >= 0);
        assertTrue(shown, shown.indexOf("Sức Mạnh: " + PlayerStats.getAbility(0)) >= 0
                && shown.indexOf("Tấn Công: " + PlayerStats.getAttribute(2) / 1000) >= 0);
        closeAndCheckTownTakesKeys();
    }

    @Test
    public void inventoryEquipsABagItemAndRefusesAnotherHerosItem() throws Exception {
        // Slot 0 holds an identified type-2 item; slot 1 holds a type-10 item that hero 0 must
        // fail to equip.
        GameData.inventory[0][0].setType(2);
        GameData.inventory[0][1].setType(10);
        GameData.inventory[0][0].getStats().setIdentified(true);
        int attack = PlayerStats.getAttribute(2);
        InventoryScreen2 inventory = (InventoryScreen2) openEntry(1);
        // FIRE on the first cell opens its menu, and a second FIRE equips the item.
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        assertTrue(top() instanceof UpgradeMenu);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(2, GameData.equipment[0][0].getType());
        // The replaced weapon, type 1, takes the item's place in the bag.
        assertEquals("the old weapon goes to the bag", 1, GameData.inventory[0][0].getType());
        assertTrue("the attack changes at once", PlayerStats.getAttribute(2) > attack);
        assertEquals(2, InventoryScreen2.getEquipSlots(inventory)[0].getItem().getType());
        GameDriver.tick(20);
        // RIGHT moves to the type-10 item, and the first line of its description is read from
        // detailPanel.text.items through reflection.
        GameDriver.press(GameDriver.RIGHT);
        Object description = field(field(inventory, "detailPanel"), "text");
        assertEquals("Vật Phẩm Chưa Xác Định", ((String[]) field(description, "items"))[0]);
        // Trying to equip it shows a refusal and leaves it in the bag.
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        GameDriver.press(GameDriver.FIRE);
        assertTrue(shows("Không thể trang bị"));
        assertEquals(10, GameData.inventory[0][1].getType());
        GameDriver.tick(20);
        // The cell after that is empty, so FIRE opens no window.
        GameDriver.press(GameDriver.RIGHT);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        assertTrue("an empty cell offers nothing", top() == inventory);
    }

    /**
     * FIRE on the selected skill opens the upgrade panel, and a second FIRE asks to learn it.
     */
    private static void learnSelected() throws Exception {
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        assertTrue(top() instanceof SkillUpgradePanel);
        GameDriver.press(GameDriver.FIRE);
    }

    @Test
    public void skillsSpendPointsAndRefuseTooFewPointsOrTheTopLevel() throws Exception {
        // With skillPointCosts[0] + 1 points, learning level 1 spends skillPointCosts[0] and
        // leaves exactly 1, as asserted.
        GameData.rank[0] = (byte) (GameTables.skillPointCosts[0] + 1);
        SkillScreen book = (SkillScreen) openEntry(2);
        // DOWN selects skill 1.
        GameDriver.press(GameDriver.DOWN);
        learnSelected();
        assertEquals(1, GameData.skills[0][1]);
        assertEquals(1, GameData.rank[0]);
        assertTrue(SkillScreen.getLevelLabels(book)[1].getText().endsWith(" Lv1"));
        GameDriver.tick(20);
        // One point below the level-2 cost: the request is refused and the level stays at 1.
        GameData.rank[0] = (byte) (GameTables.skillPointCosts[1] - 1);
        learnSelected();
        assertTrue(shows("Không Đủ Điểm"));
        assertEquals(1, GameData.skills[0][1]);
        GameDriver.tick(20);
        GameData.rank[0] = 100;
        // A level equal to the cost table's length is the top level, so the request is refused
        // even with 100 points, and none are spent.
        GameData.skills[0][1] = (byte) GameTables.skillPointCosts.length;
        learnSelected();
        assertTrue(shows("Đầy Đủ"));
        assertEquals(100, GameData.rank[0]);
    }

    /** Reads a private field, to observe what a window shows. */
    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, not in its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static String entry(StatisticsDialog dialog, int i) throws Exception {
        return ((TextLabel[]) field(field(dialog, "list"), "entries"))[i].getText();
    }

    @Test
    public void statisticsShowTheSavedCountersCodexGradesAndTotals() throws Exception {
        // Each value is written for hero 0; the test then finds each one on its page and row of
        // the dialog.
        GameData.stats[0][0] = 7;
        GameData.collected[0][4] = true;
        GameData.monsterKilled[0][1] = true;
        GameData.counters[0][2] = 4;
        GameData.totals[0][3] = 9;
        StatisticsDialog stats = (StatisticsDialog) openEntry(3);
        assertEquals("Quái đã hạ: 7", entry(stats, 0));
        GameDriver.press(GameDriver.DOWN);
        assertTrue(entry(stats, 0).indexOf("？") > 0);
        assertTrue(entry(stats, 4).startsWith(MainCanvas.itemAttributeNames[2][1]));
        PagedList pages = (PagedList) field(stats, "list");
        // RIGHT turns the list to page 1, and LEFT turns it back.
        GameDriver.press(GameDriver.RIGHT);
        assertEquals(1, pages.getPage());
        GameDriver.press(GameDriver.LEFT);
        assertEquals(0, pages.getPage());
        GameDriver.press(GameDriver.DOWN);
        assertTrue(entry(stats, 1).startsWith(MainCanvas.itemNames[2]));
        GameDriver.press(GameDriver.DOWN);
        assertTrue(entry(stats, 2).endsWith(MainCanvas.gradeLabels[4]));
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.DOWN);
        assertTrue(entry(stats, 3).endsWith(" 9"));
        closeAndCheckTownTakesKeys();
    }

    @Test
    public void zSystemGoesBackTogglesMusicSavesToTheCoverOpensTheMapAndQuits() throws Exception {
        // Moving left once from the first entry wraps to the system entry; FIRE on its first row
        // closes the menu.
        assertTrue(openEntry(-1) instanceof MenuScreen);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(15);
        assertTrue("back closes the menu", !(top() instanceof MenuScreen));

        boolean music = GameData.soundEnabled;
        // Two DOWN presses reach the music row.
        openEntry(4);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        assertEquals(!music, GameData.soundEnabled);
        GameData.soundEnabled = music;
        GameData.loadSystem();
        assertEquals("the music setting is saved", !music, GameData.soundEnabled);

        // Gold is set just before saving, and the reload must find that value.
        GameData.gold[0] = 4321;
        // The next row saves and returns to the cover.
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        assertTrue(GameDriver.engine() instanceof CoverScreen);
        GameData.gold[0] = 0;
        assertTrue(GameData.loadSave(0));
        assertEquals("the hero is saved", 4321, GameData.gold[0]);

        openTown();
        openEntry(4);
        // One DOWN reaches the row that opens the world map.
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        assertTrue(GameDriver.engine() instanceof WorldMapScreen);

        openTown();
        openEntry(4);
        // UP from the first row reaches the quit row.
        GameDriver.press(GameDriver.UP);
        GameDriver.press(GameDriver.FIRE);
        assertNull("quit ends the MIDlet", MIDletBridge.getMIDletContext(JMidlet.getInstance()));
    }
}
