/*
 * Sprite cut from /icon_brow.png that bobs one pixel per update, four updates down then four up.
 */
package unnamed;

public final class BrowIcon extends ClippedSprite
{
    private int frames;
    
    public BrowIcon(TownScreen townScreen, int i, int j) {
        super("/icon_brow.png", 0, 0, 0, 0, 15, 23);
    }
    
    protected final void onUpdate2(TickCounter timer) {
      ++frames;
      // The eight-call cycle leaves no net vertical drift.
      if (frames % 8 >= 4)
      {
        setPosition(getX(), getY() + 1);
      } 
      else
      {
        setPosition(getX(), getY() - 1);
      } 
    }
}
