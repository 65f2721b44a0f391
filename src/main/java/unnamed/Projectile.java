/*
 * Container that moves in a straight line from its start point while a tick timer runs and then
 * removes itself from its parent. Each tick adds speed to the distance travelled and places the
 * object at that distance along the direction, with the start y shifted by drift.
 */
package unnamed;

public class Projectile extends Container {
	private int timer;
	private int direction;
	private int speed;
	private int distance;
	private int angle;
	private int drift;
	private int originX;
	private int originY;

	public Projectile(int x, int y, int width, int height) {
		super(x, y, width, height);
		timer = 0;
		direction = 0;
		speed = 0;
		distance = 0;
		angle = 0;
		drift = 0;
		originX = 0;
		originY = 0;
		originX = x;
		originY = y;
	}

	/**
	 * setTimer must be called before the first update, since a timer of 0 removes the object at
	 * once.
	 */
	protected final void onUpdate2(TickCounter tick) {
		if (timer > 0) {
			timer--;
			drift = drift;
			originY += drift;
			if (speed != 0) {
				// With speed 4, distance reaches 40 after 10 ticks, and at a direction whose cos
				// is 1024 the x offset is 40.
				distance += speed;
				// trigonometry values are fixed-point, scaled by 1024
				int i = distance * com.dalsalix.app.ByteUtils.cos(direction) >> 10;
				int j = distance * com.dalsalix.app.ByteUtils.sin(direction) >> 10;
				setPosition(
					originX + i, 
					originY + j
				);
			}
		} else {
			getParent().remove(this);
		}
	}

	public final int getTimer() {
		return timer;
	}

	public final void setTimer(int ticks) {
		timer = ticks;
	}

	public final void setSpeed(int value) {
		speed = value;
	}

	public final void setDirection(int value) {
		direction = value;
	}
}
