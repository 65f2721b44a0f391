/*
 * Draws an L-shaped yellow bracket, two pixels thick, in each corner of the node's own box.
 */
package unnamed;

/**
 * The selection frame: four corner brackets ("horns") around the selected cell or label.
 */
public class HornWindow extends Container {
    public HornWindow(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    protected void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        // r and b are the last pixel column and row inside the box.
        int r = x + w - 1;
        int b = y + h - 1;
        // Arm length is the smaller of 6 and half the shorter side: a 24 by 24 frame gets 6, an 8
        // by 10 frame gets 4.
        int len = Math.min(6, Math.min(w, h) >> 1);
        g.setColor(0xFFD800);
        for (int i = 0; i < 2; i++) {
            g.drawLine(x, y + i, x + len, y + i);
            g.drawLine(x + i, y, x + i, y + len);
            g.drawLine(r - len, y + i, r, y + i);
            g.drawLine(r - i, y, r - i, y + len);
            g.drawLine(x, b - i, x + len, b - i);
            g.drawLine(x + i, b - len, x + i, b);
            g.drawLine(r - len, b - i, r, b - i);
            g.drawLine(r - i, b - len, r - i, b);
        }
    }
}
