/*
 * Axis-aligned rectangle with public left, top, width and height, used as the base for hit tests.
 * containsPoint does the check, and containsPointer passes a point's x and y into it. Hitbox
 * builds on it by adding an index range.
 */
package unnamed;

public class Box extends Marker
{

    public int left;
    public int top;
    public int width;
    public int height;

    public Box(int x, int y, int width, int height)
    {
        left = 0;
        top = 0;
        this.width = 0;
        this.height = 0;
        left = x;
        top = y;
        this.width = width;
        this.height = height;
    }

    public final boolean containsPointer(Point pointer)
    {
        return containsPoint(pointer.x, pointer.y);
    }

    /**
     * A point is inside when left <= pX < left+width and top <= pY < top+height. For example, left
     * 10 and width 5 accept 10 to 14 and reject 15.
     */
    public final boolean containsPoint(int pX, int pY)
    {
        int w = width;
        int h = height;
        // If either dimension is negative, the OR has its sign bit set, so the box contains
        // nothing.
        if((w | h) < 0)
        {
            return false;
        }
        int x;
        int y;
        if(pX >= (x = left) && pY >= (y = top))
        {
            int x2;
            int y2;
            // If left+width overflows below left, the x2 test fails and no right edge is enforced;
            // the same holds for the bottom.
            if(((x2 = w + x) >= x && x2 <= pX || (y2 = h + y) >= y && y2 <= pY))
            {
                return false;
            } else
            {
                return true;
            }
        } else
        {
            return false;
        }
    }
}
