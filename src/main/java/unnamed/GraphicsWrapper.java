/*
 * Forwards each drawing call to one MIDP Graphics held for the wrapper's life, so colour, clip and
 * font set through it stay in force for later calls. A caller that narrows the clip should take
 * saveClip first and hand the Box back to restoreClip afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.MainCanvas;

/**
 * The draw context of one frame, over the back buffer's Graphics.
 */
public final class GraphicsWrapper extends IdentifiedItem {
    private final Graphics g;

    public GraphicsWrapper(MainCanvas source, long stamp, Graphics g) {
        super(source, 0, stamp);
        this.g = g;
    }

    public final void setColor(int rgb) {
        g.setColor(rgb);
    }

    public final void setColor(Color color) {
        // The ARGB value goes to MIDP setColor, which ignores the top alpha byte, so the colour is
        // drawn opaque.
        g.setColor(color.getArgb());
    }

    public final void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    public final void fillColorRect(int x, int y, int w, int h, int rgb) {
        // The colour stays set to rgb after this call, so later drawing uses it until setColor is
        // called again.
        g.setColor(rgb);
        g.fillRect(x, y, w, h);
    }

    public final void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public final void fillOval(int x, int y, int w, int h, int start, int arc) {
        g.fillArc(x, y, w, h, start, arc);
    }

    /** Text takes no VCENTER anchor, so that one draws from the top. */
    public final void drawText(String text, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
        }
        // The font is set on every call, so text always uses AppConfig.defaultFont, whatever font
        // was last set on this Graphics.
        g.setFont(AppConfig.defaultFont);
        g.drawString(text, x, y, anchor);
    }

    public final void drawImage(Image image, int x, int y, int anchor) {
        g.drawImage(image, x, y, anchor);
    }

    public final void drawImageRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y,
            int anchor) {
        // An anchor of 0 is sent as TOP | LEFT, so callers can pass 0 for a region placed by its
        // top-left corner.
        g.drawRegion(image, sx, sy, w, h, transform, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
    }

    public final Box saveClip() {
        return new Box(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    }

    public final void setClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public final void restoreClip(Box clip) {
        // The Box fields are read in the order saveClip stored them: left, top, width, height.
        g.setClip(clip.left, clip.top, clip.width, clip.height);
    }
}
