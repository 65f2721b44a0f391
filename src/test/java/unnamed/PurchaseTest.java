/*
 * Checks the paid-bonus paths: the store, and the prompts that ask for bonuses 5, 6 and 10. Each
 * test clears every bonus flag and saves that state, so a grant appears only after the test calls
 * PurchaseDialog.onSelect(null), the success path. Reloading the system or hero save then proves
 * that the grant was stored.
 */
package unnamed;

import static com.dalsalix.app.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.dalsalix.app.GameDriver;

/**
 * The paid bonuses: the store and every purchase prompt send one SMS, which this host never
 * delivers, so nothing is granted; only the success callback (called by a test) grants a bonus.
 */
public class PurchaseTest {
    @Before
    public void freshHeroAndNoBonus() throws Exception {
        GameDriver.start();
        PlayerStats.playerIndex = 0;
        GameData.resetSave(0);
        GameData.tutorialStep = 5;
        GameData.introShown = false;
        GameData.helpShown = false;
        // Clearing and saving the flags makes the stored ones false too, so loadSystem cannot
        // bring back a grant from an earlier test.
        for (int i = 0; i < GameData.bonusUnlocked.length; i++) {
            GameData.bonusUnlocked[i] = false;
        }
        GameData.saveSystem();
        PlayerStats.refreshStats();
    }

    private static void openTown() throws Exception {
        GameDriver.open(new TownScreen(false));
        GameDriver.tick(5);
    }

    /** Opens the store with the left soft key and chooses a row. */
    private static void storeRow(int row) throws Exception {
        GameDriver.press(GameDriver.SOFT_LEFT);
        GameDriver.tick(3);
        assertTrue(top() instanceof ShopMenu);
        for (int i = 0; i < row; i++) {
            GameDriver.press(GameDriver.DOWN);
        }
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
    }

    @Test
    public void aPurchaseEndsUnpaidGrantsNothingAndTheGameGoesOn() throws Exception {
        openTown();
        // Row 2 of the store offers bonus 10.
        storeRow(2);
        assertTrue(top() instanceof PurchaseDialog);
        assertTrue(MainMenuTest.shows("Mở Vùng Đất Xa"));
        // LEFT and FIRE send the purchase; since it is never paid, the unpaid message shows.
        GameDriver.press(GameDriver.LEFT);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(2);
        assertTrue(MainMenuTest.shows("Chưa thanh toán"));
        for (int i = 0; i < GameData.bonusUnlocked.length; i++) {
            assertFalse(GameData.bonusUnlocked[i]);
        }
        // Reloading proves that no grant was stored.
        GameData.loadSystem();
        assertFalse(GameData.bonusUnlocked[10]);
        GameDriver.tick(20);
        assertTrue("the offer stays open", top() instanceof PurchaseDialog);
        // The first right soft key closes the offer, and the second must open the town menu.
        GameDriver.press(GameDriver.SOFT_RIGHT);
        GameDriver.tick(3);
        GameDriver.press(GameDriver.SOFT_RIGHT);
        assertTrue("the town takes keys again", top() instanceof MainMenu);
    }

    @Test
    public void grantedFarAreasAndLevelCapTakeEffectAndAreSaved() throws Exception {
        GameData.skillUses[0][2] = 1;
        WorldMapScreen map = (WorldMapScreen) GameDriver.open(new WorldMapScreen());
        // UP and LEFT move toward area 3, then up to 30 more UP presses until it is selected.
        GameDriver.hold(GameDriver.UP, 12);
        GameDriver.hold(GameDriver.LEFT, 2);
        for (int i = 0; i < 30 && WorldMapScreen.getSelected(map) != 3; i++) {
            GameDriver.hold(GameDriver.UP, 1);
        }
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        assertTrue("a far area asks for bonus 10", MainMenuTest.shows("Mở Vùng Đất Xa"));
        ((PurchaseDialog) top()).onSelect(null);
        // The flag is cleared in memory, so loadSystem must bring it back from storage.
        GameData.bonusUnlocked[10] = false;
        GameData.loadSystem();
        assertTrue(GameData.bonusUnlocked[10]);
        GameDriver.tick(30);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        assertTrue("the far area opens", top() instanceof WorldSelectWindow);

        // The level cap is 25 before bonus 5 and 99 after it.
        assertEquals(25, GameData.getMaxLevel());
        // A bonus-5 prompt can be built and granted without ever being shown.
        new PurchaseDialog(map, 5).onSelect(null);
        GameData.bonusUnlocked[5] = false;
        GameData.loadSystem();
        assertEquals(99, GameData.getMaxLevel());

        openTown();
        storeRow(2);
        assertTrue("the store refuses a bonus already owned", MainMenuTest.shows("Đã mở rồi"));
    }

    @Test
    public void paidUpgradeAsksForBonus6AndItsGrantRaisesTheItem() throws Exception {
        GameData.inventory[0][0].setType(2);
        GameData.inventory[0][1].setType(3);
        // Slot 1's item sits at the last index of bonusTable, the top level.
        GameData.inventory[0][1].setLevel(Unit.bonusTable.length - 1);
        openTown();
        // Opens the town entry and its second row, which leads to the EquipmentWindow.
        GameDriver.press(GameDriver.RIGHT);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(10);
        assertTrue(top() instanceof EquipmentWindow);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        // Upgrading the slot-0 item asks for bonus 6.
        assertTrue(MainMenuTest.shows("Cường Hóa Chắc Chắn"));
        ((PurchaseDialog) top()).onSelect(null);
        // The grant raises the slot-0 item to level 1 and saves the hero.
        assertTrue(GameData.loadSave(0));
        assertEquals(1, GameData.inventory[0][0].getLevel());

        GameDriver.tick(30);
        // The same path, run on the top-level item in slot 1, must be refused.
        GameDriver.press(GameDriver.RIGHT);
        GameDriver.press(GameDriver.FIRE);
        GameDriver.tick(3);
        GameDriver.press(GameDriver.DOWN);
        GameDriver.press(GameDriver.FIRE);
        assertTrue("an item at the top level is refused", MainMenuTest.shows("Không thể tăng cường"));
    }
}
