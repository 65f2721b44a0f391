/*
 * Drives battle scenes through the driver's simulated ticks and key presses and checks the results
 * in GameData's static state. Every test starts from battle(), which resets one hero's save, sets
 * the level and skills, opens the world map and then a BattleScene. The helpers lone() and clear()
 * reduce the scene to one chosen monster. The helpers steer(), kill(), walkTo() and until()
 * advance time one tick at a time, up to fixed caps, before the test asserts. All tests share the
 * static game data and the single emulator started for the class, so each test resets whatever it
 * depends on.
 */
package unnamed;

import static com.dalsalix.app.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/** The battle by ticks and keys: the heroes, the monsters, rewards, chests, portals, bosses, death. */
public class BattleTest {
    /**
     * The emulator and game start once for the whole class; each test then opens its own screens
     * on top.
     */
    @BeforeClass
    public static void startTheMidlet() throws Exception {
        start();
    }

    /** A fresh hero of the level with skills 0..2 learned, in a battle of the area, entered from the map. */
    private static BattleScene battle(int hero, int level, int area, boolean bonus) throws Exception {
        // playerIndex picks the acting hero, and resetSave then wipes that hero's slot, so the
        // level and skills must be written after the reset or it would overwrite them.
        PlayerStats.playerIndex = (byte) hero;
        GameData.resetSave(hero);
        // Also clears bonus 4, which doubles exp and gold, and bonus 5, which lifts the level cap,
        // since an earlier test may have set them.
        GameData.hintShown = GameData.tipShown = GameData.bonusUnlocked[4] = GameData.bonusUnlocked[5] = false;
        GameData.level[hero] = (byte) level;
        // Skills 1 and 2 get level 1 so the '9' and '#' keys can cast them; skill 0 keeps whatever
        // value the reset gave it.
        GameData.skills[hero][1] = GameData.skills[hero][2] = 1;
        // The battle is entered from the world map, the screen that the death and portal tests
        // later expect to be back on.
        open(new WorldMapScreen());
        BattleScene battle = (BattleScene) open(new BattleScene(area, 0, bonus));
        // Runs the scene's first twelve ticks before the caller sends any keys.
        tick(12);
        return battle;
    }

    /** Takes the battle's monsters from index from on out of the layer, where no blow reaches them. */
    private static void clear(BattleScene battle, int from) {
        // Removing a unit from its parent layer leaves its entry in the units array, so a null
        // parent marks a unit that is already gone.
        Monster2[] units = battle.getUnits();
        for (int i = from; i < units.length; i++) {
            if (units[i].getParent() != null) {
                units[i].getParent().remove(units[i]);
            }
        }
    }

    /** Leaves one monster of the type, made as the battle makes them, dx px before the hero. */
    private static Monster2 lone(BattleScene battle, int type, int variant, int level, int dx) {
        // All units are cleared first, so the new monster is the scene's only target; it is then
        // stored in slot 0 of the units array for code that walks that array.
        clear(battle, 0);
        PlayerUnit p = battle.getPlayer();
        // Built from the scene's actor for the type and variant, on the hero's y and dx px along
        // x.
        Monster2 m = (Monster2) Monster2.create(battle, battle.getActor(type, variant), type, variant, p.getX() + dx, p.getY());
        m.setLevel(level);
        m.restoreLimits(true);
        battle.getUnitLayer().add(m);
        battle.getUnits()[0] = m;
        return m;
    }

    /** One tick of arrows to face m within 40 px on its line, or of fire (when attack) once there. */
    private static void steer(BattleScene battle, Monster m, boolean attack) throws Exception {
        PlayerUnit p = battle.getPlayer();
        int dx = m.getX() - p.getX();
        int dy = m.getY() - p.getY();
        // A dx of zero counts as facing; otherwise direction 0 counts as facing right, toward a
        // positive dx. For example, with m 30 px to the right and direction 0, facing is true.
        boolean facing = dx == 0 || dx > 0 == (p.getDirection() == 0);
        // Priority: first line up within 4 px vertically, then close to 40 px and turn toward m,
        // then press FIRE when attacking or '1' when not. For example, dy = 10 gives DOWN; dy = 2
        // and dx = 60 give RIGHT; dy = 2 and dx = 30 while facing give FIRE.
        hold(dy < -4 ? UP : dy > 4 ? DOWN : Math.abs(dx) > 40 || !facing ? (dx > 0 ? RIGHT : LEFT) : attack ? FIRE : '1', 1);
    }

