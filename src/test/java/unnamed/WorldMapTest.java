/*
 * Opens the world map for a fresh hero 0 with area 0 and request 0 open. It then holds arrow keys
 * to move the cursor between nodes and checks what FIRE opens: the town, an area's difficulty
 * window leading to a battle, or a request offering a bonus run. The setup runs before every test
 * and restarts the MIDlet.
 */
package unnamed;

import static com.dalsalix.app.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The world map: the cursor on the held arrows, the town, the areas and the requests. */
public class WorldMapTest {
    private WorldMapScreen map;

    @Before
    public void theMapOfAHeroWithArea0AndRequest0Open() throws Exception {
        start();
        PlayerStats.playerIndex = 0;
        GameData.resetSave(0);
        GameData.helpShown = GameData.hintShown = false;
        GameData.skillUses[0][0] = 1;
        GameData.eventState[0][0] = 2;
        map = (WorldMapScreen) open(new WorldMapScreen());
    }

    /** Holds the arrow until the node is selected. */
    private void moveTo(int key, int node) throws Exception {
        // Holds the arrow one tick at a time, giving up after 40 tries; node -1 means no node is
        // selected.
        for (int i = 0; i < 40 && WorldMapScreen.getSelected(map) != node; i++) {
            hold(key, 1);
        }
        assertEquals(node, WorldMapScreen.getSelected(map));
        tick(5);
    }

    @Test
    public void theArrowsChooseANodeAndFireOpensTheTownOrTheAreaWithItsDifficulties() throws Exception {
        moveTo(RIGHT, -1);
        press(FIRE);
        assertTrue("no node, no window", top() instanceof Container);
        moveTo(LEFT, 0);
        moveTo(UP, 1);
        press(FIRE);
        tick(5);
        assertTrue(top() instanceof WorldSelectWindow);
        press(SOFT_RIGHT);
        tick(5);
        assertFalse("right soft key closes it", top() instanceof WorldSelectWindow);
        // FIRE reopens the window and DOWN picks its second entry, which starts the battle at
        // difficulty 1.
        press(FIRE);
        tick(5);
        press(DOWN);
        press(FIRE);
        BattleScene battle = (BattleScene) engine();
        assertEquals(0, battle.getStageType());
        assertEquals(1, battle.getDifficulty());

        map = (WorldMapScreen) open(new WorldMapScreen());
        press(FIRE);
        assertTrue("node 0 is the town", engine() instanceof TownScreen);
    }

    @Test
    public void aRequestOffersTheBonusRunWhichBackDeclines() throws Exception {
        moveTo(UP, -1);
        // Leaving the nodes upward and then moving left reaches node 7, the request.
        moveTo(LEFT, 7);
        press(FIRE);
        tick(5);
        assertTrue(top() instanceof RequestDialog);
        press(FIRE);
        tick(5);
        assertFalse("back is chosen first", top() instanceof RequestDialog);
        press(FIRE);
        tick(5);
        // LEFT moves from back to accepting the bonus run.
        press(LEFT);
        press(FIRE);
        BattleScene battle = (BattleScene) engine();
        assertTrue(battle.isBonusStage());
        assertEquals(0, battle.getStageType());
    }

    @Test
    public void theRightSoftKeyOpensTheMainMenuAndItsSystemWindowGoesBackToTheMap() throws Exception {
        press(SOFT_RIGHT);
        tick(10);
        assertTrue(top() instanceof MainMenu);
        // LEFT then FIRE in the main menu opens a MenuScreen, and FIRE there returns to this same
        // map, which still takes keys.
        press(LEFT);
        press(FIRE);
        tick(15);
        assertTrue(top() instanceof MenuScreen);
        press(FIRE);
        tick(15);
        assertTrue(engine() == map && !(top() instanceof MenuScreen));
        moveTo(UP, 1);
    }
}
