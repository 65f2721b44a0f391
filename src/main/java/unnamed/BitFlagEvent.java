package unnamed;

public final class BitFlagEvent extends IdentifiedItem
{
    private int flags;
    
    public BitFlagEvent(final Object source, final int id, final long stamp, final int flags) {
        super(source, id, stamp);
        this.flags = flags;
    }
    
    public final int getFlags() {
        return this.flags;
    }
    
    /**
     * Returns true only when every bit in mask is set. mask = 0 always returns true.
     */
    public final boolean hasFlag(final int mask) {
        return (this.flags & mask) == mask;
    }
}
