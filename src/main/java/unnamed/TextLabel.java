/*
 * Draws one line of text in the default font, sized to fit the text, optionally outlined, and
 * placed by anchor bits relative to the given point.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

public final class TextLabel extends IndexedPanel {

    private String text = AppConfig.appName;
    private Color textColor = AppConfig.backgroundColor;

    private boolean outlined;
    private Color outlineColor = AppConfig.backgroundColor;

    private TextLabel(String text, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.text = text;
    }

    public TextLabel(String text, int x, int y) {
        this(text, x, y, AppConfig.defaultFont.stringWidth(text), AppConfig.defaultFont.getHeight());
    }

    public final void setOutlineColor(Color color) {
        outlineColor = color;
    }

    public final void setOutlined(boolean toggle) {
        outlined = toggle;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
        // Resizes to the new text so the panel bounds follow its width.
        setSize(AppConfig.defaultFont.stringWidth(text), AppConfig.defaultFont.getHeight());
    }

    public final void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public final String toString() {
        return text;
    }

    public final int getTextWidth() {
        return AppConfig.defaultFont.stringWidth(text);
    }

    public static int getDefaultHeight() {
        // A negative fontHeightOverride means no override is set, and the font's own height is
        // used.
        return AppConfig.fontHeightOverride < 0 ? AppConfig.defaultFont.getHeight() : AppConfig.fontHeightOverride;
    }

    protected final void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {

        int tw = Math.min(getTextWidth(), width);
        int th = Math.min(getDefaultHeight(), height);

        int rx = 0;
        int ry = 0;

        // Anchor bit 1 centres horizontally and bit 8 right-aligns; bit 2 centres vertically and
        // bit 32 bottom-aligns. With anchor 3, text 60 wide and 14 high drawn at (100, 12) starts
        // at (70, 5).
        if ((getAnchor() & 1) == 1)
            rx = tw >> 1;
        else if ((getAnchor() & 8) == 8)
            rx = tw;

        if ((getAnchor() & 2) == 2)
            ry = th >> 1;
        else if ((getAnchor() & 32) == 32)
            ry = th;

        int sx = x - rx;
        int sy = y - ry;

        Box local = g.saveClip();

        // The extra pixel on the right and bottom keeps the +1 outline copies inside the clip.
        g.setClip(sx, sy, tw + 1, th + 1);

        if (outlined) {
            g.setColor(outlineColor);

            // Four copies offset by one pixel, in the outline colour, form the border that the
            // main text is then drawn over.
            g.drawText(text, sx + 1, sy, 20);
            g.drawText(text, sx - 1, sy, 20);
            g.drawText(text, sx, sy + 1, 20);
            g.drawText(text, sx, sy - 1, 20);
        }

        g.setColor(textColor);
        g.drawText(text, sx, sy, 20);

        g.restoreClip(local);
    }

}
