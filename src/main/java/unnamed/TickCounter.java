/*
 * Keeps a static count of constructed instances, which Monster2 reads as its tick clock for AI
 * timing.
 */
package unnamed;

import com.dalsalix.app.MainCanvas;

public final class TickCounter extends IdentifiedItem
{
    private static int count;

    static
    {
        count = 0;
    }

    public TickCounter(MainCanvas appCanvas, long stamp)
    {
        super(appCanvas, -3, stamp);
        count++;
    }

    public static int getCount()
    {
        return count;
    }
}
