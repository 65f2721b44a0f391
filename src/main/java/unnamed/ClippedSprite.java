package unnamed;

import javax.microedition.lcdui.Image;

import com.dalsalix.app.ImageCache;

/**
 * Draws a whole image, or a region of it, at its position with its anchor.
 */
public class ClippedSprite extends IndexedPanel {
    private Image image;
    private int clipX;
    private int clipY;

    public ClippedSprite(String path, int x, int y) {
        this(ImageCache.getImage(path), x, y);
    }

    private ClippedSprite(Image image, int x, int y) {
        // With no region given, the whole image is drawn.
        this(image, x, y, 0, 0, image.getWidth(), image.getHeight());
    }

    public ClippedSprite(String path, int x, int y, int cx, int cy, int cw, int ch) {
        this(ImageCache.getImage(path), x, y, cx, cy, cw, ch);
    }

    private ClippedSprite(Image image, int x, int y, int cx, int cy, int cw, int ch) {
        // The region's width and height become the node's size. drawSelf reads them back, so
        // resizing the node changes the region drawn.
        super(x, y, cw, ch);
        this.image = image;
        clipX = cx;
        clipY = cy;
    }

    /** Moves the source region; its size stays. */
    public final void setOrigin(int cx, int cy) {
        clipX = cx;
        clipY = cy;
    }

    protected void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        // Transform 0 draws the region unmirrored.
        g.drawImageRegion(image, clipX, clipY, getWidth(), getHeight(), 0, x, y, getAnchor());
    }
}