    /**
     * Re-aims on every tick for at most 3000 ticks, so a monster that moves is followed; if it
     * survives, the failure names its class.
     */
    private static void kill(BattleScene battle, Monster2 m) throws Exception {
        for (int i = 0; i < 3000 && m.isAlive(); i++) {
            steer(battle, m, true);
        }
        assertFalse(m.getClass().getName() + " outlives the hero's blows", m.isAlive());
    }

    /** Walks the hero onto the node: along x, then along y. */
    private static void walkTo(BattleScene battle, SceneNode node, BooleanSupplier arrived) throws Exception {
        // Matches x to within 8 px first, then moves up or down. The arrived test decides when to
        // stop, because reaching a node may open another screen instead of leaving the hero on it;
        // the loop is capped at 300 ticks.
        PlayerUnit p = battle.getPlayer();
        for (int i = 0; i < 300 && !arrived.getAsBoolean(); i++) {
            int dx = node.getX() - p.getX();
            hold(Math.abs(dx) > 8 ? (dx > 0 ? RIGHT : LEFT) : node.getY() < p.getY() ? UP : DOWN, 1);
        }
        assertTrue("the hero reaches the node", arrived.getAsBoolean());
    }

    /**
     * Returns done's final value, so a caller may either assert on it or ignore a timeout.
     */
    private static boolean until(BooleanSupplier done, int ticks) throws Exception {
        for (int i = 0; i < ticks && !done.getAsBoolean(); i++) {
            tick(1);
        }
        return done.getAsBoolean();
    }

    /**
     * Looks only at the direct children of the layer, returning the first instance of the type or
     * null.
     */
    private static SceneNode find(SceneNode layer, Class<?> type) {
        for (int i = 0; i < layer.size(); i++) {
            if (type.isInstance(layer.get(i))) {
                return layer.get(i);
            }
        }
        return null;
    }

    @Test
    public void eachHeroWalksAttacksAndCastsItsSkillsForTheirMp() throws Exception {
        // rows[hero][k] is the animation row expected right after casting skill k. Row 4 is the
        // plain attack, and row 0 is the row the hero must be back in before the next action.
        int[][] rows = {{10, 8, 9}, {5, 6, 7}, {5, 6, 7}};
        // The keys for skills 0, 1 and 2.
        int[] keys = {'0', '9', '#'};
        for (int hero = 0; hero < 3; hero++) {
            BattleScene battle = battle(hero, 10, 0, false);
            PlayerUnit p = battle.getPlayer();
            hold(RIGHT, 5);
            hold(DOWN, 3);
            assertTrue("the arrows walk", p.getX() > 40 && p.getY() > 40);
            // A level-30 monster of type 10 stands 40 px ahead as the target for every action.
            Monster2 dummy = lone(battle, 10, 0, 30, 40);
            dummy.active = false; // it stands still, as a chest does
            // k = -1 is the plain attack, pressed with FIRE at no MP cost; k = 0..2 are the three
            // skills, each costing its MP threshold.
            for (int k = -1; k < 3; k++) {
                int cost = k < 0 ? 0 : SkillIcon.thresholds[hero][k];
                long hp = dummy.getHp();
                // a dodged blow (2%) is dealt again
                for (int n = 0; n < 3 && dummy.getHp() == hp; n++) {
                    // Waits up to 600 ticks for the ready row and enough MP.
                    assertTrue(until(() -> p.getRow() == 0 && p.getMp() >= cost, 600));
                    // hero 1's daggers of skill 1 fall 80..200 px ahead
                    p.placeAt(dummy.getX() - (hero == 1 && k == 1 ? 140 : 40), dummy.getY(), 0);
                    // HP is set to 1000 so the check after the loop can see hero 2's last skill
                    // raise it.
                    if (hero == 2 && k == 2) {
                        p.setHp(1000);
                    }
                    long mp = p.getMp();
                    press(k < 0 ? FIRE : keys[k]);
                    // The row is read right after the press and must already be the action's row.
                    assertEquals(k < 0 ? 4 : rows[hero][k], p.getRow());
                    long spent = mp - p.getMp();
                    // For example, a cost of 30000 may show as 10000 spent when 20000 was added
                    // during the press; only heroes 1 and 2 may pass that way.
                    assertTrue("MP spent " + spent, spent == cost || hero > 0 && spent == cost - 20000); // or refilled
                    // Skill 2 is not waited for and is exempt from the damage check below. Every
                    // other action must lower the target's HP and leave a DamageNumber as a direct
                    // child of the overlay layer.
                    if (k < 2) {
                        until(() -> dummy.getHp() < hp, 100);
                    }
                }
                assertTrue("hero " + hero + " action " + k + " hurts, with a damage number", k == 2
                        || dummy.getHp() < hp && find(battle.getOverlayLayer(), DamageNumber.class) != null);
            }
            // Hero 0's skill 2 must lift attack power above base attribute 2, and hero 2's must
            // heal past 1000; hero 1 has no check here.
            assertTrue(hero == 0 ? p.getAttackPower() > PlayerStats.getAttribute(2) // the shield
                    : hero == 1 || p.getHp() > 1000); // the heal
            assertTrue(until(() -> p.getRow() == 0, 300));
            // With MP one point below skill 1's threshold, the press must be refused: the hero
            // stays in row 0 and spends no MP.
            p.setMp(SkillIcon.thresholds[hero][1] - 1);
            press('9');
            assertEquals("too little MP", 0, p.getRow());
            assertTrue(p.getMp() >= SkillIcon.thresholds[hero][1] - 1);
            if (hero == 0) {
                // With skill 0 unlearned and exactly its MP cost available, '0' must leave the
                // hero in row 0.
                GameData.skills[0][0] = 0;
                p.setMp(SkillIcon.thresholds[0][0]);
                press('0');
                assertEquals("an unlearned skill 0 casts no other skill", 0, p.getRow());
            }
        }
    }

