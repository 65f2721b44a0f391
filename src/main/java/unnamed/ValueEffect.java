/*
 * Floating popup that draws a message image beside a number. It rises 2 pixels a tick for 20 ticks
 * and then removes itself from its parent.
 */
package unnamed;

public final class ValueEffect extends Container {
	private ClippedSprite messageSprite;
	private NumberDisplay valueSprite;
	private int lifetime;

	public ValueEffect(int value, int mode, int x, int y) {
		super(x, y, 10000, 10000);
		// mode picks a 10-pixel-tall strip of the message image, so mode 2 starts at y 20.
		messageSprite = 
			new ClippedSprite(
				"/message_eg.png", 
				0, 
				0, 
				0, 
				mode * 10, 
				31, 
				10
			);
		valueSprite = new NumberDisplay(
			value, 
			com.dalsalix.app.ImageCache.getImage("/number_value.png"), 
			0, 
			0, 
			7, 
			11
		);
		valueSprite.setAlign(24);
		lifetime = 20;
	}

	public final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		messageSprite.render(g, x + 1, y, w, h);
		valueSprite.render(g, x - 1, y, w, h);
	}

	public final void onUpdate2(TickCounter tick) {
		// After 20 ticks the popup has risen 40 pixels, and the next tick removes it.
		if (lifetime > 0) {
			lifetime--;
			setPosition(
				getX(), 
				getY() - 2
			);
		} else {
			getParent().remove(this);
		}
	}
}
