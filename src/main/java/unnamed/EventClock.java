package unnamed;

/**
 * The clock that stamps events and ticks.
 */
public final class EventClock {
    /**
     * Only static members; not instantiated.
     */
    private EventClock() {
    }

    /**
     * Wall-clock milliseconds, so it moves if the device clock is changed.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
