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
    
    /**
     * The lifetime, a random value from 9 to 12, is also the starting upward speed in px per tick.
     */
    public DamageNumber(final long n, final int n2, final int n3, final int direction, final boolean showBackground) {
        super(n, ImageCache.getImage("/number_damage.png"), n2, n3, 9, 12);
        this.direction = 0;
        this.background = ImageCache.getImage("/message_st.png");
        this.startY = n3;
        this.lifetime = ByteUtils.randomBetween(9, 12);
        this.showBackground = showBackground;
        this.direction = direction;
        this.setAlign(3);
    }
    
    protected final void drawSelf(final GraphicsWrapper graphicsWrapper, final int n, final int n2, final int n3, final int n4) {
        if (this.showBackground) {
            graphicsWrapper.drawImage(this.background, n, n2, 3);
        }
        super.drawSelf(graphicsWrapper, n, n2, n3, n4);
    }
    
    /**
     * The number rises by lifetime px each tick, and that speed falls by one each tick. After the
     * speed passes zero it falls, and it is removed once it is more than 32 px below its start. It
     * drifts 1 px per tick, right for direction 1 and left otherwise.
     */
    protected final void onUpdate2(final TickCounter tickCounter) {
        if (this.getY() > this.startY + 32) {
            this.getParent().remove(this);
            return;
        }
        this.setPosition(this.getX() + ((this.direction == 1) ? 1 : -1), this.getY() - this.lifetime);
        --this.lifetime;
    }
}
