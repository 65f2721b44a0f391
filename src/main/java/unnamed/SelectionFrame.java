package unnamed;

/**
 * When selected, the frame's inside is filled with a solid color, inset 3 px on each side.
 * Otherwise the parent class draws the fill.
 */
public final class SelectionFrame extends FramedPanel
{
    private boolean selected;
    
    public SelectionFrame(final int n, final int n2, final int n3, final int n4) {
        super(n, n2, n3, n4);
    }
    
    public final void setSelected(final boolean selected) {
        this.selected = selected;
    }
    
    protected final void paintFill(final GraphicsWrapper graphicsWrapper, final int n, final int n2, final int n3, final int n4) {
        if (this.selected) {
            graphicsWrapper.setColor(11405320);
            graphicsWrapper.fillRect(n + 3, n2 + 3, n3 - 6, n4 - 6);
            return;
        }
        super.paintFill(graphicsWrapper, n, n2, n3, n4);
    }
}
