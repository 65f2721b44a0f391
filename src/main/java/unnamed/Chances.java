package unnamed;

/**
 * Chances out of 100000 that a dropped item gets at least one, two or three slots.
 */
public final class Chances {
    /**
     * Falling order: 30000 is 30% for one slot, 10000 is 10% for two, 2000 is 2% for three.
     */
    public static final int[] thresholds = { 30000, 10000, 2000 };
}
