/*
 * Wraps one packed ARGB int, taken as given by the public constructor or built from red, green and
 * blue by the private ones. Equality and hash code both come from that int, so two instances with
 * the same packed value act as the same map key. Four named constants are built once in the static
 * initializer.
 */
package unnamed;

import com.dalsalix.app.AppMarker;

public final class Color implements AppMarker
{
    private int argb;
    public static final Color WHITE;
    public static final Color GRAY;
    public static final Color BLACK;
    public static final Color RED;
    
    public Color(final int argb) {
        this.argb = argb;
    }
    
    private Color(final int red, final int green, final int blue) {
        this(255, red, green, blue);
    }
    
    private Color(final int alpha, final int red, final int green, final int blue) {
        // Each channel is masked to its low 8 bits before shifting, and the top byte is always
        // 0xFF, so RED (255, 0, 0) packs to 0xFFFF0000.
        this.argb = (0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | (blue & 0xFF));
    }
    
    public final int getArgb() {
        return this.argb;
    }
    
    public final int hashCode() {
        return this.argb;
    }
    
    public final boolean equals(final Object o) {
        return o instanceof Color && ((Color)o).argb == this.argb;
    }
    
    public final String toString() {
        // Prints only the three color channels, read back out of the packed int; alpha is not
        // shown.
        return new StringBuffer().append(this.getClass().getName()).append("[r=").append(this.argb >> 16 & 0xFF).append(",g=").append(this.argb >> 8 & 0xFF).append(",b=").append(this.argb & 0xFF).append("]").toString();
    }
    
    static {
        WHITE = new Color(255, 255, 255);
        new Color(192, 192, 192);
        GRAY = new Color(128, 128, 128);
        new Color(64, 64, 64);
        BLACK = new Color(0, 0, 0);
        RED = new Color(255, 0, 0);
        new Color(255, 175, 175);
        new Color(255, 200, 0);
        new Color(255, 255, 0);
        new Color(0, 255, 0);
        new Color(255, 0, 255);
        new Color(0, 255, 255);
        new Color(0, 0, 255);
    }
}
