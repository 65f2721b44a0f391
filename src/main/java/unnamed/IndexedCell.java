/*
 * A point that carries an extra integer index, which is 0 unless given.
 */
package unnamed;

public final class IndexedCell extends Point {

    public int index = 0;

    public IndexedCell(int x, int y, int index) {
        super(x, y);
        this.index = index;
    }

    public IndexedCell() {
    }

}
