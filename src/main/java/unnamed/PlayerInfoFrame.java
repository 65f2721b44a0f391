package unnamed;

/**
 * Paints the frame of a gauge: a dark box with a light border over exactly the given rectangle.
 */
public final class PlayerInfoFrame {
    public PlayerInfoFrame() {
    }

    public final void drawFrame(GraphicsWrapper g, int x, int y, int w, int h) {
        // The border is drawn after the fill, so it stays on top.
        g.setColor(0x1A1A1A);
        g.fillRect(x, y, w, h);
        g.setColor(0x9F9F9F);
        // w - 1 and h - 1 keep the border inside the filled w by h box.
        g.drawRect(x, y, w - 1, h - 1);
    }
}
