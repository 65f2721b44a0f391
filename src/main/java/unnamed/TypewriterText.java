/*
 * The characters shown are counted across all lines: each tick adds two, and drawSelf spends that
 * count line by line, cutting the line it runs out in.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

/**
 * Text wrapped to the width ('|' starts a new line) that shows a few more characters each tick.
 */
public class TypewriterText extends Container {
    private String[] lines;
    private int rowHeight;
    private int total;
    private int shown;

    public TypewriterText(String text, int x, int y, int width, int height) {
        super(x, y, width, height);
        lines = com.dalsalix.app.ByteUtils.split(text, AppConfig.defaultFont, '|', width);
        // One pixel of spacing is added to the font height between lines.
        rowHeight = AppConfig.getFontHeight() + 1;
        for (int i = 0; i < lines.length; i++) {
            total += lines[i].length();
        }
    }

    public final int getTotalHeight() {
        return lines.length * rowHeight;
    }

    public final boolean isFinished() {
        return shown >= total;
    }

    /**
     * Lets a caller skip the reveal so the whole text shows at once.
     */
    public final void showAll() {
        shown = total;
    }

    protected void onUpdate2(TickCounter tick) {
        shown = Math.min(total, shown + 2);
    }

    protected void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        g.setColor(AppConfig.backgroundColor);
        int left = shown;
        for (int i = 0; i < lines.length && left > 0; i++) {
            // With lines "Hello" and "World" and shown at 7, this draws "Hello" and then "Wo";
            // anchor 20 is TOP and LEFT.
            g.drawText(lines[i].substring(0, Math.min(left, lines[i].length())), x, y + i * rowHeight, 20);
            left -= lines[i].length();
        }
    }
}
