/*
 * Battle enemy whose onUpdate runs a timed decision loop: every 32 ticks for elites, or 32 to 64
 * for others, it attacks when the player is within sightRange and a chanceTable roll passes, or
 * else chases, wanders or idles. Each decision reads per-kind rows of the static tables by
 * getSafeTypeIndex() - 3 and per-variant columns. Incoming damage passes through receiveAttack and
 * takeHit, which apply elite reductions and PlayerStats bonuses. An elite reaching zero HP through
 * setHp ends the battle. Other monsters get a respawn countdown from onRemoved, which tickRespawn
 * consumes and spawnAt resets.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public class Monster2 extends Monster
{
    /* Monster life */
    private int variant;
    /**
     * Tick count after which the next AI decision may run; onUpdate pushes it forward each time a
     * decision is taken.
     */
    private int nextActionTick;
    /**
     * Tick before which attack and chase are blocked; 0 means unset, and the first decision seeds
     * it.
     */
    private int cooldownEnd;
    /**
     * Starts at the maximum so tickRespawn never fires until onRemoved sets a real countdown.
     */
    private int respawnTimer = Integer.MAX_VALUE;
    /**
     * When false, onUpdate skips the whole decision loop, while super.onUpdate still runs.
     */
    protected boolean active = true;

    /* Elite monster */
    private boolean elite;

    /* Stage difficulty */
    private int difficulty;

    /**
     * The stage type is read once here and must be a valid chanceTable column, 0 to 6; the kind
     * index selects rows 0 to 15 of each table and variant selects a column 0 to 2.
     */
    public Monster2(BattleScene battle, TileSheet tiles, int type, int variant, int x, int y) {
        super(battle, tiles, type, x, y);

        this.difficulty = battle.getStageType();
        this.variant = variant;
        // The tile sheet scroll row comes from speedTable and is 0, 5 or 10 depending on kind and
        // variant.
        this.getTileset().setScrollRow(speedTable[getSafeTypeIndex() - 3][variant]);
    }

    public final boolean isElite() {
        return elite;
    }

    public final void setElite(boolean elite) {
        this.elite = elite;
    }

    /**
     * Returns false when checkIntegrity1 reports true, in state 3, or when the monster lies dead
     * on the ground (no HP, depth at or below 0, state 2, mode 1); any other case can act.
     */
    public final boolean canAct() {
        Object unused = null;

        if (MainCanvas.checkIntegrity1()) {
            return false;
        }

        if (getState() == 3) {
            return false;
        }

        if (getHp() <= 0L &&
            getDepth() <= 0 &&
            getState() == 2 &&
            getMode() == 1) {
            return false;
        }

        return true;
    }

    public final int getVariant() {
        return variant;
    }

    public final int getBonus() {
        // Codes 1 and 2 select the ring or shield bonus in takeHit; rows 12 to 15 are zero
        // and get neither.
        return kindCodes[getSafeTypeIndex() - 3];
    }

    public String getName() {
        // Indexed by kind row and variant column, like the static tables below.
        return MainCanvas.monsterNames[getSafeTypeIndex() - 3][variant];
    }

    public final int getKind() {
        return getSafeTypeIndex() - 3;
    }

    public int getExpReward() {
        // Half the square of the scale, at least 1, and ten times that for elites: scale 5 gives
        // 25 >> 1 = 12, or 120 for an elite; scale 1 gives 0, raised to 1.
        int a = Math.max(1, getScale() * getScale() >> 1);
        return elite ? a * 10 : a;
    }

    /**
     * Counts down once per call only after HP reaches zero; returns true on the tick
     * it reaches zero and every call after, since it is clamped at 0.
     */
    public final boolean tickRespawn() {
        /* No countdown while time remains */
        if (getHp() > 0L) {
            return false;
        }

        // Clamped at 0, so calls after zero cannot wrap below it; from the MAX_VALUE start, zero
        // is out of reach in practice.
        respawnTimer = Math.max(0, respawnTimer - 1);

        if (respawnTimer <= 0) {
            return true;
        }

        return false;
    }

    public final void register() {
        getBattle().getUnitLayer().add(this);
        // The companion Npc is created with code 24, one pixel below the monster, in the same unit
        // layer.
        getBattle().getUnitLayer().add(new Npc(this, 24, getX(), getY() + 1));
    }

    public final void spawnAt(int x, int y) {
        // Acts only when the monster is detached from any parent, so calling it on a monster still
        // in a layer does nothing.
        if (getParent() == null) {
            idle();
            restoreLimits(true);
            setPositionDepth(x, y, 0);
            // Reset to the maximum so a respawn does not fire again before the next onRemoved.
            respawnTimer = Integer.MAX_VALUE;
            getBattle().getUnitLayer().add(this);
            register();
        }
    }

    public final void onUpdate(TickCounter timer) {
        int direction;
        int boost;

        // The superclass update runs first on every tick, even when no decision is due or active
        // is false.
        super.onUpdate(timer);

        /* Monster randomly alternates between idle and running */
        if (active && nextActionTick < TickCounter.getCount()) {
            if (cooldownEnd == 0) {
                // For example, at count 100 with a roll of 10, cooldownEnd becomes 142.
                cooldownEnd = TickCounter.getCount() + 32 + ByteUtils.randomBelow(32);
            }

            // The move target is first set to the current position, before any state check.
            setTarget(getX(), getY());

            if (elite) {
                // Elites decide on a fixed 32-tick rhythm, which on average is faster than the 32
                // to 64 used for others.
                nextActionTick = TickCounter.getCount() + 32;
            }
            else {
                nextActionTick = TickCounter.getCount() + ByteUtils.randomBetween(32, 64);
            }

            // Decisions apply only in states 0 and 1; in any other state the pacing timers have
            // still advanced.
            switch (getState()) {
                case 0:
                case 1:
                    // Attack or chase needs the cooldown to have passed; before that, a roll below
                    // 95 for elites or 50 for others wanders within 128 pixels horizontally and 32
                    // vertically, and otherwise the monster idles.
                    if (cooldownEnd < TickCounter.getCount()) {
                        boolean attack;
                        int gradeToSkip;

                        int playerX = getBattle().getPlayer().getX();
                        int playerY = getBattle().getPlayer().getY();
                        int dx = Math.abs(playerX - getX());
                        int dy = Math.abs(playerY - getY());

                        // attack becomes true only when the player is horizontally within
                        // sightRange for this kind and variant and no more than 16 pixels away
                        // vertically; for example, kind 4 variant 0 reaches 32 pixels.
                        attack = false;

                        /* Decide to attack or move */
                        if (dx <= sightRange[getSafeTypeIndex() - 3][variant] && dy <= 16) {
                            attack = true;
                        }

                        // The chance comes from the elite or normal row at the difficulty column,
                        // and a roll above it cancels the attack; a normal monster at difficulty 0
                        // keeps the attack only on rolls up to 40.
                        gradeToSkip = chanceTable[elite ? 1 : 0][difficulty];


                        if (ByteUtils.randomBelow(100) > gradeToSkip) {
                            attack = false;
                        }

                        if (attack) {
                            /* Attack player */
                            setTargetSpeed(0);
                            setMoveDistance(0);

                            // Direction 1 faces left and is chosen when the player is at a smaller
                            // x.
                            if (getX() > playerX) {
                                setDirection(1);
                            }
                            else {
                                setDirection(0);
                            }

                            // After the hit starts, the cooldown reuses the kind's moveRange plus
                            // randomBelow(16); for example, 128 + 7 sets cooldownEnd 135 ticks
                            // ahead.
                            startHit();

                            /* Cooldown */
                            cooldownEnd = TickCounter.getCount() + moveRange[getSafeTypeIndex() - 3][variant] + ByteUtils.randomBelow(16);
                        }
                        else {
                            /* Idle or run toward player */
                            boost = difficulty * 3;
                            // Chase chance is difficulty * 3 plus 25, or plus 100 for elites:
                            // difficulty 4 gives 12 + 25 = 37 for a normal monster, while an
                            // elite's value is at least 100.
                            direction = elite ? 100 : 25;

                            /* Run toward player */
                            if (ByteUtils.randomBelow(100) < boost + direction) {
                                // The chase target lands within moveRange of the player
                                // horizontally and within 8 pixels vertically.
                                this.moveTo(playerX + ByteUtils.randomBetween(-moveRange[getSafeTypeIndex() - 3][variant], moveRange[getSafeTypeIndex() - 3][variant]), playerY + ByteUtils.randomBetween(-8, 8));
                                // Speed comes from the per-kind pauseTimes entry, for example 2
                                // for kind 6 and 6 for kind 0.
                                setTargetSpeed(pauseTimes[getSafeTypeIndex() - 3]);
                            }
                            else {
                                /* Wander nearby */
                                this.moveTo(ByteUtils.randomBetween(getX() - 128, getX() + 128), ByteUtils.randomBetween(getY() - 32, getY() + 32));
                                setTargetSpeed(pauseTimes[getSafeTypeIndex() - 3]);
                            }
                        }
                    }
                    else if ((direction = ByteUtils.randomBelow(100)) < (elite ? 95 : 50)) {
                        /* Wander nearby */
                        this.moveTo(ByteUtils.randomBetween(getX() - 128, getX() + 128), ByteUtils.randomBetween(getY() - 32, getY() + 32));
                        setTargetSpeed(pauseTimes[getSafeTypeIndex() - 3]);
                    }
                    else {
                        /* Idle */
                        idle();
                    }
                    break;
                default:
                    return;
            }
        }
    }

    public final boolean receiveAttack(Monster attacker, Hitbox hitbox, long damage, int waitTicks, int knockback, int lift, int sparkKind) {
        // Elites wait half as long, are pushed half as far and are not lifted.
        if (elite) {
            // For example, waitTicks 10 and knockback 7 become 5 and 3.
            waitTicks >>= 1;
            knockback >>= 1;
            lift = 0;
        }

        return super.receiveAttack(attacker, hitbox, damage, waitTicks, knockback, lift, sparkKind);
    }

    public final void startFalling() {
        super.startFalling();
        // Every fall counts one combo hit, including the fall that setHp starts for a defeated
        // elite.
        getBattle().getComboCounter().registerHit();
    }

    public final void takeHit(Monster attacker, boolean critical, long amount, int waitTicks, int knockback, int lift) {
        long adj;

        adj = amount;

        // Bonus code 1 scales the damage through scaledRoll with 100 + ringBonus over 100, and
        // code 2 does the same with shieldBonus; each kind has one code, so at most one of them
        // applies.
        if (getBonus() == 1) {
            if (PlayerStats.ringBonus > 0) {
                adj = ByteUtils.scaledRoll(100 + PlayerStats.ringBonus, 100L, amount);
            }
        }

        if (getBonus() == 2) {
            if (PlayerStats.shieldBonus > 0) {
                adj = ByteUtils.scaledRoll(100 + PlayerStats.shieldBonus, 100L, amount);
            }
        }

        if (PlayerStats.weaponPower > 0) {
            // Weapon power is added after the percentage step, so that step never scales it.
            adj += PlayerStats.weaponPower;
        }

        // Heals the attacker by helmetBonus per mille of the adjusted damage, capped at its scaled
        // maximum.
        if (PlayerStats.helmetBonus > 0) {
            long scaled = ByteUtils.scaledRoll(PlayerStats.helmetBonus, 1000L, adj);
            attacker.setHp(Math.min(attacker.getMaxHp(), attacker.getHp() + scaled));
        }

        /* Update stats */
        super.takeHit(attacker, critical, adj, waitTicks, knockback, lift);
        // The bottom bar is pointed at this monster after every hit.
        getBattle().getBottomBar().setTarget(this);

        // The record uses the original amount, not adj, divided by 1000 and truncated to int, and
        // replaces stats column 1 for the current player only if larger; for example, 45678
        // records 45.
        amount /= 1000L;
        GameData.stats[PlayerStats.playerIndex][1] = Math.max(GameData.stats[PlayerStats.playerIndex][1], (int)amount);
    }

    public void startDying() {
        // After the superclass starts dying, the battle counts one action and is told about this
        // unit.
        super.startDying();
        getBattle().incrementActions();
        getBattle().onUnitHit(this);
    }

    public final boolean isAlive() {
        Object unused = null;

        // Reports dead whenever checkIntegrity0 is true, before any HP check.
        if (MainCanvas.checkIntegrity0()) {
            return false;
        }

        /* Elite stays alive while time remains */
        if (elite) {
            // Elite liveness uses HP alone, so HP 1 is alive and HP 0 is dead, without consulting
            // super.isAlive.
            if (getHp() > 0L) {
                return true;
            }

            return false;
        }

        return super.isAlive();
    }

    public final void setHp(long limit) {
        super.setHp(limit);

        if (elite && limit <= 0L) {
            /* Elite defeated: end the battle */
            setTargetSpeed(0);
            setMoveDistance(8);
            setPending(4000);
            setLocked(false);
            setAutoStep(true);
            // Depth becomes at least 8000: a depth of 300 becomes 8000, while 9000 stays.
            setPositionDepth(getX(), getY(), Math.max(getDepth(), 8000));
            // endBattle runs before startFalling, so the battle has ended by the time the combo
            // hit is registered.
            getBattle().endBattle(this);
            startFalling();
        }
    }

    public final void onLanded() {
        // Any landing removes the monster from its parent, which lets a later spawnAt pass its
        // detached check.
        getParent().remove(this);
    }

    public final void onRemoved() {
        if (!elite) {
            // Only non-elites get a countdown of randomBetween(160, 200) tickRespawn calls; an
            // elite keeps its existing value, which starts at MAX_VALUE.
            respawnTimer = ByteUtils.randomBetween(160, 200);
        }
    }

    /**
     * Returns a new subclass instance for each type code 3 to 16; any other code yields null.
     */
    public static ActorView create(BattleScene battleScene, TileSheet tileSheet, int type, int variant, int col, int row) {
        switch (type) {
            default:
                break;
            case 3:
                return new SkillButton(battleScene, tileSheet, type, variant, col, row);
            case 4:
                return new TeleportButton(battleScene, tileSheet, type, variant, col, row);
            case 5:
                return new ActionLabel(battleScene, tileSheet, type, variant, col, row);
            case 6:
                return new ShooterMonster(battleScene, tileSheet, type, variant, col, row);
            case 7:
                return new Cannon(battleScene, tileSheet, type, variant, col, row);
            case 8:
                return new ShotSprite(battleScene, tileSheet, type, variant, col, row);
            case 9:
                return new SkillLabel(battleScene, tileSheet, type, variant, col, row);
            case 10:
                return new PlayerSprite(battleScene, tileSheet, type, variant, col, row);
            case 11:
                return new Mob(battleScene, tileSheet, type, variant, col, row);
            case 12:
                return new Fighter(battleScene, tileSheet, type, variant, col, row);
            case 13:
                return new Enemy(battleScene, tileSheet, type, variant, col, row);
            case 14:
                return new BattleUnit2(battleScene, tileSheet, type, variant, col, row);
            case 15:
                return new Chest(battleScene, tileSheet, type, variant, col, row);
            case 16:
                return new ShooterUnit(battleScene, tileSheet, type, variant, col, row);
        }
        return null;
    }

    /**
     * One bonus code per kind row; indices 0 to 11 are set and the rest stay 0.
     */
    private static final byte[] kindCodes;
    /**
     * Scroll rows per kind and variant, read by the constructor; all-zero rows keep row 0.
     */
    private static final int[][] speedTable;
    private static int[] pauseTimes;
    /**
     * Row 0 is for normal monsters and row 1 for elites, and the column is the stage difficulty 0
     * to 6; the attack roll is compared against the value.
     */
    private static final int[][] chanceTable;

    /**
     * Horizontal attack reach per kind and variant; row 12 is all zero, so that kind attacks only
     * when the player is at the same x.
     */
    private static int[][] sightRange;
    /**
     * Per kind and variant, this sets the chase spread around the player and the base attack
     * cooldown.
     */
    private static int[][] moveRange;

    static
    {
        byte[] bArr = new byte[16];
        bArr[0] = 1;
        bArr[1] = 2;
        bArr[2] = 1;
        bArr[3] = 1;
        bArr[4] = 2;
        bArr[5] = 2;
        bArr[6] = 2;
        bArr[7] = 1;

        bArr[8] = 1;
        bArr[9] = 1;
        bArr[10] = 2;
        bArr[11] = 1;

        kindCodes = bArr;
        int[][] iArr = {
                new int[3], {0, 5, 10}, {0, 5, 10}, new int[3],
                {0, 5, 10}, {0, 5, 0}, {0, 5, 10}, new int[3],
                new int[3], new int[3], new int[3], new int[3],
                {0, 5, 0}, new int[3], new int[3], new int[3]
        };
        speedTable = iArr;

        int[] iArr2 = {96, 128, 108, 200, 48, 96, 80, 80, 240, 240, 240, 240, 0, 240, 240, 240};
        pauseTimes = iArr2;
        // Every literal entry except index 12 is overwritten below, so kind 12 keeps speed 0 and
        // the others end up 2, 3 or 6.
        pauseTimes[0] = 6;
        pauseTimes[1] = 3;
        pauseTimes[2] = 3;
        pauseTimes[3] = 3;
        pauseTimes[4] = 6;
        pauseTimes[5] = 3;
        pauseTimes[6] = 2;
        pauseTimes[7] = 3;
        pauseTimes[8] = 6;
        pauseTimes[9] = 3;
        pauseTimes[10] = 6;
        pauseTimes[11] = 6;
        pauseTimes[13] = 6;
        pauseTimes[14] = 6;
        pauseTimes[15] = 6;

        sightRange = new int[][]{
                {80, 80, 80}, {48, 48, 160}, {64, 64, 64}, {160, 160, 160},
                {32, 32, 32}, {64, 160, 160}, {48, 48, 48}, {160, 160, 160},
                {240, 240, 240}, {240, 240, 240}, {240, 240, 240},
                {240, 240, 240}, new int[3], {160, 160, 160},
                {640, 640, 640}, {640, 640, 640}
        };
        moveRange = new int[][]{
                {128, 128, 128}, {128, 128, 128}, {128, 128, 128}, {128, 128, 128},
                {128, 128, 128}, {128, 128, 128}, {128, 128, 128}, {64, 64, 64},
                {64, 64, 64}, {64, 64, 64}, {64, 64, 64}, {64, 64, 64},
                new int[3], {64, 64, 64}, {48, 48, 48}, {48, 48, 48}
        };

        /* Chance to attack when in range */
        chanceTable = new int[][]{
                {40, 50, 70, 80, 90, 100, 100},    /* Monster */
                {60, 70, 85, 85, 100, 100, 100}    /* Elite */
        };
    }
}