    @Test
    public void everyMonsterTypeOfTheAreasAttacksTheHeroAndDies() throws Exception {
        // Each pair is a monster type and its variant; every pair gets a fresh battle, so earlier
        // kills cannot interfere.
        int[][] types = {{3, 0}, {4, 2}, {5, 0}, {6, 0}, {7, 0}, {8, 1}, {9, 0}, {10, 0}, {11, 0}, {12, 0}, {13, 0}, {14, 0}, {16, 1}};
        for (int i = 0; i < types.length; i++) {
            // Hero 0 at level 20.
            BattleScene battle = battle(0, 20, 5, false); // area 5: every monster in reach attacks
            PlayerUnit p = battle.getPlayer();
            Monster2 m = lone(battle, types[i][0], types[i][1], 1, 40);
            long hp = p.getHp();
            // Steering without attacking keeps the monster alive until it lands a blow, within
            // 3000 ticks.
            for (int t = 0; t < 3000 && p.getHp() == hp; t++) {
                steer(battle, m, false);
            }
            assertTrue("type " + types[i][0] + " hurts", p.getHp() < hp);
            // stats[0][0] is the counter a kill must raise by exactly one.
            int kills = GameData.stats[0][0];
            kill(battle, m);
            assertEquals(kills + 1, GameData.stats[0][0]);
            // The dead monster must leave its layer within 100 ticks.
            assertTrue(until(() -> m.getParent() == null, 100));
        }
    }

    @Test
    public void aKillGivesExpAndGoldDoubledByBonus4AndALevelUpASkillPointUpTo25() throws Exception {
        BattleScene battle = battle(0, 3, 0, false);
        // One exp short of level 4, so any exp from the kill levels the hero up; the asserts below
        // expect no leftover exp to carry over.
        GameData.exp[0] = GameTables.expToLevel[3] - 1;
        int gold = GameData.gold[0];
        kill(battle, lone(battle, 3, 0, 5, 40));
        assertEquals("level up", 4, GameData.level[0]);
        assertEquals("a skill point", 1, GameData.rank[0]);
        assertEquals(0, GameData.exp[0]);
        gold = GameData.gold[0] - gold;
        // A level-5 kill pays gold of 5 plus 0..4, which is 5..9.
        assertTrue("gold: level + 0..4", gold >= 5 && gold <= 9);
        GameData.bonusUnlocked[4] = true; // granted
        gold = GameData.gold[0];
        kill(battle, lone(battle, 3, 0, 5, 40));
        // Trace: a level-5 kill gives 5 * 5 / 2 = 12 exp in integer division, and bonus 4 doubles
        // that to 24.
        assertEquals("exp: level² / 2, doubled", 24, GameData.exp[0]);
        gold = GameData.gold[0] - gold;
        // Doubling 5..9 gives 10..18, always even.
        assertTrue("gold doubled", gold % 2 == 0 && gold >= 10 && gold <= 18);

        battle = battle(0, 24, 0, false);
        // One exp short at level 24, so the kill reaches 25, the cap without bonus 5.
        GameData.exp[0] = GameTables.expToLevel[24] - 1;
        kill(battle, lone(battle, 3, 0, 5, 40));
        assertEquals(25, GameData.level[0]);
        // Up to five FIRE presses step through the level-up messages until the purchase prompt is
        // on top.
        for (int i = 0; i < 5 && !(top() instanceof PurchaseDialog); i++) {
            press(FIRE);
        }
        assertTrue("the cap offers bonus 5", MainMenuTest.shows("Mở Giới Hạn Cấp"));
        // Declining the offer leaves the cap at 25 for the next kill.
        press(SOFT_RIGHT);
        tick(5);
        kill(battle, lone(battle, 3, 0, 5, 40));
        assertEquals("capped", 25, GameData.level[0]);
        // At the cap, exp stays at 0 after a kill.
        assertEquals(0, GameData.exp[0]);
    }

