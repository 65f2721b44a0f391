/*
 * Runs one battle: the constructor picks a map layout from a table and seeds a flag byte for each
 * cell. reset() builds the sprite layers, preloads sprite sheets and fills the first room. A
 * loading phase then counts up before units update and draw. Normal rooms are filled by startTurn;
 * a resumed scene's single cell gets budgeted waves from spawnEnemies. Kills go to onUnitHit,
 * which pays gold and experience, drops items and then spawns more monsters, places a reward
 * object, or opens an exit portal and marks neighbouring cells reachable. Key releases move the
 * player or make it attack; key presses fire skills or open overlay screens.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.ImageCache;
import java.util.Vector;

public final class BattleScene extends BaseScreen implements Callback, ByteTables, InputListener {
    /**
     * Indexed by stageType to build the music path "/mid_battle<n>.mid"; stage types 3 and 5 share
     * the same suffix.
     */
    private static final byte[] trackSuffixes = {
            0, 1, 2, 3, 4, 3
    };
    /** 场景状态：正常/加载中。 */
    private byte sceneState;
    /**
     * Percent from 0 to 100 shown by the loading bar. onUpdate2 adds 10 per tick, so loading from
     * 0 takes ten ticks to reach 100 and an eleventh tick to switch state.
     */
    private int loadProgress;
    /**
     * A frame 4 px in from each screen side and 48 px above the bottom; both constructor branches
     * create it.
     */
    private FramedPanel loadingBar;
    /**
     * Indexes every per-stage table (layerRects, layerIndices, backgroundColors, trackSuffixes and
     * the ByteTables rows), so it must stay within their six entries, 0..5.
     */
    private int stageType;
    /**
     * Row of ByteTables.MATRIX_TABLES used as the layout. A resumed scene sets 0 but uses its own
     * 1x1 cells grid instead of that row's size.
     */
    private int mapIndex;
    /**
     * Second index into the per-stage tables; startTurn also spawns 8 + difficulty monsters per
     * room.
     */
    private int difficulty;
    /** 地图单元格 2D 数组 [row][col]，每个 byte 存储状态标志。 */
    private byte[][] cells;
    /**
     * Background sprite for the stage. The frame picked by layerIndices holds the effect, unit and
     * overlay panels, and onUpdate2 scrolls it to follow the player.
     */
    private SpriteAnimation tileLayer;
    /**
     * Holds item drop icons; startTurn empties it at the start of each room.
     */
    private PhasedActor effectLayer;
    /**
     * Holds the player, monsters, reward objects and portals; startTurn empties it at the start of
     * each room.
     */
    private SortedPanel unitLayer;
    /** 飘字层。 */
    private PhasedActor overlayLayer;
    public static BattleScene instance;
    /**
     * Created by the first startTurn or spawnEnemies call and reused in every later room.
     */
    private PlayerUnit player;
    /** 当前回合的敌人数组；首次生成前为 null。 */
    private Monster2[] units;
    private PhasedActor hudLayer;
    private PlayerInfoPanel playerPanel;
    private StatusBar bottomBar;
    private HitEffect2 comboCounter;
    private static final int[] backgroundColors = {
            6342904,
            463616,
            1903106,
            1903106,
            1903106, 0
    };
    /**
     * Current cell. cursorX is used as the row index and cursorY as the column index into cells,
     * despite the names.
     */
    private int cursorX;
    private int cursorY;
    private int gridRows;
    private int gridCols;
    /** 已进入过的格数。 */
    private int revealedCells;
    private int actionCount;
    private int killCount;
    private int defeatCount;
    /** 地图中可通行格的总数。 */
    private int totalCells;
    /**
     * Monsters still alive in the current wave. onUnitHit decrements it on each kill, and reaching
     * 0 decides what happens next.
     */
    private int pendingEnemies;
    /** 战斗结束标志：为 true 时停止怪物重生。 */
    private boolean battleEnded;
    /**
     * Monsters left for bonus waves. It starts at 100 in a resumed scene, and spawnEnemies
     * subtracts each wave's size.
     */
    private int spawnBudget;
    private boolean resumed;
    /**
     * While true, the next onRelease is ignored and the flag is cleared; onUpdate2 sets it again
     * whenever loading finishes.
     */
    private boolean skipFirstInput = true;
    /**
     * Per-stage x, y, width and height, given to all three play panels attached to the background.
     */
    private static final int[][] layerRects = new int[][]{
        {0, 14, 512, 80},
        {0, 4, 512, 84},
        {0, 4, 512, 80},
        {0, 10, 512, 86},
        {0, 4, 512, 86},
        {0, 10, 512, 86}
    };
    /**
     * Per-stage frame of tileLayer that the effect, unit and overlay panels are attached to.
     */
    private static final byte[] layerIndices = {2, 3, 3, 3, 2, 3};

    public final int getDifficulty() {
        return difficulty;
    }

    /**
     * True when the current cell has flag 16, which the constructor sets on one random cell. In
     * such a cell startTurn makes the first monster the stage boss, and onUpdate2 respawns the
     * other monsters.
     */
    private boolean isBossStage() {
        return hasFlag(cursorX, cursorY, (byte)16);
    }

    /**
     * Flag 64 is set by the constructor on the single cell of a resumed scene. It switches
     * spawning to spawnEnemies waves and ends the room with a reward instead of a result screen.
     */
    public final boolean isBonusStage() {
        return hasFlag(cursorX, cursorY, (byte)64);
    }

    public final boolean shouldPause() {
        if (getLayerCount() >= 2) {
            return false;
        }
        return true;
    }

    public final int getSpawnBudget() {
        return spawnBudget;
    }

    public final void pauseScreen() {
        super.pauseScreen();
        player.setPosition(player.getPosition());
    }

    public final int getDefeatCount() {
        return defeatCount;
    }

    public final int getKillCount() {
        return killCount;
    }

    public final int getActionCount() {
        return actionCount;
    }

    public final int getPendingEnemies() {
        return pendingEnemies;
    }

    public final void incrementActions() {
        actionCount++;
    }

    public final void incrementDefeats() {
        defeatCount++;
    }

    public final void setKillCount(int value) {
        killCount = value;
    }

    /**
     * True only when every bit of flag is set in the cell. Bits used here: 2 start cell, 4
     * entered, 8 reachable, 16 boss, 32 extra reward after clearing, 64 bonus. For example, cell
     * value 20 has bits 16 and 4, so testing 16 gives true and testing 8 gives false.
     */
    public final boolean hasFlag(int row, int col, byte flag) {
        if ((cells[row][col] & flag) == flag) {
            return true;
        }
        return false;
    }

    /**
     * The same all-bits test applied to a raw byte, such as one returned by getCell.
     */
    public static boolean hasFlagBits(byte value, byte flag) {
        if ((value & flag) == flag) {
            return true;
        }
        return false;
    }

    /**
     * ORs bits into the cell, so marking a bit twice changes nothing; startTurn clears bit 8
     * itself with a mask.
     */
    private void addFlag(int row, int col, byte flag) {
        cells[row][col] |= flag;
    }

    /**
     * Scales revealedCells from 0..totalCells to 0..100 with ByteUtils.scale; for example, 3
     * entered cells out of 12 passable ones gives 25.
     */
    public final int getRevealPercent() {
        return ByteUtils.scale(revealedCells, totalCells, 100);
    }

    /**
     * Returns without leaving when MainCanvas.checkIntegrity0() is true. Otherwise it clears the
     * static scene and player references and saves the current player's slot.
     */
    public final void onLeave() {
        Object placeholder = null;
        if (MainCanvas.checkIntegrity0()) {
            return;
        }
        super.onLeave();
        instance = null;
        PlayerUnit.instance = null;
        GameData.saveSlot(PlayerStats.playerIndex);
    }

    /**
     * Starts a battle that is not resumed, on a map chosen from the tables.
     */
    public BattleScene(int stageType, int difficulty) {
        this(stageType, difficulty, false);
    }

    public BattleScene(int stageType, int difficulty, boolean resumed) {
        // Set first; onUnitHit later reaches the player panel through this static reference.
        BattleScene.instance = this;
        GameData.saveSlot(PlayerStats.playerIndex);
        this.resumed = resumed;
        this.stageType = stageType;
        this.difficulty = difficulty;
        if (!resumed) {
            // The map row is drawn by ByteUtils.randomInt between the two bounds stored in
            // FILL_TABLES[stageType][difficulty].
            mapIndex = ByteUtils.randomInt(ByteTables.FILL_TABLES[this.stageType][this.difficulty][0], ByteTables.FILL_TABLES[this.stageType][this.difficulty][1]);
            gridRows = ByteTables.MATRIX_TABLES[mapIndex].length;
            gridCols = ByteTables.MATRIX_TABLES[mapIndex][0].length;
            cells = new byte[gridRows][gridCols];
            Vector candidates = new Vector();
            for (int row = 0; row < gridRows; row++) {
                for (int col = 0; col < gridCols; col++) {
                    // Any positive table value counts as a passable cell. Values 1..4 also become
                    // candidates for the start, boss and reward cells.
                    if (ByteTables.MATRIX_TABLES[mapIndex][row][col] > 0) {
                        totalCells++;
                    }
                    cells[row][col] = 0;
                    if (ByteTables.MATRIX_TABLES[mapIndex][row][col] > 0 && ByteTables.MATRIX_TABLES[mapIndex][row][col] <= 4) {
                        candidates.addElement(new Position(this, row, col));
                    }
                }
            }
            candidates.size();
            // The start is the first candidate in row-major scan order, so it is fixed for each
            // map. It is removed from the list so the boss draw cannot pick it; at least one
            // candidate must remain for that draw.
            Position initialPos = (Position)candidates.elementAt(0);
            candidates.removeElement(initialPos);
            cursorX = Position.getRow(initialPos);
            cursorY = Position.getCol(initialPos);
            Position bossPos = (Position)candidates.elementAt(ByteUtils.randomInt(candidates.size()));
            candidates.removeElement(bossPos);
            addFlag(Position.getRow(bossPos), Position.getCol(bossPos), (byte)16);
            int candidateCount = candidates.size();
            // Makes one random draw per remaining candidate, with replacement, so some cells can
            // be drawn more than once and others never get flag 32.
            for (int row = 0; row < candidateCount; row++) {
                Position eliteCell = (Position)candidates.elementAt(ByteUtils.randomInt(candidateCount));
                addFlag(Position.getRow(eliteCell), Position.getCol(eliteCell), (byte)32);
            }
            // Flag 2 marks the start cell; the startTurn call in reset later adds flag 4 when the
            // cell is entered.
            addFlag(cursorX, cursorY, (byte)2);
            loadProgress = 0;
            loadingBar = new FramedPanel(4, getHeight() - 48, AppConfig.screenWidth - 8, 32);
        } else {
            // A resumed scene has a single bonus cell (flag 64) and 100 monsters to spend across
            // waves.
            mapIndex = 0;
            gridRows = 1;
            gridCols = 1;
            cells = new byte[1][1];
            addFlag(0, 0, (byte)64);
            totalCells = 1;
            cursorX = 0;
            cursorY = 0;
            loadProgress = 0;
            loadingBar = new FramedPanel(4, getHeight() - 48, AppConfig.screenWidth - 8, 32);
            spawnBudget = 100;
        }
    }

    public final boolean isBattleEnded() {
        return battleEnded;
    }

    public final byte getCell(int row, int col) {
        return cells[row][col];
    }

    /**
     * The order of steps matters. tileLayer must exist before the panels are attached to its
     * frame, and the panels must exist before startTurn or spawnEnemies fill unitLayer. The HUD is
     * built last because it reads player, which those calls create.
     */
    public final void reset() {
        if (stageType == 5) {
            tileLayer = new SpriteAnimation(3, 1, 0, 0, 240, 240);
            getMenuLayer().add(tileLayer);
        } else {
            tileLayer = new SpriteAnimation(stageType, 0, 0, 240, 240);
            getMenuLayer().add(tileLayer);
        }
        // createActor builds and caches each sprite sheet in advance, so later getActor calls find
        // it in ImageCache. First come the player's sheet and every monster type listed in this
        // stage's room tables.
        createActor(PlayerStats.playerIndex, 0);
        if (!isBonusStage()) {
            for (int i = 0; i < ByteTables.QUAD_TABLES[stageType][difficulty].length; i++) {
                createActor(ByteTables.QUAD_TABLES[stageType][difficulty][i][0], ByteTables.QUAD_TABLES[stageType][difficulty][i][1]);
            }
        } else {
            for (int i = 0; i < ByteTables.SEQUENCE_TABLES[stageType].length; i++) {
                createActor(ByteTables.SEQUENCE_TABLES[stageType][i][0], ByteTables.SEQUENCE_TABLES[stageType][i][1]);
            }
        }
        // Sheets 20, 22 and 24 load in every battle, followed by extra sheets chosen by player
        // index and by stage type; stages 0 and 5 add none.
        createActor(20, 0);
        createActor(22, 0);
        createActor(24, 0);
        switch (PlayerStats.playerIndex) {
            case 0:
                createActor(23, 0);
                break;
            case 1:
                createActor(30, 0);
                break;
            case 2:
                createActor(21, 0);
                createActor(32, 0);
                break;
        }
        switch (stageType) {
            case 1:
                createActor(35, 0);
                break;
            case 2:
                createActor(27, 0);
                break;
            case 3:
                createActor(28, 0);
                break;
            case 4:
                createActor(29, 0);
                break;
        }
        int rectX = layerRects[stageType][0];
        int rectY = layerRects[stageType][1];
        int rectW = layerRects[stageType][2];
        int rectH = layerRects[stageType][3];
        effectLayer = new PhasedActor(rectX, rectY, rectW, rectH);
        tileLayer.getFrame(layerIndices[stageType]).add(effectLayer);
        unitLayer = new SortedPanel(this, this, rectX, rectY, rectW, rectH);
        tileLayer.getFrame(layerIndices[stageType]).add(unitLayer);
        overlayLayer = new PhasedActor(rectX, rectY, rectW, rectH);
        tileLayer.getFrame(layerIndices[stageType]).add(overlayLayer);
        // A resumed scene starts straight with a budgeted wave. Otherwise startTurn enters the
        // start cell and shows the loading phase.
        if (resumed) {
            spawnEnemies();
        } else {
            startTurn(cursorX, cursorY);
        }
        // For example, stageType 5 plays "/mid_battle3.mid". Resume and volume 50 are applied only
        // when sound is enabled.
        MusicManager.getInstance().play(new StringBuffer("/mid_battle").append(trackSuffixes[stageType]).append(".mid").toString());
        if (GameData.soundEnabled) {
            MusicManager.getInstance().resume();
            MusicManager.getInstance().getPlayer().setVolume(50);
        }
        hudLayer = new PhasedActor(0, 0, getWidth(), getHeight());
        getMenuLayer().add(hudLayer);
        playerPanel = new PlayerInfoPanel(this, player, 0, 0, getWidth(), 60);
        hudLayer.add(playerPanel);
        bottomBar = new StatusBar(this, 0, getHeight() - 36, getWidth(), 36);
        hudLayer.add(bottomBar);
        comboCounter = new HitEffect2(this, getWidth() - 48, 32, 48, 32);
        hudLayer.add(comboCounter);
        // Combat help appears once, because hintShown is cleared when it is shown.
        if (GameData.hintShown) {
            GameData.hintShown = false;
            add(new MessageDialog(this, MainCanvas.combatHelp));
        }
        getMenuLayer().setInteractive(true);
        getMenuLayer().addListener(this);
    }

    /**
     * Children are hidden in state 1, so during loading only the bar drawn by drawSelf is visible.
     */
    protected final void drawChildren(GraphicsWrapper g, int x, int y, int width, int height) {
        switch (sceneState) {
            case 0:
                super.drawChildren(g, x, y, width, height);
                break;
            case 1:
                break;
        }
    }

    /**
     * In state 1 the bar's fill width is loadProgress percent of the frame's inner width, which is
     * the frame minus 4 px on each side. For example, a 232 px frame at 50 gives a 112 px fill.
     */
    protected final void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {
        switch (sceneState) {
            case 0:
                g.fillColorRect(0, 0, width, height, backgroundColors[stageType]);
                break;
            case 1:
                g.fillColorRect(0, 0, width, height, 0);
                loadingBar.drawFrame(g, 0, 0, width, height);
                g.setColor(10944512);
                int barX = loadingBar.getX() + 4;
                int barY = loadingBar.getY() + 4;
                g.fillRect(barX, barY, ByteUtils.scale(loadProgress, 100, loadingBar.getWidth() - 8), loadingBar.getHeight() - 8);
                g.setColor(AppConfig.backgroundColor);
                g.drawText("Loading...", getWidth() >> 1, loadingBar.getY() + (loadingBar.getHeight() - 6), 33);
                break;
        }
    }

    protected final void updateChildren(TickCounter tick) {
        switch (sceneState) {
            case 0:
                super.updateChildren(tick);
                break;
            case 1:
                break;
        }
    }

    /**
     * In state 0 each tick scrolls the background and, in a boss room still fighting, respawns
     * defeated non-elite monsters. In state 1 each tick advances the loading bar.
     */
    protected final void onUpdate2(TickCounter tick) {
        int scrollX;
        int scrollY;
        switch (sceneState) {
            case 0:
                if (tileLayer != null) {
                    // Horizontal scroll centres the player and is clamped to 0..getArea()-screen
                    // width; vertical scroll is player y - 48, clamped to -48..0. For example, on
                    // a 240 px screen with player x 300 and area 512, scrollX is 180, within the
                    // 0..272 range.
                    scrollX = player.getX() - (getWidth() >> 1);
                    if (scrollX < 0) {
                        scrollX = 0;
                    }
                    if (scrollX > tileLayer.getArea() - getWidth()) {
                        scrollX = tileLayer.getArea() - getWidth();
                    }
                    scrollY = player.getY() - 48;
                    if (scrollY < -48) {
                        scrollY = -48;
                    }
                    if (scrollY > 0) {
                        scrollY = 0;
                    }
                    tileLayer.setPosition(-scrollX, -scrollY);
                }
                // units is null until the first wave exists, and respawning stops once battleEnded
                // is set.
                if (battleEnded || !isBossStage() || units == null) {
                    return;
                }
                int idx = 0;
                while (idx < units.length) {
                    if (!units[idx].isElite()) {
                        // When tickRespawn() returns true, the monster is placed at a random point
                        // at least 16 px from the left and 4 px from the top of unitLayer.
                        if (units[idx].tickRespawn()) {
                            int spawnX = ByteUtils.randomInt(16, unitLayer.getWidth() - 32);
                            int spawnY = ByteUtils.randomInt(4, unitLayer.getHeight() - 8);
                            units[idx].spawnAt(spawnX, spawnY);
                        }
                    }
                    idx++;
                }
                break;
            case 1:
                if (loadProgress < 100) {
                    loadProgress += 10;
                    return;
                }
                // Loading is done: the scene returns to normal and the next key release is
                // ignored.
                sceneState = 0;
                skipFirstInput = true;
                break;
        }
    }

    public final int getStageType() {
        return stageType;
    }

    public final int getMapIndex() {
        return mapIndex;
    }

    /**
     * 结束战斗：除 killed 外的怪物全部进入坠落状态；
     * 奖励关卡生成宝箱，否则显示结算界面；最后生成传送门。
     *
     * @param killed 不受影响的怪物
     */
    public final void endBattle(Monster2 killed) {
        battleEnded = true;
        // units must already be filled; each monster other than killed is zeroed and made to fall.
        for (int i = 0; i < units.length; i++) {
            if (units[i] != killed) {
                units[i].setHp(0L);
                units[i].setTargetSpeed(0);
                units[i].setMoveDistance(8);
                units[i].setPending(4000);
                units[i].startFalling();
            }
        }
        if (isBonusStage()) {
            // In a bonus room, slot 0 is reused for a type-15 object at the panel centre with the
            // killer's level, next to a type-1 portal. The bonus total for this player and stage
            // then goes up.
            units[0] = (Monster2)Monster2.create(this, getActor(15, 0), 15, 1, unitLayer.getWidth() >> 1, unitLayer.getHeight() >> 1);
            units[0].setLevel(killed.getLevel());
            unitLayer.add(units[0]);
            unitLayer.add(new MapPortal(player, unitLayer.getWidth() - 24, -1, 1));
            GameData.totals[PlayerStats.playerIndex][stageType]++;
        } else {
            // The portal type is 1, except on stage 5, where it is 2 until questState for stage 5
            // equals 3.
            int exitType = 1;
            if (stageType == 5 && GameData.questState[PlayerStats.playerIndex][5] != 3) {
                exitType = 2;
            }
            battleEnded = true;
            markAdjacentCells();
            add(new PrizeDialog(this, 8, 0, getWidth() - 16, getHeight(), false));
            unitLayer.add(new MapPortal(player, unitLayer.getWidth() - 24, -1, exitType));
        }
    }

    /**
     * Returns early when checkIntegrity1() is true. Variant 0 drops an item only when
     * Unit.tryCreate returns non-null; variant 1 always drops a rolled item. Icons land within 16
     * px horizontally and 8 px vertically of the object. The battle then ends, and outside bonus
     * rooms the neighbours are marked and a type-0 portal appears.
     */
    public final void onTapCell(Chest chest) {
        Object placeholder = null;
        if (MainCanvas.checkIntegrity1()) {
            return;
        }
        switch (chest.getVariant()) {
            case 0:
                Unit unit;
                int dx;
                int dy;
                for (int i = 0; i <= 0; i++) {
                    if ((unit = Unit.tryCreate(100000000, chest.getLevel())) != null) {
                        dx = ByteUtils.randomInt(-16, 16);
                        dy = ByteUtils.randomInt(-8, 8);
                        ItemIcon icon = new ItemIcon(this, unit, chest.getX() - 8 + dx, chest.getY() - 8 + dy);
                        effectLayer.add(icon);
                    }
                }
                break;
            case 1:
                int offsetX = ByteUtils.randomInt(-16, 16);
                int offsetY = ByteUtils.randomInt(-8, 8);
                Unit itemDrop = Unit.create(Unit.rollCount(true), Unit.pickSlot(chest.getLevel(), PlayerStats.playerIndex), chest.getLevel());
                ItemIcon iconx = new ItemIcon(this, itemDrop, chest.getX() - 8 + offsetX, chest.getY() - 8 + offsetY);
                effectLayer.add(iconx);
                break;
        }
        battleEnded = true;
        if (!isBonusStage()) {
            markAdjacentCells();
            unitLayer.add(new MapPortal(player, unitLayer.getWidth() - 24, -1, 0));
        }
    }

    /**
     * 怪物被击杀时调用：发放金币与经验并检查升级，生成掉落物，
     * 然后视情况生成下一批怪物、宝箱或结束战斗。
     *
     * @param hit 被击杀的怪物
     */
    public final void onUnitHit(Monster2 hit) {
        GameData.stats[PlayerStats.playerIndex][0]++;
        pendingEnemies--;
        // Gold is the monster's level plus randomInt(5), and bonusUnlocked[4] doubles both gold
        // and experience. For example, level 12 with a roll of 3 gives 15 gold, or 30 when
        // doubled.
        int baseGold = hit.getLevel() + ByteUtils.randomInt(5);
        int baseExp = hit.getExpReward();
        int goldReward = baseGold + (GameData.bonusUnlocked[4] ? baseGold : 0);
        int expReward = baseExp + (GameData.bonusUnlocked[4] ? baseExp : 0);
        GameData.gold[PlayerStats.playerIndex] += goldReward;
        int totalExp = GameData.exp[PlayerStats.playerIndex] + expReward;
        // Experience is stored only below the max level. Reaching expToLevel[level] raises the
        // level by one, resets experience to 0 (the excess is discarded) and refreshes stats. For
        // example, 95 + 10 against a threshold of 100 ends at the next level with 0.
        if (GameData.level[PlayerStats.playerIndex] < GameData.getMaxLevel()) {
            GameData.exp[PlayerStats.playerIndex] = totalExp;
            if (GameData.exp[PlayerStats.playerIndex] >= GameTables.expToLevel[GameData.level[PlayerStats.playerIndex]]) {
                GameData.level[PlayerStats.playerIndex] = (byte)Math.min(GameData.level[PlayerStats.playerIndex] + 1, GameData.getMaxLevel());
                GameData.rank[PlayerStats.playerIndex]++;
                PlayerStats.refreshStats();
                GameData.exp[PlayerStats.playerIndex] = 0;
                if (PlayerUnit.instance != null) {
                    PlayerUnit.instance.restoreLimits(true);
                }
                // On level-up the panel updates and sparks, a one-time tip may show, and at level
                // 25 or above a message chained to PurchaseDialog 5 appears on each level-up while
                // bonusUnlocked[5] is false.
                if (BattleScene.instance != null) {
                    instance.playerPanel.setLevel(GameData.level[PlayerStats.playerIndex]);
                    instance.playerPanel.spawnSparks();
                    if (GameData.tipShown) {
                        GameData.tipShown = false;
                        instance.add(new MessageDialog(instance, MainCanvas.levelUpMessages));
                    }
                    if (GameData.level[PlayerStats.playerIndex] >= 25 && !GameData.bonusUnlocked[5]) {
                        MessageDialog warmodel = new MessageDialog(instance, MainCanvas.level25Messages);
                        warmodel.setNext(new PurchaseDialog(instance, 5));
                        instance.add(warmodel);
                    }
                }
            }
        }
        // Floating numbers rise above the player: gold as type 1 at 64 px up, experience as type 0
        // at 52 px up.
        if (goldReward > 0) {
            PlayerUnit player = this.player;
            player.getScene().overlayLayer.add(new ValueEffect(goldReward, 1, player.getX(), player.getY() - 64));
        }
        if (expReward > 0) {
            PlayerUnit player = this.player;
            player.getScene().overlayLayer.add(new ValueEffect(expReward, 0, player.getX(), player.getY() - 52));
        }
        Unit drop;
        // Elite kills always drop an item. Other kills use tryCreate with dropChance scaled up by
        // charmBonus percent; for example, charm 20 gives 120% of dropChance.
        if (hit.isElite()) {
            drop = Unit.create(Unit.rollCount(true), Unit.pickSlot(hit.getLevel(), PlayerStats.playerIndex), hit.getLevel());
        } else {
            drop = Unit.tryCreate(ByteUtils.scale(PlayerStats.charmBonus + 100, 100, GameTables.dropChance), hit.getLevel());
        }
        if (drop != null) {
            ItemIcon icon = new ItemIcon(this, drop, hit.getX() - 8, hit.getY() - 8);
            effectLayer.add(icon);
        }
        // In a boss room nothing further happens here; onUpdate2 keeps respawning the ordinary
        // monsters.
        if (isBossStage()) {
            return;
        }
        if (isBonusStage()) {
            // 怪物清空且仍有预算时生成下一批
            if (pendingEnemies > 0 || spawnBudget <= 0) {
                return;
            }
            spawnEnemies();
        } else if (pendingEnemies > 0) {
            return;
        } else if (hasFlag(cursorX, cursorY, (byte)32)) {
            if (units[0] instanceof Chest) {
                return;
            }
            units[0] = (Monster2)Monster2.create(this, getActor(15, 0), 15, ByteUtils.randomInt(2), unitLayer.getWidth() >> 1, unitLayer.getHeight() >> 1);
            units[0].setLevel(hit.getLevel());
            unitLayer.add(units[0]);
        } else {
            battleEnded = true;
            markAdjacentCells();
            unitLayer.add(new MapPortal(player, unitLayer.getWidth() - 24, -1, 0));
        }
    }

    /**
     * Bonus rooms get Callback2; other rooms get a TeleportButton2 that covers the screen minus an
     * 8 px margin.
     */
    public final void openMenu() {
        if (isBonusStage()) {
            add(new Callback2(this));
        } else {
            add(new TeleportButton2(this, 8, 8, getWidth() - 16, getHeight() - 16));
        }
    }

    /** 按当前格的出口方向，把相邻的可通行格标记为可前往 (8)。 */
    private void markAdjacentCells() {
        byte cellType = ByteTables.MATRIX_TABLES[mapIndex][cursorX][cursorY];
        // PERMUTATION_TABLE bits 1, 2, 4 and 8 open exits to row-1, row+1, col-1 and col+1. Each
        // neighbour must also be inside the grid and passable. For example, value 5 opens row-1
        // and col-1.
        if ((ByteTables.PERMUTATION_TABLE[cellType] & 1) == 1) {
            int neighborX = cursorX - 1;
            if (neighborX >= 0 && ByteTables.MATRIX_TABLES[mapIndex][neighborX][cursorY] > 0 && hasFlag(neighborX, cursorY, (byte)0)) {
                addFlag(neighborX, cursorY, (byte)8);
            }
        }
        if ((ByteTables.PERMUTATION_TABLE[cellType] & 2) == 2) {
            int neighborX = cursorX + 1;
            if (neighborX <= gridRows - 1 && ByteTables.MATRIX_TABLES[mapIndex][neighborX][cursorY] > 0 && hasFlag(neighborX, cursorY, (byte)0)) {
                addFlag(neighborX, cursorY, (byte)8);
            }
        }
        if ((ByteTables.PERMUTATION_TABLE[cellType] & 4) == 4) {
            int neighborY = cursorY - 1;
            if (neighborY >= 0 && ByteTables.MATRIX_TABLES[mapIndex][cursorX][neighborY] > 0 && hasFlag(cursorX, neighborY, (byte)0)) {
                addFlag(cursorX, neighborY, (byte)8);
            }
        }
        if ((ByteTables.PERMUTATION_TABLE[cellType] & 8) == 8) {
            int neighborY = cursorY + 1;
            if (neighborY <= gridCols - 1 && ByteTables.MATRIX_TABLES[mapIndex][cursorX][neighborY] > 0 && hasFlag(cursorX, neighborY, (byte)0)) {
                addFlag(cursorX, neighborY, (byte)8);
            }
        }
    }

    public final int getCursorX() {
        return cursorX;
    }

    /**
     * cells.length equals gridRows in both constructor branches.
     */
    public final int getGridRows() {
        return cells.length;
    }

    public final int getCursorY() {
        return cursorY;
    }

    public final int getGridCols() {
        return cells[0].length;
    }

    /**
     * Builds a TileSheet and caches it under "Actor_<id>_<colour>". A recoloured sheet, using
     * SPARSE_MASK and ROW_TABLES[id][colour-1], is built only when AppConfig.fullScreen is set;
     * otherwise the plain sheet is stored under the colour key. Colour 0 or a zero mask entry
     * caches the plain sheet under "_0".
     */
    private static TileSheet createActor(int actorId, int colorIndex) {
        TileSheet actor;
        if (ByteTables.SPARSE_MASK[actorId] != 0 && colorIndex != 0) {
            if (AppConfig.fullScreen) {
                System.out.println(new StringBuffer("Loại đơn vị +").append(actorId).append("  Đơn vị màu +").append(colorIndex).toString());
                actor = new TileSheet(actorId, ByteTables.SPARSE_MASK[actorId], ByteTables.ROW_TABLES[actorId][colorIndex - 1]);
            } else {
                actor = new TileSheet(actorId, 0);
            }
            ImageCache.putCache(new StringBuffer("Actor_").append(actorId).append("_").append(colorIndex).toString(), actor);
        } else {
            actor = new TileSheet(actorId, 0);
            ImageCache.putCache(new StringBuffer("Actor_").append(actorId).append("_0").toString(), actor);
        }
        return actor;
    }

    /**
     * Looks up the same key format in ImageCache and builds the sheet on a miss.
     */
    public final TileSheet getActor(int actorId, int colorIndex) {
        Object cached = null;
        if ((cached = ImageCache.getCached(new StringBuffer("Actor_").append(actorId).append("_").append(colorIndex).toString())) == null) {
            cached = createActor(actorId, colorIndex);
        }
        return (TileSheet)cached;
    }

    /**
     * Wave size is randomInt(8, 10), capped by the remaining budget and then subtracted from it;
     * for example, budget 5 gives a wave of 5 and leaves 0. The wave that empties the budget gets
     * the stage boss from PAIR_TABLES as its first, elite member. unitLayer is not cleared here,
     * and the player is added only on the first call.
     */
    private void spawnEnemies() {
        pendingEnemies = ByteUtils.randomInt(8, 10);
        pendingEnemies = Math.min(pendingEnemies, spawnBudget);
        spawnBudget -= pendingEnemies;
        int bonusCount = ByteTables.SEQUENCE_TABLES[stageType].length;
        if (units != null) {
            int idx = 0;
            while (idx < units.length) {
                units[idx] = null;
                idx++;
            }
        }
        units = new Monster2[pendingEnemies];
        int spawnIdx = 0;
        while (spawnIdx < units.length) {
            boolean isBoss = false;
            // Monsters appear at x 200..400 and y 10..60, to the right of the player's start at x
            // 40.
            int spawnX = ByteUtils.randomInt(200, 400);
            int spawnY = ByteUtils.randomInt(10, 60);
            int seqIdx = ByteUtils.randomInt(bonusCount);
            byte unitType = ByteTables.SEQUENCE_TABLES[stageType][seqIdx][0];
            byte unitColor = ByteTables.SEQUENCE_TABLES[stageType][seqIdx][1];
            int baseLevel = GameData.level[PlayerStats.playerIndex] + 5;
            if (spawnIdx == 0 && spawnBudget <= 0) {
                unitType = ByteTables.PAIR_TABLES[stageType][0];
                unitColor = ByteTables.PAIR_TABLES[stageType][1];
                baseLevel = GameData.level[PlayerStats.playerIndex] + 5;
                isBoss = true;
            }
            // Level is the player level + 5, capped by the stage's entry in levelCaps.
            int levelCap = Math.min(GameTables.levelCaps[stageType], baseLevel);
            units[spawnIdx] = (Monster2)Monster2.create(this, getActor(unitType, unitColor), unitType, unitColor, spawnX, spawnY);
            units[spawnIdx].setElite(isBoss);
            units[spawnIdx].setLevel(levelCap);
            units[spawnIdx].restoreLimits(true);
            units[spawnIdx].register();
            unitLayer.add(units[spawnIdx]);
            spawnIdx++;
        }
        if (player == null) {
            player = (PlayerUnit)PlayerUnit.createUnit(this, getActor(PlayerStats.playerIndex, 0), PlayerStats.playerIndex, 40, 40);
            player.setFacing(0);
            unitLayer.add(player);
            player.restoreLimits(true);
        }
    }

    /**
     * Enters cell (newX, newY) and shows loading. It spawns 8 + difficulty monsters from
     * QUAD_TABLES, each at level levelRanges + randomInt(5); for example, difficulty 2 gives 10.
     * In a boss cell the first monster is the elite boss at base level + 5, or level 90 on stage
     * 5.
     */
    public final void startTurn(int newX, int newY) {
        effectLayer.removeAll();
        battleEnded = false;
        sceneState = 1;
        loadProgress = 0;
        unitLayer.removeAll();
        cursorX = newX;
        cursorY = newY;
        pendingEnemies = 8 + difficulty;
        int spawnCount = ByteTables.QUAD_TABLES[stageType][difficulty].length;
        if (units != null) {
            int idx = 0;
            while (idx < units.length) {
                units[idx] = null;
                idx++;
            }
        }
        units = new Monster2[pendingEnemies];
        int i = 0;
        while (i < units.length) {
            boolean isBoss = false;
            int spawnX = ByteUtils.randomInt(200, 400);
            int spawnY = ByteUtils.randomInt(10, 60);
            int spawnIdx = ByteUtils.randomInt(spawnCount);
            byte unitType = ByteTables.QUAD_TABLES[stageType][difficulty][spawnIdx][0];
            byte unitColor = ByteTables.QUAD_TABLES[stageType][difficulty][spawnIdx][1];
            int levelOffset = GameTables.levelRanges[stageType][difficulty] + ByteUtils.randomInt(5);
            if (i == 0 && isBossStage()) {
                unitType = ByteTables.PAIR_TABLES[stageType][0];
                unitColor = ByteTables.PAIR_TABLES[stageType][1];
                levelOffset = GameTables.levelRanges[stageType][difficulty] + 5;
                isBoss = true;
                if (stageType == 5) {
                    levelOffset = 90;
                }
            }
            units[i] = (Monster2)Monster2.create(this, getActor(unitType, unitColor), unitType, unitColor, spawnX, spawnY);
            units[i].setElite(isBoss);
            units[i].setLevel(levelOffset);
            units[i].restoreLimits(true);
            unitLayer.add(units[i]);
            i++;
        }
        if (player == null) {
            player = (PlayerUnit)PlayerUnit.createUnit(this, getActor(PlayerStats.playerIndex, 0), PlayerStats.playerIndex, 40, 40);
            player.setFacing(0);
            player.restoreLimits(true);
        } else {
            player.stopActions();
            player.placeAt(40, 40, 0);
            player.stopActions();
            player.setFacing(0);
        }
        unitLayer.add(player);
        // Clearing bit 8 and setting bit 4 moves the cell from reachable to entered; revealedCells
        // never exceeds totalCells.
        cells[cursorX][cursorY] &= ~8;
        addFlag(cursorX, cursorY, (byte)4);
        revealedCells = Math.min(revealedCells + 1, totalCells);
    }

    public final StatusBar getBottomBar() {
        return bottomBar;
    }

    public final HitEffect2 getComboCounter() {
        return comboCounter;
    }

    public final PlayerUnit getPlayer() {
        return player;
    }

    public final Monster2[] getUnits() {
        return units;
    }

    public final SortedPanel getUnitLayer() {
        return unitLayer;
    }

    public final PhasedActor getEffectLayer() {
        return effectLayer;
    }

    public final PhasedActor getOverlayLayer() {
        return overlayLayer;
    }

    /**
     * Flags 1, 512 and 8192 fire skills 0 to 2, 32768 opens the shop and 65536 opens the main
     * menu. Flag 128 opens a map of 24 px per cell plus 8, centred by (screen - map) >> 1 and 62
     * px taller. For example, 5 columns by 4 rows gives 128 x 104, shown 166 px high.
     */
    public final void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
            case 1:
                player.useSkill(0);
                return;
            case 128: {
                int mapWidth = 24 * cells[0].length + 8;
                int mapHeight = 24 * cells.length + 8;
                System.out.println(new StringBuffer("W=").append(mapWidth).append(" H=").append(mapHeight).toString());
                add(new ZoneMapScreen(this, getWidth() - mapWidth >> 1, getHeight() - mapHeight >> 1, mapWidth, mapHeight + 62, cursorX, cursorY, false));
                break;
            }
            case 512:
                player.useSkill(1);
                return;
            case 8192:
                player.useSkill(2);
                return;
            case 32768:
                add(new ShopMenu(this));
                return;
            case 65536:
                add(new MainMenu(this));
                return;
            default:
                break;
        }
    }

    public final void onRelease(BitFlagEvent event) {
        if (skipFirstInput) {
            skipFirstInput = false;
            return;
        }
        // Attack keys are checked first, and an attack event applies no movement.
        if (event.hasFlag(16384) || event.hasFlag(32)) {
            player.attack();
            return;
        }
        // Movement applies only in player states 0 and 1. Each step sets walking speed 6.
        if ((event.hasFlag(4096) || event.hasFlag(16)) && (player.getState() == 0 || player.getState() == 1)) {
            // Each step targets 8 px from the current position and keeps the other axis's target.
            // A vertical step reads getTargetX after a horizontal one, so two directions in one
            // event combine into a diagonal move.
            player.moveTo(player.getX() - 8, player.getTargetY());
            player.setTargetSpeed(6);
        }
        if ((event.hasFlag(2048) || event.hasFlag(64)) && (player.getState() == 0 || player.getState() == 1)) {
            player.moveTo(player.getX() + 8, player.getTargetY());
            player.setTargetSpeed(6);
        }
        if ((event.hasFlag(524288) || event.hasFlag(4)) && (player.getState() == 0 || player.getState() == 1)) {
            player.moveTo(player.getTargetX(), player.getY() - 8);
            player.setTargetSpeed(6);
        }
        if ((event.hasFlag(1024) || event.hasFlag(256)) && (player.getState() == 0 || player.getState() == 1)) {
            player.moveTo(player.getTargetX(), player.getY() + 8);
            player.setTargetSpeed(6);
        }
    }
}
