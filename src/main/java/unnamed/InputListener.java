package unnamed;

/**
 * Receives key input: onPress a single pressed key, onRelease the mask of all held keys, every
 * tick.
 */
public interface InputListener {
    void onPress(BitFlagEvent event);

    /**
     * The flags may hold several key bits at once, so test bits rather than whole values.
     */
    void onRelease(BitFlagEvent event);
}
