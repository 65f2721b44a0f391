package unnamed;

/**
 * The player's fighter in a battle: the hero PlayerStats.playerIndex with the stats of
 * PlayerStats, moved by the keys of BattleScene.
 */
public abstract class PlayerUnit extends Monster {

    /** The fighter of the running battle; BattleScene clears it on leaving. */
    public static PlayerUnit instance;

    public PlayerUnit(BattleScene scene, TileSheet sheet, int type, int x, int y) {
        super(scene, sheet, type, x, y);
        // instance is set before the stats are taken, so the newest fighter is always the one
        // referenced.
        instance = this;
        // The gear may have changed in town (upgrade, slot roll, identify): the stats are taken anew.
        PlayerStats.refreshStats();
        // The hero's level is the attacker level in the monsters' defence.
        setScale(GameData.level[PlayerStats.playerIndex]);
        // Slot 0 of the hero's equipment must hold an item; its type picks the weapon rows.
        showWeapon(GameData.equipment[PlayerStats.playerIndex][0].getType());
    }

    /** Makes the fighter of hero playerIndex (0, 1 or 2) at (x, y). */
    public static ActorView createUnit(BattleScene scene, TileSheet sheet, int playerIndex, int x, int y) {
        // Only 0, 1 and 2 make a fighter; any other index gives null.
        switch (playerIndex) {
        case 0:
            return new BattleUnit(scene, sheet, playerIndex, x, y);
        case 1:
            return new PlayerCharacter(scene, sheet, playerIndex, x, y);
        case 2:
            return new MageUnit(scene, sheet, playerIndex, x, y);
        }
        return null;
    }

    /**
     * Attributes 0 to 5 of PlayerStats are HP, MP, attack, defence, evasion and critical chance.
     */
    public long getMaxHp() {
        return PlayerStats.getAttribute(0);
    }

    public long getMaxMp() {
        return PlayerStats.getAttribute(1);
    }

    public long getAttackPower() {
        return PlayerStats.getAttribute(2);
    }

    public long getDefence() {
        return PlayerStats.getAttribute(3);
    }

    public long getEvasion() {
        return PlayerStats.getAttribute(4);
    }

    public long getCriticalChance() {
        return PlayerStats.getAttribute(5);
    }

    public final void setVelocityX(int speed) { setTargetSpeed(speed); }
    public final void setVelocityY(int distance) { setMoveDistance(distance); }

    /** Picks the sheet's rows that show the equipped weapon type. */
    public abstract void showWeapon(int weaponType);

    /** Starts skill i when it is learned and enough MP is left, spending its MP. */
    public abstract void useSkill(int skill);

    public final void attack() {
        startHit();
    }

    /** Back to idle, standing still. */
    public final void stopActions() {
        // Target speed, move distance, the pending value and mode are all zeroed, so no walk or
        // action carries over.
        idle();
        setTargetSpeed(0);
        setMoveDistance(0);
        setPending(0);
        setMode(0);
    }

    /** Puts the fighter at (x, y, z) with no walk left to do. */
    public final void placeAt(int x, int y, int z) {
        setPositionDepth(x, y, z);
        // Setting the target to the new place leaves no distance to walk.
        setTarget(x, y);
    }

    /** 0 faces right, 1 left. */
    public final void setFacing(int direction) {
        setDirection(direction);
    }

    /** Takes the hero's level again, then refills or caps HP and MP. */
    public void restoreLimits(boolean refill) {
        // The level is taken before the refill, so the caps come from the current level.
        setScale(GameData.level[PlayerStats.playerIndex]);
        super.restoreLimits(refill);
    }

    /** The hero falls: the defeat is counted and the battle's death window opens. */
    public void startDying() {
        // The death window opens only after the defeat is counted.
        super.startDying();
        getOwner().incrementDefeats();
        getOwner().openMenu();
    }
}
