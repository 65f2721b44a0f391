package unnamed;

public final class BitFlagEvent extends IdentifiedItem
{
    private int flags;
    
    public BitFlagEvent(final Object o, final int n, final long n2, final int flags) {
        super(o, n, n2);
        this.flags = flags;
    }
    
    public final int getFlags() {
        return this.flags;
    }
    
    /**
     * Returns true only when every bit in n is set. n = 0 always returns true.
     */
    public final boolean hasFlag(final int n) {
        return (this.flags & n) == n;
    }
}
