package unnamed;

public final class TaggedIdHolder extends IdentifiedItem
{

    /**
     * x and y are accepted but never stored.
     */
    public TaggedIdHolder(Object source, int id, long stamp, int x, int y)
    {
        super(source, id, stamp);
    }
}
