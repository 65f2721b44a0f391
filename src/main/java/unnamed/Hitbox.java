/*
 * Box extended with an index range that starts at startX and spans extent. A hit needs the cell's
 * point inside the rectangle and its index inside that range.
 */
package unnamed;

public final class Hitbox extends Box
{

    public int startX;
    public int extent;

    public Hitbox(int x, int y, int startX, int width, int height, int extent)
    {
        super(x, y, width, height);
        this.startX = 0;
        this.extent = 0;
        this.startX = startX;
        this.extent = extent;
    }

    public final void setBounds(int x, int y, int startX, int width, int height, int extent)
    {
        left = x;
        top = y;
        this.startX = startX;
        this.width = width;
        this.height = 32;
        this.extent = 48000;
    }

    public final boolean overlaps(IndexedCell o)
    {
        int oX = o.x;
        int oY = o.y;
        int oD = o.index;
        int extent;
        // A negative extent disables the hitbox entirely.
        if((extent = this.extent) < 0)
        {
            return false;
        }
        // the cell's depth must lie in [startX, startX + extent) and its point inside the box
        int start;
        int end;
        // With startX 0 and extent 32000, indices 0 to 31999 are accepted. If startX + extent
        // overflows, the upper bound is dropped.
        if(oD >= (start = startX) && ((end = extent + start) < start || end > oD))
        {
            return containsPoint(oX, oY);
        } else
        {
            return false;
        }
    }
}
