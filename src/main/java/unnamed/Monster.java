/*
 * Models a battle creature whose size, layer rule and effect height come from per-type tables
 * indexed by getIndex(), and whose stats grow linearly with its level. Each tick onUpdate2 moves
 * it first: pending and decayRate drive its height in the air, moveDistance eases toward
 * targetSpeed on the ground, and it walks toward targetX/targetY. Then updateState dispatches on
 * the phase number, 0 to 4, which idle, moveTo, startFalling, startDying and startHit set.
 * receiveAttack decides whether a hitbox lands and rolls evasion and critical hits. takeHit then
 * cuts HP, launches and knocks the monster back, and shows a DamageNumber.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public class Monster extends ActorView {
    /**
     * Three sizes per type, passed to the Hitbox after x, y and depth 0. All three tables have 19
     * entries, so a type index must lie in 0–18.
     */
    private static final int[][] TYPE_STATS;
    /**
     * Swaps which layer setDirection picks for each facing.
     */
    private static final boolean[] SOLID_TYPES;
    /**
     * Vertical offset for the hit effect spawned in receiveAttack.
     */
    private static final int[] HEIGHT_OFFSETS;
    private long hp;
    private long mp;
    /**
     * Ticks to stay in phase 2 after the monster has landed and stopped sliding; updateState
     * counts them down.
     */
    private int waitTicks;
    /**
     * Level multiplier for the stat growth rows. It is 0 until setScale or setLevel runs, and at
     * least 1 after.
     */
    private int scale;
    private int decayRate;
    /**
     * Vertical speed in depth units per tick. Each airborne tick adds it to depth and then lowers
     * it by decayRate, so the monster rises, peaks and falls.
     */
    private int pending;
    /**
     * Current pixels moved per tick, used for both walking and knockback slides.
     */
    private int moveDistance;
    private int targetSpeed;
    private int targetX;
    private int targetY;
    /**
     * When false, onUpdate2 does no movement and startFalling does nothing, but updateState still
     * runs.
     */
    private boolean autoStep;
    /**
     * When true, takeHit still deals damage but skips lift, facing and knockback.
     */
    private boolean locked;
    private int direction;
    
    public Monster(final BattleScene owner, final TileSheet tileSheet, final int type, final int x, final int y) {
        // The hitbox starts at (x, y) with depth 0, and its size comes from the type's row, e.g.
        // type 12 gives 80, 16, 64000.
        super(owner, tileSheet, type, new Hitbox(x, y, 0, Monster.TYPE_STATS[type][0], Monster.TYPE_STATS[type][1], Monster.TYPE_STATS[type][2]));
        this.decayRate = 0;
        this.pending = 0;
        this.moveDistance = 0;
        this.targetSpeed = 0;
        this.targetX = 0;
        this.targetY = 0;
        this.autoStep = true;
        this.direction = 1;
        this.setHighlighted(true);
        this.decayRate = 1000;
        // The target starts at the spawn point, so the first ticks do not walk anywhere.
        this.targetX = x;
        this.targetY = y;
    }
    
    public final void setLocked(final boolean locked) {
        this.locked = locked;
    }
    
    public final void setAutoStep(final boolean autoStep) {
        this.autoStep = autoStep;
    }
    
    /**
     * Both aliases only switch autoStep.
     */
    public final void setAttackLaunched(final boolean autoStep) { this.setAutoStep(autoStep); }
    
    public final void setCancelable(final boolean autoStep) { this.setAutoStep(autoStep); }
    
    public final int getDirection() {
        return this.direction;
    }
    
    public final int getFacing() { return this.getDirection(); }
    
    /**
     * Only 0 and 1 change the layer. Non-solid types use layer 0 for direction 0 and layer 2 for
     * direction 1, and solid types use the reverse. Any other value is stored and the layer is
     * left as it was.
     */
    public final void setDirection(final int direction) {
        this.direction = direction;
        if (this.direction == 0) {
            if (!Monster.SOLID_TYPES[this.getIndex()]) {
                this.setLayer(0);
            }
            else {
                this.setLayer(2);
            }
        }
        else if (this.direction == 1) {
            if (Monster.SOLID_TYPES[this.getIndex()]) {
                this.setLayer(0);
            }
            else {
                this.setLayer(2);
            }
        }
    }
    
    public final int getTargetX() {
        return this.targetX;
    }
    
    public final int getTargetY() {
        return this.targetY;
    }
    
    /**
     * Clamps to 0 and, when there is a parent, to its width and height. With a parent width of
     * 240, setTarget(300, -5) stores (240, 0).
     */
    public final void setTarget(int n, int n2) {
        if (n < 0) {
            n = 0;
        }
        if (n2 < 0) {
            n2 = 0;
        }
        if (this.getParent() != null) {
            if (n > this.getParent().getWidth()) {
                n = this.getParent().getWidth();
            }
            if (n2 > this.getParent().getHeight()) {
                n2 = this.getParent().getHeight();
            }
        }
        this.targetX = n;
        this.targetY = n2;
    }
    
    public final void setTargetFrom(final Point point) {
        this.setTarget(point.x, point.y);
    }
    
    public final void setPending(final int pending) {
        this.pending = pending;
    }
    
    public final int getMoveDistance() {
        return this.moveDistance;
    }
    
    public final void setMoveDistance(final int moveDistance) {
        this.moveDistance = moveDistance;
    }
    
    public final void setTargetSpeed(final int targetSpeed) {
        this.targetSpeed = targetSpeed;
    }
    
    protected final void onUpdate2(final TickCounter tickCounter) {
        if (this.autoStep) {
            // Airborne step. After takeHit with lift 5000, depth and pending both start at 5000.
            // The next ticks give depths 10000, 14000, 17000, 19000, 20000 and 20000, and then
            // pending turns negative and the monster comes down.
            if (this.getDepth() > 0) {
                final int x = this.getX();
                final int y = this.getY();
                final int depth = this.getDepth();
                final int pending = this.pending;
                this.setPositionDepth(x, y, depth + pending);
                this.pending -= this.decayRate;
            }
            else if (this.moveDistance != this.targetSpeed) {
                if (this.moveDistance > this.targetSpeed) {
                    --this.moveDistance;
                }
                else {
                    ++this.moveDistance;
                }
            }
            if (this.moveDistance != 0) {
                // Each axis moves at most moveDistance and never past the target, x first and then
                // y. From (10, 10) toward (13, 30) at speed 4, the next position is (13, 14).
                if (this.targetX != this.getX() || this.targetY != this.getY()) {
                    if (this.targetX != this.getX()) {
                        if (this.targetX > this.getX()) {
                            this.setPosition(Math.min(this.targetX, this.getX() + this.moveDistance), this.getY());
                        }
                        else {
                            this.setPosition(Math.max(this.targetX, this.getX() - this.moveDistance), this.getY());
                        }
                    }
                    if (this.targetY != this.getY()) {
                        if (this.targetY > this.getY()) {
                            this.setPosition(this.getX(), Math.min(this.targetY, this.getY() + this.moveDistance));
                        }
                        else {
                            this.setPosition(this.getX(), Math.max(this.targetY, this.getY() - this.moveDistance));
                        }
                    }
                }
            }
        }
        // This runs even with autoStep off, so the phase logic keeps going.
        this.updateState(tickCounter);
    }
    
    /**
     * Each stat is the type's base value plus its growth value times the level, so base 100 and
     * growth 20 at level 3 give 160. getMaxHp through getCriticalChance read columns 0–5 in that
     * order.
     */
    public long getMaxHp() {
        return GameTables.baseStats[this.getIndex()][0] + GameTables.statGrowth[this.getIndex()][0] * this.scale;
    }
    
    public long getMaxMp() {
        return GameTables.baseStats[this.getIndex()][1] + GameTables.statGrowth[this.getIndex()][1] * this.scale;
    }
    
    public long getAttackPower() {
        return GameTables.baseStats[this.getIndex()][2] + GameTables.statGrowth[this.getIndex()][2] * this.scale;
    }
    
    public long getDefence() {
        return GameTables.baseStats[this.getIndex()][3] + GameTables.statGrowth[this.getIndex()][3] * this.scale;
    }
    
    public long getEvasion() {
        return GameTables.baseStats[this.getIndex()][4] + GameTables.statGrowth[this.getIndex()][4] * this.scale;
    }
    
    public long getCriticalChance() {
        return GameTables.baseStats[this.getIndex()][5] + GameTables.statGrowth[this.getIndex()][5] * this.scale;
    }
    
    public int getBonus() {
        return 0;
    }
    
    /**
     * Levels below 1 are raised to 1.
     */
    public final void setScale(final int level) {
        this.scale = Math.max(1, level);
    }
    
    public final int getScale() {
        return this.scale;
    }
    
    public final void setLevel(final int level) { this.setScale(level); }
    
    public final int getLevel() { return this.getScale(); }
    
    /**
     * Gives 0 instead of the type index whenever MainCanvas.checkIntegrity1() returns true.
     */
    public final int getSafeTypeIndex() {
        if (MainCanvas.checkIntegrity1()) {
            return 0;
        }
        return this.getIndex();
    }
    
    /**
     * Only phase 3, which startDying enters, counts as not alive.
     */
    public boolean isAlive() {
        return this.getPhase() != 3;
    }
    
    /**
     * With refill, HP and MP are set to the current maxima. Without it, values above a lowered
     * maximum are cut down to it and lower values are kept.
     */
    public void restoreLimits(final boolean refill) {
        if (refill) {
            this.setHp(this.getMaxHp());
            this.mp = this.getMaxMp();
        }
        else {
            this.setHp(Math.min(this.hp, this.getMaxHp()));
            this.mp = Math.min(this.mp, this.getMaxMp());
        }
    }
    
    protected void updateState(final TickCounter tickCounter) {
        switch (this.getPhase()) {
            // Phase 0 clears any leftover speed so the monster does not drift.
            case 0: {
                this.setActive(true);
                if (this.targetSpeed != 0) {
                    this.targetSpeed = 0;
                    this.moveDistance = 0;
                }
                return;
            }
            // Phase 1 returns to phase 0 on arrival. Otherwise it faces the target: direction 0
            // for a target to the right, 1 for one to the left, and unchanged for a purely
            // vertical move.
            case 1: {
                this.setActive(true);
                if (this.targetX == this.getX() && this.targetY == this.getY()) {
                    this.idle();
                    break;
                }
                if (this.targetX != this.getX()) {
                    if (this.targetX > this.getX()) {
                        this.setDirection(0);
                        break;
                    }
                    this.setDirection(1);
                }
                return;
            }
            // Phase 2, entered by a hit: mode 0 switches to 1 once the monster starts to come
            // down.
            case 2: {
                if (this.getMode() == 0) {
                    if (this.getDepth() > 0) {
                        if (this.pending < 0) {
                            this.setMode(1);
                        }
                    }
                }
                else if (this.getDepth() <= 0) {
                    if (this.pending < -4000) {
                        this.pending = 2000;
                        this.setPositionDepth(this.getX(), this.getY(), this.getDepth() + 1);
                    }
                }
                // Knockback slide: direction 0 moves left and 1 moves right, and the target
                // follows so the walk in onUpdate2 does not pull back. On the ground with no lift,
                // knockback 4 slides 3, 2 and then 1 pixels, because the speed eases first each
                // tick.
                if (this.moveDistance != 0) {
                    if (this.direction == 0) {
                        this.setPosition(this.getX() - this.moveDistance, this.getY());
                        this.setTarget(this.getX(), this.getY());
                        break;
                    }
                    this.setPosition(this.getX() + this.moveDistance, this.getY());
                    this.setTarget(this.getX(), this.getY());
                    break;
                }
                // Once still and on the ground, the monster waits out waitTicks. Then it returns
                // to phase 0, or starts dying if no HP is left.
                if (this.getDepth() <= 0) {
                    if (this.waitTicks > 0) {
                        --this.waitTicks;
                        break;
                    }
                    if (this.hp > 0L) {
                        this.idle();
                        break;
                    }
                    this.startDying();
                }
                return;
            }
            // Phase 3 calls the onLanded hook, which is empty here, once isDone() and isReady()
            // both hold.
            case 3: {
                this.setActive(false);
                if (this.isDone() && this.isReady()) {
                    this.onLanded();
                }
                return;
            }
            case 4: {
                this.onAttackEnd(tickCounter);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Slides the opposite way to phase 2: direction 1 moves left and 0 moves right. It returns to
     * phase 0 once isDone() and isReady() hold.
     */
    protected void onAttackEnd(final TickCounter tickCounter) {
        this.setActive(false);
        if (this.isDone() && this.isReady()) {
            this.idle();
        }
        if (this.moveDistance != 0) {
            if (this.direction == 1) {
                this.setPosition(this.getX() - this.moveDistance, this.getY());
                this.setTarget(this.getX(), this.getY());
            }
            else {
                this.setPosition(this.getX() + this.moveDistance, this.getY());
                this.setTarget(this.getX(), this.getY());
            }
        }
    }
    
    /**
     * Setting the target to the current position cancels any walk still under way.
     */
    public final void idle() {
        this.setPhase(0);
        this.setTarget(this.getX(), this.getY());
    }
    
    public void onLanded() {
    }
    
    /**
     * The phase only changes when the monster is not already walking, so repeated calls just set a
     * new target.
     */
    public final void moveTo(final int n, final int n2) {
        if (this.getPhase() != 1) {
            this.setPhase(1);
        }
        this.setTarget(n, n2);
    }
    
    /**
     * With autoStep off a hit leaves the phase unchanged.
     */
    public void startFalling() {
        if (!this.autoStep) {
            return;
        }
        this.setPhase(2);
    }
    
    public void startDying() {
        this.setTargetFrom(this.getPosition());
        this.setPhase(3);
    }
    
    /**
     * Only an idle or walking monster enters phase 4; any other phase is left as it is.
     */
    public void startHit() {
        switch (this.getPhase()) {
            case 0:
            case 1: {
                this.setPhase(4);
            }
            default: {}
        }
    }
    
    /**
     * Does nothing when MainCanvas.checkIntegrity0() returns true. Otherwise, with a parent, the
     * position is clamped to 0 up to the parent's width and height before it is passed on, and the
     * size is left as given.
     */
    public final void setBounds(int n, int n2, final int n3, final int n4) {
        if (MainCanvas.checkIntegrity0()) {
            return;
        }
        if (this.getParent() != null) {
            if (n < 0) {
                n = 0;
            }
            if (n2 < 0) {
                n2 = 0;
            }
            if (n > this.getParent().getWidth()) {
                n = this.getParent().getWidth();
            }
            if (n2 > this.getParent().getHeight()) {
                n2 = this.getParent().getHeight();
            }
        }
        super.setBounds(n, n2, n3, n4);
    }
    
    /**
     * Clamps the same way as setBounds, and with a parent it also keeps the third coordinate at 0
     * or above.
     */
    public final void setFullBounds(int n, int n2, int n3, final int n4, final int n5, final int n6) {
        if (MainCanvas.checkIntegrity0()) {
            return;
        }
        if (this.getParent() != null) {
            if (n < 0) {
                n = 0;
            }
            if (n2 < 0) {
                n2 = 0;
            }
            if (n3 < 0) {
                n3 = 0;
            }
            if (n > this.getParent().getWidth()) {
                n = this.getParent().getWidth();
            }
            if (n2 > this.getParent().getHeight()) {
                n2 = this.getParent().getHeight();
            }
        }
        super.setFullBounds(n, n2, n3, n4, n5, n6);
    }
    
    public final long getHp() {
        return this.hp;
    }
    
    public final long getMp() {
        return this.mp;
    }
    
    public void setHp(final long hp) {
        this.hp = hp;
    }
    
    public final void setMp(final long mp) {
        this.mp = mp;
    }
    
    public Hitbox getHitBox() {
        return this.getHitArea();
    }
    
    public final Hitbox getAttackBox() { return this.getHitBox(); }
    
    /**
     * Returns a value in per-mille that grows with the defence and shrinks as n rises. For example,
     * defence 200000 with n = 0 gives 200000 × 1000 / 400000 = 500. It reaches 0 when the defence
     * is 0, and the divisor is 0 when the defence equals -(200000 + n×10000).
     */
    public long getDefenceFactor(final int n) {
        final long defence = this.getDefence();
        return defence * 1000L / (defence + (200000 + n * 10000));
    }
    
    public final void drawSelf(final GraphicsWrapper graphicsWrapper, final int n, final int n2, final int n3, final int n4) {
        super.drawSelf(graphicsWrapper, n, n2, n3, n4);
    }
    
    public boolean canAct() {
        return true;
    }
    
    /**
     * Returns true whenever the box test passes, whether the attack hits or is dodged. Returns
     * false when canAct() is false, there is no parent, the monster is in phase 3, or the test
     * fails.
     */
    public boolean receiveAttack(final Monster attacker, final Hitbox hitbox, final long damage, final int waitTicks, final int knockback, final int lift, final int sparkKind) {
        if (!this.canAct()) {
            return false;
        }
        if (this.getParent() != null && this.isAlive()) {
            final Hitbox hitArea = this.getHitArea();
            final int left = hitArea.left;
            final int top = hitArea.top;
            final int startX = hitArea.startX;
            final int width = hitArea.width;
            final int height = hitArea.height;
            final int extent = hitArea.extent;
            boolean b = false;
            // b can become true only when both boxes have a positive extent, width and height.
            if (extent > 0 && hitbox.extent > 0) {
                final int startX2 = hitbox.startX;
                final int n6 = startX + extent;
                final int n7 = startX2 + hitbox.extent;
                if ((n6 < startX || n6 > startX2) && (n7 < startX2 || n7 > startX)) {
                    final int n8 = height;
                    final int n9 = width;
                    final int n10 = top;
                    final int n11 = left;
                    final Box box = hitbox;
                    final int width2 = hitbox.width;
                    final int height2 = box.height;
                    boolean b2 = false;
                    if (n9 > 0 && n8 > 0 && width2 > 0 && height2 > 0) {
                        final int left2 = box.left;
                        final int top2 = box.top;
                        final int n12 = n9 + n11;
                        final int n13 = n8 + n10;
                        final int n14 = width2 + left2;
                        final int n15 = height2 + top2;
                        // a hit only when no box edge lies inside the other box's range
                        b2 = !(n12 >= n11 && n12 <= left2 || n13 >= n10 && n13 <= top2
                                || n14 >= left2 && n14 <= n11 || n15 >= top2 && n15 <= n10);
                    }
                    b = b2;
                }
            }
            if (b) {
                // The attack lands when a roll of 0–999 exceeds this monster's evasion, so evasion
                // acts as a per-mille chance to dodge. A miss shows a message effect but still
                // returns true.
                if (ByteUtils.randomBelow(1000) > this.getEvasion()) {
                    this.setTargetFrom(this.getPosition());
                    this.targetSpeed = 0;
                    this.moveDistance = 0;
                    // Damage is scaled down by the defence factor and never drops below 1000.
                    // DamageNumber later shows it divided by 1000.
                    long dealt = Math.max(1000L, ByteUtils.scale(1000L - this.getDefenceFactor(attacker.scale), 1000L, damage));
                    boolean critical = false;
                    // On a roll within the attacker's critical chance, a PlayerCharacter deals
                    // double damage. Any other attacker's damage is scaled by statCap relative to
                    // 100.
                    if (ByteUtils.randomBelow(1000) <= attacker.getCriticalChance()) {
                        if (attacker instanceof PlayerCharacter) {
                            dealt += dealt;
                        }
                        else {
                            dealt = ByteUtils.scale(PlayerStats.statCap, 100L, dealt);
                        }
                        critical = true;
                    }
                    this.takeHit(attacker, critical, dealt, waitTicks, knockback, lift);
                    // The hit effect is placed up to ±16 away on each axis. Its vertical offset is
                    // also shifted by the type's height offset and raised by the airborne height
                    // in pixels (depth / 1000).
                    final int a2 = ByteUtils.randomBetween(-16, 16);
                    final int a3 = ByteUtils.randomBetween(-16, 16);
                    this.addEffect(new Coin(this, a2, a3 + Monster.HEIGHT_OFFSETS[this.getIndex()] - this.getDepth() / 1000, sparkKind));
                    // Lets the attacker react through its onHitLanded hook, which is empty here.
                    attacker.onHitLanded();
                    return true;
                }
                // On a dodge, an icon appears at the same jittered spot a damage number would use.
                this.getOwner().getOverlayLayer().add(new RisingMessageIcon(this.getX() + ByteUtils.randomBetween(-8, 8), this.getY() - 16 - this.getDepth() / 1000 + ByteUtils.randomBetween(-8, 8)));
                return true;
            }
        }
        return false;
    }
    
    /**
     * HP never drops below 0. Knockback is skipped while the monster is locked,
     * but the damage still applies and the number is still shown.
     */
    public void takeHit(final Monster attacker, final boolean critical, final long damage, final int waitTicks, final int knockback, final int lift) {
        // startFalling runs even at 0 HP. The monster then enters phase 2, which calls startDying
        // once it settles.
        this.setHp(Math.max(0L, this.hp - damage));
        this.startFalling();
        if (!this.locked) {
            if (this.getDepth() <= 0) {
                this.pending = lift;
                this.setPositionDepth(this.getX(), this.getY(), this.getDepth() + lift);
            }
            else {
                // A monster that is already airborne gets an extra pop, but pending never rises
                // above lift.
                this.pending = Math.min(lift, this.pending + lift);
            }
            // An attacker to the left gives direction 1, which phase 2 slides to the right, away
            // from it. An attacker at the same x counts as being on the right.
            if (attacker.getX() < this.getX()) {
                this.setDirection(1);
            }
            else {
                this.setDirection(0);
            }
            this.moveDistance = knockback;
            this.targetSpeed = 0;
            this.waitTicks = waitTicks;
        }
        // Shows the damage in whole units (damage / 1000). The figure drifts toward the new
        // facing, and a critical hit adds the background image.
        this.getOwner().getOverlayLayer().add(new DamageNumber(damage / 1000L, this.getX() + ByteUtils.randomBetween(-8, 8), this.getY() - 16 - this.getDepth() / 1000 + ByteUtils.randomBetween(-8, 8), this.direction, critical));
    }
    
    public void onHitLanded() {
    }
    
    static {
        TYPE_STATS = new int[][] { { 40, 16, 64000 }, { 32, 16, 64000 }, { 32, 16, 64000 }, { 48, 16, 64000 }, { 20, 16, 64000 }, { 40, 16, 64000 }, { 20, 16, 64000 }, { 32, 16, 64000 }, { 32, 16, 64000 }, { 20, 16, 32000 }, { 48, 16, 64000 }, { 32, 16, 64000 }, { 80, 16, 64000 }, { 72, 16, 64000 }, { 32, 16, 64000 }, { 24, 12, 32000 }, { 40, 16, 64000 }, { 32, 16, 64000 }, { 32, 16, 64000 } };
        SOLID_TYPES = new boolean[] { false, false, false, true, false, false, true, false, true, true, false, true, true, true, true, true, false, false, false };
        HEIGHT_OFFSETS = new int[] { -30, -30, -30, -20, -36, -34, -30, -40, -26, -32, -36, -36, -38, -38, -36, -12, -30, -30, -30 };
    }
}
