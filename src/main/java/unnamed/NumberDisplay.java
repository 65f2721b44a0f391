package unnamed;

import com.dalsalix.app.AppConfig;
import javax.microedition.lcdui.Image;

/**
 * Renders a non-negative integer as a row of digit images cut from one strip, where digit d's
 * source starts at d times the width. setValue splits the number into digits, and setAlign chooses
 * the anchor around the draw point.
 */
public class NumberDisplay extends Container {
	private Image digitsImage;
	private byte[] digits;
	private int align;

	public NumberDisplay(long initialValue, Image digitsImage, int x, int y, int w, int h) {
		super(x, y, w, h);
		this.digitsImage = digitsImage;
		setValue(initialValue);
	}

	protected void drawSelf(GraphicsWrapper gfx, int absoluteX, int absoluteY, int cellWidth, int cellHeight) {
		Box previousClip = gfx.saveClip();
		// Widens the clip to the whole screen while the digits draw; the saved clip is restored
		// afterwards.
		gfx.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
		// getWidth serves as the source digit width, and cellWidth and cellHeight as the cell
		// size.
		int dCount = digits.length;
		int dWidth = getWidth();
		int xOffset = 0;
		int yOffset = 0;
		// align bits: 1 = horizontal centre, 8 = right, 2 = vertical centre, 0x20 = bottom
		if ((align & 0x1) == 1) {
			// Centring shifts left by half the total width. For example, 3 digits of width 7 give
			// 21 and an offset of 10.
			xOffset = dCount * dWidth >> 1;
		} else if ((align & 0x8) == 8) {
			xOffset = dCount * dWidth;
		}
		if ((align & 0x2) == 2) {
			// Vertical alignment uses the cell height.
			yOffset = cellHeight >> 1;
		} else if ((align & 0x20) == 32) {
			yOffset = cellHeight;
		}
		for (int i = 0; i < dCount; i++) {
			gfx.drawImageRegion(digitsImage, digits[i] * dWidth, 0, cellWidth, cellHeight, 0,
					absoluteX + i * cellWidth - xOffset, absoluteY - yOffset, 20);
		}
		gfx.restoreClip(previousClip);
	}

	public final void setAlign(int align) {
		this.align = align;
	}

	/**
	 * Each character of the decimal string becomes one digit. A negative value yields a minus
	 * sign, which Byte.parseByte rejects with NumberFormatException.
	 */
	public final void setValue(long value) {
		String s;
		int length = (s = String.valueOf(value)).length();
		digits = new byte[length];
		for (int i = 0; i < length; i++)
			digits[i] = Byte.parseByte(s.substring(i, i + 1));
	}
}
