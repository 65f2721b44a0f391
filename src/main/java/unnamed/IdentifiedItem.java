/*
 * Holds an integer id given at construction and exposes it read-only. Construction throws a
 * RuntimeException when no source object is supplied, so no instance is made.
 */
package unnamed;

import com.dalsalix.app.AppMarker;

public class IdentifiedItem implements AppMarker
{

    private int id;

    public IdentifiedItem(Object source, int id, long stamp)
    {
        this.id = -1;
        if(source == null)
        {
            throw new RuntimeException("null source");
        } else
        {
            this.id = id;
            return;
        }
    }

    public final int getId()
    {
        return id;
    }
}
