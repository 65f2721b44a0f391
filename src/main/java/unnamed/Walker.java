/*
 * Map marker that walks toward a target point, which the static setters change from outside.
 */
package unnamed;

public final class Walker extends HornWindow {
	private int targetX,  targetY;
	private WorldMapScreen map;

	public Walker(WorldMapScreen scene, int xPix, int yPix, int width, int height) {
		super(xPix, yPix, 32, 32);
		map = scene;
		// The target starts at the marker's own position, so it stays still until a setter moves
		// the target.
		targetX = xPix;
		targetY = yPix;
	}

	// moves one pixel per tick towards the target
	protected final void onUpdate2(TickCounter counter) {
		// Movement only happens while the map reports a selection of 0 or more. Each axis steps
		// separately, so a diagonal target is approached along both at once.
		if (WorldMapScreen.getSelected(map) >= 0) {

			if (getX() != targetX)
				if (getX() > targetX)
					setPosition(getX() - 1, getY());
				else setPosition(getX() + 1, getY());

			if (getY() != targetY)
				if (getY() > targetY)
					setPosition(getX(), getY() - 1);
				else setPosition(getX(), getY() + 1);
		}
	}

	static void setTargetX(Walker walker, int targetX) {
		walker.targetX = targetX;
	}

	static void setTargetY(Walker walker, int targetY) {
		walker.targetY = targetY;
	}
}
