/*
 * A projectile that carries an int table whose length also sets its timer. getValue returns 0 for
 * a null table and holds the index in range: below 0 reads the first entry, and past the end reads
 * the last.
 */
package unnamed;

public class ValueTable extends Projectile {
	private static int[] defaultValues = { 0 };
	private int[] values;
	
	public ValueTable (int x, int y, int layer, int type) {
		super(x, y, layer, type);
		this.values = defaultValues;
	}
	
	public final void setValues(int[] newValues) {
		this.values = newValues;
		this.setTimer(this.values.length);
	}

	public final void setColors(int[] newValues) { setValues(newValues); }
	
	public final int getValue(int index) {
		if(this.values == null) {
			return 0;
		}
		if(index < 0) {
			return values[0];
		}
		if(index >= values.length) {
			return values[this.values.length - 1];
		}
		return values[index];
	}
}