    @Test
    public void aClearedCellOpensItsPortalToTheZoneMapWhichEntersTheNextCell() throws Exception {
        BattleScene battle = battle(0, 25, 0, false);
        // '7' toggles the zone map: one press opens it and the next closes it.
        press('7');
        assertTrue("7 shows the zone map", top() instanceof ZoneMapScreen);
        press('7');
        tick(5);
        assertFalse(top() instanceof ZoneMapScreen);
        Monster2[] units = battle.getUnits();
        // Every monster of the start cell is killed so that the cell's portal appears.
        for (int i = 0; i < units.length; i++) {
            kill(battle, units[i]);
        }
        // Stepping onto the portal opens the zone map.
        walkTo(battle, find(battle.getUnitLayer(), MapPortal.class), () -> top() instanceof ZoneMapScreen);
        tick(5);
        // cursorX is the row and cursorY the column, in the order getCell(r, c) takes them.
        int r = battle.getCursorX();
        int c = battle.getCursorY();
        // the start cell's exits are the only cells marked reachable (8)
        int[][] steps = {{-1, 0, UP}, {1, 0, DOWN}, {0, -1, LEFT}, {0, 1, RIGHT}};
        int i = 0;
        // Skips any step that leaves the grid or lands on a cell without bit 8. The start cell
        // needs at least one marked neighbour; otherwise i reaches 4 and steps[4] throws.
        while (r + steps[i][0] < 0 || c + steps[i][1] < 0 || r + steps[i][0] >= battle.getGridRows()
                || c + steps[i][1] >= battle.getGridCols() || (battle.getCell(r + steps[i][0], c + steps[i][1]) & 8) == 0) {
            i++;
        }
        press(steps[i][2]);
        press(FIRE);
        tick(12);
        assertEquals(r + steps[i][0], battle.getCursorX());
        assertEquals(c + steps[i][1], battle.getCursorY());
        assertFalse(top() instanceof ZoneMapScreen);
        // The new cell's first unit must be a different object and must sit in a layer.
        assertTrue("with its monsters", battle.getUnits()[0] != units[0] && battle.getUnits()[0].getParent() != null);
    }

    @Test
    public void aBrokenChestDropsAnItemAndOpensTheExitAndAFullBagOpensTheInventory() throws Exception {
        BattleScene battle = battle(0, 10, 0, false);
        // A chest, type 15 variant 1, broken like any other monster.
        kill(battle, lone(battle, 15, 1, 5, 40));
        tick(5);
        assertTrue("the exit", find(battle.getUnitLayer(), MapPortal.class) != null);
        // The dropped item lies in the effect layer.
        SceneNode drop = find(battle.getEffectLayer(), ItemIcon.class);
        // Every bag slot is filled so that picking up the drop fails.
        for (int i = 0; i < GameData.inventory[0].length; i++) {
            GameData.inventory[0][i].setType(1);
        }
        walkTo(battle, drop, () -> top() instanceof MessageDialog2);
        assertTrue(MainMenuTest.shows("Ba lô đầy"));
        // The full-bag message gives way to the inventory on its own within 100 ticks.
        assertTrue(until(() -> top() instanceof InventoryScreen2, 100));
        tick(15);
        press(SOFT_RIGHT);
        tick(5);
        // Emptying slot 7 makes room for the drop.
        GameData.inventory[0][7].setType(0);
        hold(DOWN, 12); // off the drop, and back
        // A successful pick-up removes the drop from its layer.
        walkTo(battle, drop, () -> drop.getParent() == null);
        assertTrue(GameData.inventory[0][7].getType() > 0);
    }

    /** Enters the boss cell of the battle, as the zone map does. */
    private static Monster2 boss(BattleScene battle) throws Exception {
        // Scans every cell for bit 16 and starts that cell's turn; if several cells carry the bit,
        // the last one scanned is the one entered.
        for (int r = 0; r < battle.getGridRows(); r++) {
            for (int c = 0; c < battle.getGridCols(); c++) {
                if ((battle.getCell(r, c) & 16) != 0) {
                    battle.startTurn(r, c);
                }
            }
        }
        tick(12);
        // The first unit of a boss cell is elite.
        assertTrue(battle.getUnits()[0].isElite());
        return battle.getUnits()[0];
    }

