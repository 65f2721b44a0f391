package unnamed;

/**
 * A node registered as a timer with addTimer.
 */
public interface Callback {
}
