/*
 * Paints a framed panel whose interior becomes a solid rectangle of one fixed color while it is
 * selected, in place of the panel's usual fill.
 */
package unnamed;

public final class SelectionFrame extends FramedPanel
{
    private boolean selected;
    
    public SelectionFrame(final int x, final int y, final int width, final int height) {
        super(x, y, width, height);
    }
    
    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }
    
    protected final void paintFill(final GraphicsWrapper g, final int x, final int y, final int w, final int h) {
        if (this.selected) {
            g.setColor(11405320);
            // Leaves a 3-pixel margin on each side, so a 40×20 area fills 34×14.
            g.fillRect(x + 3, y + 3, w - 6, h - 6);
            return;
        }
        super.paintFill(g, x, y, w, h);
    }
}
