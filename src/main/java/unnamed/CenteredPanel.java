/*
 * Fills a rectangle centred on the given point, in a colour from the inherited value table at the
 * current timer, with the alpha byte forced to full.
 */
package unnamed;

public final class CenteredPanel extends ValueTable {

    public CenteredPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    protected final void drawSelf(GraphicsWrapper graphics, int x, int y, int width, int height) {
        int hw = width >> 1;
        int hh = height >> 1;
        graphics.setColor(0xFF000000 | this.getValue(this.getTimer()));
        graphics.fillRect(x - hw, y - hh, width, height);
    }
}
