package unnamed;

/**
 * A solid rectangle: the highlight bar behind the selected menu row.
 */
public final class FillRect extends Container {
    public FillRect(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        // A fixed dark red. The size is whatever the node is given.
        g.setColor(0xAE0808);
        g.fillRect(x, y, w, h);
    }
}
