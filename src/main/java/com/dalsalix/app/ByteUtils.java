package com.dalsalix.app;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shared maths: random numbers, a*c/b scaling, sine and cosine, colour gradients, draw transforms
 * and text wrapping. The callers know several of these under more than one name.
 */
public final class ByteUtils {
    private static final Random random = new Random();
    // sin(0..90 degrees) * 1024
    private static final short[] SINES = new short[91];

    static {
        for (int i = 0; i <= 90; i++) {
            // Rounded to the nearest unit: sin(30) is stored as 512, sin(90) as 1024.
            SINES[i] = (short) Math.floor(Math.sin(Math.toRadians(i)) * 1024 + 0.5);
        }
    }

    private ByteUtils() {
    }

    /** A random number in [0, n); 0 when n is not above 0. */
    public static int random(int n) {
        // nextInt() can be negative, and Java's % keeps the dividend's sign. Masking the sign bit
        // first keeps the result in [0, n).
        return n <= 0 ? 0 : (random.nextInt() & 0x7FFFFFFF) % n;
    }

    public static int randomBelow(int n) {
        return random(n);
    }

    public static int randomInt(int n) {
        return random(n);
    }

    public static int nextInt(int n) {
        return random(n);
    }

    public static int nextRoll(int n) {
        return random(n);
    }

    /** A random number in [low, high], both ends included. */
    public static int randomBetween(int low, int high) {
        // (3, 5) gives 3 + random(3), so 3, 4 or 5. If high is below low, random gets 0 or less
        // and the result is always low.
        return low + random(high - low + 1);
    }

    public static int randomInt(int low, int high) {
        return randomBetween(low, high);
    }

    public static int randomRange(int low, int high) {
        return randomBetween(low, high);
    }

    public static int nextInt(int low, int high) {
        return randomBetween(low, high);
    }

    /** a * c / b, computed in long; 0 when b is 0. */
    public static long scale(long a, long b, long c) {
        // Multiplying before dividing keeps precision: scale(7, 2, 3) is 21 / 2 = 10, not 7 / 2 *
        // 3 = 9. The long product can still overflow for very large a and c.
        return b == 0 ? 0 : a * c / b;
    }

    public static int scale(int a, int b, int c) {
        // The long result is cast back to int, so a value outside int range wraps.
        return (int) scale((long) a, b, c);
    }

    public static long scaleLong(long a, long b, long c) {
        return scale(a, b, c);
    }

    public static long scaleWidth(long a, long b, long c) {
        return scale(a, b, c);
    }

    public static long percentOf(long a, long b, long c) {
        return scale(a, b, c);
    }

    public static long scaledRoll(long a, long b, long c) {
        return scale(a, b, c);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /** The sine of an angle in degrees, times 1024. */
    public static int sin(int degrees) {
        // Java's % keeps the sign, so -30 stays -30 here and becomes 330 on the next line.
        degrees %= 360;
        if (degrees < 0) {
            degrees += 360;
        }
        // The other quadrants mirror the 0 to 90 table: sin(150) = sin(30) = 512, sin(210) = -512,
        // sin(330) = -512.
        if (degrees <= 90) {
            return SINES[degrees];
        } else if (degrees <= 180) {
            return SINES[180 - degrees];
        } else if (degrees <= 270) {
            return -SINES[degrees - 180];
        }
        return -SINES[360 - degrees];
    }

    public static int cos(int degrees) {
        // cos(x) is sin(x + 90): cos(0) gives 1024, cos(180) gives -1024.
        return sin(degrees + 90);
    }

    /** n colours from c0 to c1, each channel, alpha included, stepped evenly. */
    public static int[] gradient(long c0, long c1, int n) {
        // A negative n makes this throw. An n of 0 gives an empty array.
        int[] colors = new int[n];
        for (int i = 0; i < n; i++) {
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                long a = c0 >> shift & 0xFF;
                long b = c1 >> shift & 0xFF;
                // Integer division per channel: 0x00 to 0xFF over 4 colours gives 0, 85, 170, 255.
                // With n of 1 only c0 is used, which avoids dividing by zero.
                long channel = n > 1 ? a + (b - a) * i / (n - 1) : a;
                // The top channel lands in the int's sign bit. It is kept there as a plain bit.
                color |= (int) channel << shift;
            }
            colors[i] = color;
        }
        return colors;
    }

    public static int[] buildTable(long c0, long c1, int n) {
        return gradient(c0, c1, n);
    }

    public static int[] buildWaveTable(long c0, long c1, int n) {
        return gradient(c0, c1, n);
    }

    /** A sheet's mirror flag (2 horizontal, 1 vertical) as a transform (bit 0 horizontal, bit 1 vertical). */
    public static int flagToTransform(int flag) {
        // Swaps the two low bits: flag 2 gives 1, flag 1 gives 2, 3 stays 3. Higher bits are
        // dropped.
        return (flag & 1) << 1 | (flag & 2) >> 1;
    }

    /** A transform (bit 0 horizontal, bit 1 vertical) as the Sprite transform of drawRegion. */
    public static int transformToSprite(int transform) {
        // Mirroring both ways is a half turn, hence 3 maps to TRANS_ROT180. A vertical mirror
        // alone is a horizontal mirror plus a half turn.
        switch (transform & 3) {
        case 1:
            return Sprite.TRANS_MIRROR;
        case 2:
            return Sprite.TRANS_MIRROR_ROT180;
        case 3:
            return Sprite.TRANS_ROT180;
        default:
            return Sprite.TRANS_NONE;
        }
    }

    /** Splits text at the separator, then wraps each piece to lines no wider than width. */
    public static String[] split(String text, Font font, char separator, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (true) {
            // Every separator ends a piece. Two separators in a row, or one at the end, therefore
            // give an empty line.
            int end = text.indexOf(separator, start);
            wrap(text.substring(start, end < 0 ? text.length() : end), font, width, lines);
            if (end < 0) {
                break;
            }
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    private static void wrap(String piece, Font font, int width, Vector lines) {
        while (font.stringWidth(piece) > width) {
            int cut = piece.length() - 1;
            // Shortens the line one character at a time until it fits, but never below one
            // character.
            while (cut > 1 && font.substringWidth(piece, 0, cut) > width) {
                cut--;
            }
            int space = piece.lastIndexOf(' ', cut);
            // Breaks at the last space at or before the cut, unless that space is the first
            // character. A word longer than the line is cut mid-word.
            if (space > 0) {
                cut = space;
            }
            lines.addElement(piece.substring(0, cut));
            // trim drops the space at the break, and any others at either end, from the next line.
            piece = piece.substring(cut).trim();
        }
        // The fitting remainder is always added, even when it is empty.
        lines.addElement(piece);
    }
}
