package unnamed;

public final class TaggedIdHolder extends IdentifiedItem
{

    /**
     * derivedA and derivedB are accepted but never stored.
     */
    public TaggedIdHolder(Object source, int id, long stamp, int derivedA, int derivedB)
    {
        super(source, id, stamp);
    }
}
