/*
 * Shows a floating damage figure as a NumberDisplay drawn from the damage digit image, optionally
 * over a background image. Each tick it moves itself along a hop-and-fall arc and removes itself
 * from its parent once it has dropped far enough.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.ImageCache;
import javax.microedition.lcdui.Image;

public final class DamageNumber extends NumberDisplay
{
    private int startY;
    private boolean showBackground;
    private int lifetime;
    private Image background;
    private int direction;
    
    public DamageNumber(final long value, final int x, final int y, final int direction, final boolean showBackground) {
        super(value, ImageCache.getImage("/number_damage.png"), x, y, 9, 12);
        this.direction = 0;
        this.background = ImageCache.getImage("/message_st.png");
        this.startY = y;
        // This random starting step sets how high the number climbs before it falls.
        this.lifetime = ByteUtils.randomBetween(9, 12);
        this.showBackground = showBackground;
        this.direction = direction;
        this.setAlign(3);
    }
    
    protected final void drawSelf(final GraphicsWrapper g, final int x, final int y, final int width, final int height) {
        if (this.showBackground) {
            g.drawImage(this.background, x, y, 3);
        }
        super.drawSelf(g, x, y, width, height);
    }
    
    protected final void onUpdate2(final TickCounter tickCounter) {
        // Removal waits until the number is more than 32 below its starting y. With lifetime 10 it
        // climbs 10+9+…+1 = 55 above the start, then falls by 1, 2, 3 and so on per tick.
        if (this.getY() > this.startY + 32) {
            this.getParent().remove(this);
            return;
        }
        // Direction 1 drifts 1 pixel right per tick, and any other value drifts 1 pixel left.
        this.setPosition(this.getX() + ((this.direction == 1) ? 1 : -1), this.getY() - this.lifetime);
        --this.lifetime;
    }
}
