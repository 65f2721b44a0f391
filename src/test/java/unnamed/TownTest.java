/*
 * Drives the town screen of a started MIDlet with simulated keys. It checks the story intro, the
 * tutorial order, and movement between the five NPC buttons and the exit. It also covers the shop,
 * identify, upgrade and slot services, and the depot shared by all heroes. Helpers build a fresh
 * hero in town, walk to an NPC by way of the exit and confirm menu rows. Tests then read GameData,
 * private fields through reflection and drawn pixels. Several checks call loadSave, loadDepot or
 * loadSystem afterwards, so the assertion sees what was written to the record store and not only
 * memory.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dalsalix.app.GameDriver.*;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The town: story intro, tutorial, the NPC buttons and their services, the depot, the exit. */
public class TownTest {
    @BeforeClass
    public static void startTheMidlet() throws Exception {
        start();
    }

    private static void keys(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }

    private static void closeWindow() throws Exception {
        press(SOFT_RIGHT);
        tick(2);
    }

    /** A fresh hero in the town, the tutorial done, with the given gold. */
    private static TownScreen town(int hero, int gold) throws Exception {
        PlayerStats.playerIndex = (byte) hero;
        GameData.resetSave(hero);
        GameData.gold[hero] = gold;
        // tutorialStep 5 is the value the finished tutorial reaches, as the tutorial test shows;
        // the town is opened with false, while the intro test passes true and sees it rise.
        GameData.tutorialStep = 5;
        GameData.introShown = false;
        TownScreen town = (TownScreen) open(new TownScreen(false));
        tick(2);
        return town;
    }

    /** Goes to NPC npc (by way of the exit and up to the middle) and presses fire. */
    private static SceneNode visit(int npc) throws Exception {
        // DOWN reaches the exit and UP from it the middle NPC 2, so npc 0 takes two LEFT presses
        // and npc 4 two RIGHT.
        press(DOWN);
        press(UP);
        keys(npc < 2 ? LEFT : RIGHT, Math.abs(npc - 2));
        press(FIRE);
        tick(2);
        return top();
    }

    /** Opens the menu of NPC npc and confirms its row. */
    private static SceneNode service(int npc, int row) throws Exception {
        assertTrue(visit(npc) instanceof ShopMenu2);
        keys(DOWN, row);
        press(FIRE);
        tick(2);
        return top();
    }

