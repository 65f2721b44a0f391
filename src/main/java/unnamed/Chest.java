package unnamed;

/**
 * Treasure chest battle unit: inactive when created, unit stat values, and no experience reward.
 */
public final class Chest extends Monster2 {

    public Chest(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y) {
        super(battle, sheet, type, variant, x, y);
        this.setPositionDepth(x, y, 128000);
        this.active = false;
    }

    public final String getName() {
        return "Rương";
    }

    public final long getMaxHp() {
        // Returns 1 rather than 0, which keeps this usable as a divisor, such as the HP bar's
        // maximum.
        return 1L;
    }

    public final long getMaxMp() {
        return 1L;
    }

    public final long getAttackPower() {
        return 0L;
    }

    public final long getDefence() {
        return 0L;
    }

    public final long getEvasion() {
        return 0L;
    }

    public final long getCriticalChance() {
        return 0L;
    }

    public final int getExpReward() {
        return 0;
    }

    public final void startDying() {
        // The kill is reported by super.startDying; opening the chest then drops its item and
        // opens the exit.
        super.startDying();
        this.getBattle().onTapCell(this);
    }
}
