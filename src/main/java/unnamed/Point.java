/*
 * Mutable integer 2D point; translate shifts it in place and returns the same object so calls can
 * be chained.
 */
package unnamed;

public class Point extends Marker {
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = 0;
		this.y = 0;
		this.x = x;
		this.y = y;
	}
	
	public Point() {
		x = 0;
		y = 0;
	}

	public final Point translate(int dX, int dY) {
		int nx = x + dX;
		int ny = y + dY;
		x = nx;
		y = ny;
		return this;
	}
}
