package unnamed;

import com.dalsalix.app.ByteUtils;

/**
 * Paints the fill of a gauge: a bar of the given height, light at the top and dark at the bottom.
 * Palette 0 is the red of the health gauge; 1 to 3 are the mana colours of the three characters.
 */
public final class GradientStrip {
    /**
     * Each row holds the top and bottom RGB colours. The palette argument indexes these rows, so
     * only 0..3 are valid.
     */
    private static final long[][] PALETTES = {
        {0xFF8080L, 0xA00000L},
        {0x80C0FFL, 0x0030A0L},
        {0xA0FFA0L, 0x008000L},
        {0xE0A0FFL, 0x600090L}
    };
    private int[] rows;

    public GradientStrip(int palette, int height) {
        // One colour per pixel row, so the bar's height is fixed when it is built.
        rows = ByteUtils.gradient(PALETTES[palette][0], PALETTES[palette][1], height);
    }

    /** Draws length pixels of the bar, one pixel inside the frame's left edge. */
    public final void drawStrip(GraphicsWrapper g, int x, int y, int length) {
        // A zero or negative length draws nothing, so an empty gauge needs no check by the caller.
        if (length <= 0) {
            return;
        }
        for (int i = 0; i < rows.length; i++) {
            g.setColor(rows[i]);
            g.drawLine(x + 1, y + i, x + length, y + i);
        }
    }
}