    /**
     * Counts the bag slots whose type is above 0; type 0 is an empty slot, as the chest test
     * relies on.
     */
    private static int items() {
        int n = 0;
        for (int i = 0; i < GameData.inventory[0].length; i++) {
            n += GameData.inventory[0][i].getType() > 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theBossDeathOffersThePrizesAndItsPortalLeadsToTheWorldMapSavingTheBattle() throws Exception {
        BattleScene battle = battle(0, 25, 0, false);
        kill(battle, boss(battle));
        // The boss's death opens the prize dialog within 100 ticks.
        assertTrue(until(() -> top() instanceof PrizeDialog, 100));
        tick(40); // drops under the hero are taken meanwhile
        int items = items();
        // FIRE on the first row puts one prize into the bag.
        press(FIRE);
        tick(20);
        assertEquals("a prize", items + 1, items());
        press(FIRE);
        assertTrue(MainMenuTest.shows("Chỉ có thể chọn một"));
        tick(20);
        // The next row holds the special prize, which is taken as a second item.
        press(DOWN);
        press(FIRE);
        tick(20);
        assertEquals("and the special one", items + 2, items());
        // The row after that closes the dialog.
        press(DOWN);
        press(FIRE);
        tick(10);
        assertFalse(top() instanceof PrizeDialog);
        // A questState of 3 for quest 0 is the reportable state.
        assertEquals("the quest can be reported", 3, GameData.questState[0][0]);
        walkTo(battle, find(battle.getUnitLayer(), MapPortal.class), () -> engine() instanceof WorldMapScreen);
        items = items();
        // Wiping and then reloading the save proves that leaving through the portal wrote the bag
        // and the quest state.
        GameData.resetSave(0);
        assertTrue(GameData.loadSave(0));
        assertEquals("saved on leaving", items, items());
        assertEquals(3, GameData.questState[0][0]);
    }

    @Test
    public void theFinalBossLeadsToTheStoryEnd() throws Exception {
        // In area 5 the boss cell holds the final boss; clear(battle, 1) then removes every other
        // unit.
        BattleScene battle = battle(0, 25, 5, false);
        Monster2 boss = boss(battle);
        clear(battle, 1);
        boss.setHp(1); // the level-90 boss alone, at its last point of life
        kill(battle, boss);
        assertTrue(until(() -> top() instanceof PrizeDialog, 100));
        tick(5);
        // Two DOWN presses and a FIRE reach the closing row of the prize dialog, as in the test
        // above.
        press(DOWN);
        press(DOWN);
        press(FIRE);
        tick(10);
        walkTo(battle, find(battle.getUnitLayer(), MapPortal.class), () -> top() instanceof ProgressScreen);
        // The quest is zeroed in memory, so reading 3 after loadSave proves the save holds it.
        GameData.questState[0][5] = 0;
        assertTrue(GameData.loadSave(0));
        assertEquals("the story is recorded", 3, GameData.questState[0][5]);
        tick(5);
        // At most two presses: one completes the text and one moves on.
        for (int i = 0; i < 2 && !(engine() instanceof WorldMapScreen); i++) {
            press(FIRE); // the first shows the whole text
        }
        assertTrue(engine() instanceof WorldMapScreen);
    }

    @Test
    public void theHerosDeathOpensItsWindowWhichLeadsBackToTheWorldMap() throws Exception {
        // Run 0 enters without the bonus flag of battle() and run 1 enters with it.
        for (int run = 0; run < 2; run++) {
            BattleScene battle = battle(0, 10, 0, run == 1);
            Monster2 m = lone(battle, 10, 0, 20, 40);
            // With HP at 1000 and a level-20 monster, the steering loop never attacks and ends in
            // the hero's death.
            battle.getPlayer().setHp(1000);
            for (int i = 0; i < 3000 && !(top() instanceof Window); i++) {
                steer(battle, m, false);
            }
            // Without the flag the death window is a TeleportButton2, and with it a Callback2.
            assertTrue(run == 0 ? top() instanceof TeleportButton2 : top() instanceof Callback2); // 1: a request
            assertEquals(1, battle.getDefeatCount());
            tick(5);
            // In both runs, FIRE returns to the world map.
            press(FIRE);
            assertTrue(engine() instanceof WorldMapScreen);
        }
    }
}