    /** Opens the popup on the chosen cell and confirms its row 0; waits out a message. */
    private static void confirmOnCell() throws Exception {
        press(FIRE);
        press(FIRE);
        tick(20);
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The last drawn screen's pixels of one text line w wide, from x right and from y up. */
    private static int[] pixelsAbove(int x, int y, int w) throws Exception {
        // getRGB copies a w by h block whose bottom edge is y, straight from the canvas's
        // offscreen image, so the result is what the last frame drew.
        int h = TextLabel.getDefaultHeight();
        int[] rgb = new int[w * h];
        ((Image) field(com.dalsalix.app.MainCanvas.getInstance(), "offscreenImage")).getRGB(rgb, 0, w, x, y - h, w, h);
        return rgb;
    }

    /** The NPCs whose "!" is drawn (it bobs while drawn). */
    private static String marked(TownScreen town) throws Exception {
        SceneNode[] icons = (SceneNode[]) field(town, "icons");
        int[] y = new int[5];
        for (int i = 0; i < 5; i++) {
            y[i] = icons[i].getY();
        }
        // An icon whose y changes over one tick is bobbing, so the result lists those NPC numbers,
        // for example "2" when only the middle one is marked.
        tick(1);
        String found = "";
        for (int i = 0; i < 5; i++) {
            found += icons[i].getY() != y[i] ? String.valueOf(i) : "";
        }
        return found;
    }

    @Test
    public void aNewGameShowsTheStoryWhileTheTownRisesAndHashSkipsIt() throws Exception {
        PlayerStats.playerIndex = 0;
        GameData.resetSave(0);
        GameData.resetPending = GameData.introShown = true;
        // With resetPending and introShown set and the true argument, the town opens below its
        // rest position and climbs.
        TownScreen town = (TownScreen) open(new TownScreen(true));
        int y = town.getY();
        tick(10);
        assertTrue(town.getY() > 0 && town.getY() < y);
        press('#');
        assertEquals(0, town.getY());
        tick(2);
        assertTrue("then the tutorial pages", top() instanceof MessageDialog);
        assertTrue(GameData.loadSystem());
        assertFalse("the skip is saved", GameData.resetPending);
    }

    @Test
    public void theTutorialMarksTheNpcsInTheirOrderAndKeepsTheHeroInTown() throws Exception {
        TownScreen town = town(0, 1000);
        GameData.tutorialStep = 0;
        // Step 0 restarts the tutorial, and area 0 is opened first, so the exit's refusal can only
        // come from the unfinished tutorial.
        GameData.skillUses[0][0] = 1;
        press(DOWN);
        press(FIRE);
        assertTrue("leaving is refused", top() instanceof MessageDialog2);
        assertTrue(engine() instanceof TownScreen);
        tick(20);
        // From the exit, UP and two LEFT presses reach NPC 0, which is not the first in the order.
        press(UP);
        keys(LEFT, 2);
        press(FIRE);
        assertTrue(top() instanceof QuestDialog);
        assertEquals("out of order: no step", 0, GameData.tutorialStep);
        keys(FIRE, 2);
        // The cursor is on NPC 0 now. Each step checks the marked NPC and walks from the last one,
        // e.g. two RIGHT from 0 to 2 and then two LEFT back to 0, and two FIREs close the talk.
        int at = 0;
        int[] order = {2, 0, 1, 3, 4};
        for (int step = 0; step < order.length; step++) {
            assertEquals(String.valueOf(order[step]), marked(town));
            keys(order[step] < at ? LEFT : RIGHT, Math.abs(order[step] - at));
            at = order[step];
            press(FIRE);
            assertTrue(top() instanceof QuestDialog);
            assertEquals(step + 1, GameData.tutorialStep);
            keys(FIRE, 2);
        }
        GameData.tutorialStep = 0;
        assertTrue(GameData.loadSystem());
        assertEquals("the tutorial step is saved", 5, GameData.tutorialStep);
    }

    @Test
    public void theKeysMoveAmongTheNpcsAndFireOpensTheirMenusOrTheDepot() throws Exception {
        TownScreen town = town(0, 1000);
        keys(LEFT, 3);
        press(UP);
        assertEquals("up steps toward the middle", Integer.valueOf(1), field(town, "selected"));
        // LEFT returns to NPC 0, and the loop walks 0 to 3 with RIGHT, each opening a ShopMenu2
        // and closing it, which leaves the cursor on NPC 4.
        press(LEFT);
        for (int npc = 0; npc < 4; npc++) {
            press(FIRE);
            assertTrue(top() instanceof ShopMenu2);
            closeWindow();
            press(RIGHT);
        }
        press(FIRE);
        assertTrue(top() instanceof DepotScreen);
        closeWindow();
        press(DOWN);
        press(LEFT);
        assertEquals("left leaves the exit", Integer.valueOf(0), field(town, "selected"));
        keys(FIRE, 2);
        assertTrue("row 0 talks", top() instanceof QuestDialog);
    }

    @Test
    public void theExitNeedsTheFirstQuestAndTheSoftKeysOpenTheStoreAndTheMenu() throws Exception {
        town(0, 1000);
        press(DOWN);
        press(FIRE);
        assertTrue(top() instanceof MessageDialog2);
        tick(20);
        // NPC 2's row 1 takes the first quest, which also opens area 0 and so the exit.
        service(2, 1);
        assertEquals(1, GameData.questState[0][0]);
        assertEquals("area 0 opens", 1, GameData.skillUses[0][0]);
        keys(FIRE, 2);
        tick(20);
        // In town the left soft key opens the store and the right one the main menu, which a
        // second right soft key closes.
        press(SOFT_LEFT);
        assertTrue(top() instanceof ShopMenu);
        closeWindow();
        press(SOFT_RIGHT);
        assertTrue(top() instanceof MainMenu);
        tick(10);
        press(SOFT_RIGHT);
        tick(10);
        press(DOWN);
        press(FIRE);
        assertTrue(engine() instanceof WorldMapScreen);
    }

    @Test
    public void identifyPaysThePriceOnce() throws Exception {
        town(0, 0);
        Unit item = GameData.inventory[0][0];
        item.setType(5);
        // The price is the item's base value, so base value plus one leaves exactly 1 gold; with
        // base 40, gold 41 ends as 1.
        GameData.gold[0] = item.getBaseValue() + 1;
        assertTrue(service(0, 1) instanceof InventoryScreen);
        confirmOnCell();
        assertTrue(item.getStats().isIdentified());
        assertEquals(1, GameData.gold[0]);
        GameData.gold[0] = 1000000;
        confirmOnCell();
        assertEquals("already identified: no charge", 1000000, GameData.gold[0]);
    }

    @Test
    public void theShopSellsForItsPriceAndBuysForAQuarterOfTheUpkeep() throws Exception {
        town(0, 1000000);
        ShopScreen shop = (ShopScreen) service(1, 1);
        // Six RIGHT presses move from the bag's first cell to the stock's first cell.
        keys(RIGHT, 6);
        Unit stock = ShopScreen.getBuySlots(shop)[0].getItem();
        int type = stock.getType();
        confirmOnCell();
        // Buying charges the stock item's max value and puts it in the first bag cell.
        assertEquals(1000000 - stock.getMaxValue(), GameData.gold[0]);
        Unit bought = GameData.inventory[0][0];
        assertEquals(type, bought.getType());
        assertEquals("the stock cell is emptied", 0, ShopScreen.getBuySlots(shop)[0].getItem().getType());

        keys(LEFT, 6);
        int gold = GameData.gold[0];
        int upkeep = bought.getUpkeep();
        confirmOnCell();
        // Selling pays a quarter of the upkeep, rounded down by the shift; upkeep 10 pays 2.
        assertEquals(gold + (upkeep >> 2), GameData.gold[0]);
        assertEquals(0, GameData.inventory[0][0].getType());
    }

    @Test
    public void theShopDrawsThePriceAtTheBottomLeftAndTheGoldRightAligned() throws Exception {
        town(0, 1000);
        ShopScreen shop = (ShopScreen) service(1, 1);
        tick(20);
        TextLabel price = (TextLabel) field(shop, "priceLabel"), gold = ShopScreen.getGoldLabel(shop);
        Point p = price.getWorldPosition(), g = gold.getWorldPosition();
        int pw = price.getTextWidth(), gw = gold.getTextWidth();
        // The gold is right-aligned, so its text spans g.x - gw to g.x, while the price starts at
        // p.x; both blocks end at their label's y.
        int[] withPrice = pixelsAbove(p.x, p.y, pw), withGold = pixelsAbove(g.x - gw, g.y, gw);
        // Clearing both texts and drawing one more frame must change those pixels, proving the
        // text was drawn there.
        price.setText("");
        gold.setText("");
        tick(1);
        assertFalse("the price ends above its point", Arrays.equals(withPrice, pixelsAbove(p.x, p.y, pw)));
        assertFalse("the gold ends left of its point", Arrays.equals(withGold, pixelsAbove(g.x - gw, g.y, gw)));
    }

    @Test
    public void anUpgradeSucceedsByItsChanceAFailureResetsTheItemAndTheSheetCountsIt() throws Exception {
        town(0, 1000000);
        PlayerStats.refreshStats();
        int attack = PlayerStats.getAttribute(2);
        Unit weapon = GameData.equipment[0][0];
        assertTrue(service(3, 1) instanceof EquipmentWindow);
        keys(RIGHT, 6);
        // Each try resets the weapon to +8 and upgrades; the loop ends on the first fall to +0 or
        // after 100 tries, and i == 0 lets the first try run.
        for (int i = 0; i < 100 && (i == 0 || weapon.getLevel() != 0); i++) {
            weapon.setLevel(8);
            int gold = GameData.gold[0];
            confirmOnCell();
            assertTrue(weapon.getLevel() == 9 || weapon.getLevel() == 0);
            // Going to +9 costs nine times the base value whether it succeeds or not, e.g. 450 for
            // base 50.
            assertEquals("paid either way", gold - 9 * weapon.getBaseValue(), GameData.gold[0]);
        }
        assertEquals("a failure at 5% falls back to +0", 0, weapon.getLevel());
        int gold = GameData.gold[0];
        confirmOnCell();
        assertEquals("100% at +0", 1, weapon.getLevel());
        assertEquals(gold - weapon.getBaseValue(), GameData.gold[0]);

        // FIRE, DOWN and FIRE pick the popup's second row, and LEFT then FIRE in the purchase
        // dialog leaves it without buying.
        press(FIRE);
        press(DOWN);
        press(FIRE);
        tick(2);
        assertTrue("the sure upgrade is a purchase", top() instanceof PurchaseDialog);
        press(LEFT);
        press(FIRE);
        tick(20);
        assertEquals("it ends unpaid", 1, weapon.getLevel());
        // The right soft keys leave the windows and bring up the menu from which FIRE opens the
        // character sheet.
        keys(SOFT_RIGHT, 3);
        tick(10);
        press(FIRE);
        tick(15);
        assertTrue(top() instanceof CharacterWindow);
        assertTrue("the sheet counts the +1", PlayerStats.getAttribute(2) > attack);
    }

    @Test
    public void theSlotServiceRollsTheChosenSlotForItsPrice() throws Exception {
        town(0, 5000);
        Unit item = GameData.inventory[0][0];
        item.setType(5);
        item.setSlotValue(0, 0);
        item.setSlotValue(1, 0);
        // Slot 1's amount of -1 lets the roll show up as an amount of 0 or more, while slot 0's
        // amount is kept to show only the chosen slot changes.
        ItemRoll.assignAmount(item.getSlot(1), -1);
        int first = item.getSlot(0).getAmount();
        assertTrue(service(3, 2) instanceof EquipScreen);
        press(FIRE);
        press(DOWN);
        press(FIRE);
        tick(2);
        assertTrue(item.getSlot(1).getAmount() >= 0);
        assertEquals(first, item.getSlot(0).getAmount());
        assertEquals("1000G a filled slot", 3000, GameData.gold[0]);
        press(FIRE);
        keys(DOWN, 2);
        press(FIRE);
        assertEquals("Back costs nothing", 3000, GameData.gold[0]);
    }

    @Test
    public void tooLittleGoldIsRefused() throws Exception {
        town(0, 0);
        Unit item = GameData.inventory[0][0];
        item.setType(5);
        item.setSlotValue(0, 0);
        // One gold below the base value, the price of both identify and a +0 upgrade.
        GameData.gold[0] = item.getBaseValue() - 1;
        service(0, 1);
        confirmOnCell();
        assertFalse("identify", item.getStats().isIdentified());
        closeWindow();
        service(3, 1);
        confirmOnCell();
        assertEquals("upgrade", 0, item.getLevel());
        assertEquals(item.getBaseValue() - 1, GameData.gold[0]);
        closeWindow();

        // 999 is one below the slot service's price.
        GameData.gold[0] = 999;
        service(3, 2);
        press(FIRE);
        assertTrue("slot service", top() instanceof MessageDialog2);
        tick(20);
        closeWindow();

        ShopScreen shop = (ShopScreen) service(1, 1);
        keys(RIGHT, 6);
        // One gold below the stock item's max value, its buy price.
        int gold = GameData.gold[0] = ShopScreen.getBuySlots(shop)[0].getItem().getMaxValue() - 1;
        confirmOnCell();
        // Bag cell 0 holds the test item, so a bought item would land in cell 1.
        assertEquals("buy", 0, GameData.inventory[0][1].getType());
        assertEquals(gold, GameData.gold[0]);
    }

    /** The depot as at the first start: its record holds one byte, nothing in memory. */
    private static void emptyDepot() throws Exception {
        RecordStore store = RecordStore.openRecordStore("WARRIOR_DEPOT", true);
        store.setRecord(1, new byte[1], 0, 1);
        store.closeRecordStore();
        GameData.depot = new Unit[20];
    }

    @Test
    public void theDepotMovesItemsBothWaysSavesThemAndServesAllHeroes() throws Exception {
        emptyDepot();
        town(0, 0);
        GameData.inventory[0][3].setType(7);
        assertTrue(visit(4) instanceof DepotScreen);
        // Three RIGHT presses pick bag cell 3, and one FIRE moves its item into the depot.
        keys(RIGHT, 3);
        press(FIRE);
        assertTrue(GameData.loadSave(0) && GameData.loadDepot());
        assertEquals(0, GameData.inventory[0][3].getType());
        assertEquals(7, GameData.depot[0].getType());

        GameData.depot = new Unit[20];
        town(1, 0);
        assertTrue(visit(4) instanceof DepotScreen);
        // Six RIGHT presses reach depot cell 0, as they reach the stock in the shop.
        keys(RIGHT, 6);
        press(FIRE);
        assertTrue(GameData.loadSave(1) && GameData.loadDepot());
        assertEquals("hero 1 takes what hero 0 left", 7, GameData.inventory[1][0].getType());
        assertEquals(0, GameData.depot[0].getType());
    }

    @Test
    public void aFullBagRefusesTheBuyAndTheDepotTake() throws Exception {
        emptyDepot();
        town(0, 1000000);
        GameData.inventory[0][0].setType(7);
        assertTrue(visit(4) instanceof DepotScreen);
        press(FIRE);
        closeWindow();
        // Every bag cell is filled, so nothing can be taken or bought.
        for (int i = 0; i < GameData.inventory[0].length; i++) {
            GameData.inventory[0][i].setType(1);
        }
        assertTrue(visit(4) instanceof DepotScreen);
        keys(RIGHT, 6);
        press(FIRE);
        assertTrue(top() instanceof MessageDialog2);
        assertEquals("the depot keeps it", 7, GameData.depot[0].getType());
        tick(20);
        closeWindow();

        ShopScreen shop = (ShopScreen) service(1, 1);
        keys(RIGHT, 6);
        int type = ShopScreen.getBuySlots(shop)[0].getItem().getType();
        confirmOnCell();
        assertEquals(1000000, GameData.gold[0]);
        assertEquals("the stock keeps it", type, ShopScreen.getBuySlots(shop)[0].getItem().getType());
    }
}
