package unnamed;

/**
 * Component that plays one row of a TileSheet cell by cell, holding each cell for its type value
 * plus one tick.
 */
public class TileCursor extends Container {

    private TileSheet tileset = null;

    private int layer = 0;
    private int frame = 0;

    private int row = 0;
    private int col = 0;

    private TileCursor(int x, int y, int z, int width, int height, int depth) {
        super(x, y, z, width, height, depth);
    }

    public TileCursor(TileSheet tileset, int x, int y, int z, int width, int height, int depth) {
        this(x, y, z, width, height, depth);
        this.tileset = tileset;
        setRow(0);
    }

    public TileCursor(TileSheet tileset, Hitbox b) {
        // Hitbox fields are passed in the order x, y, z, width, height, depth to the position and
        // size parameters.
        this(tileset, b.left, b.top, b.startX, b.width, b.height, b.extent);
    }

    public final TileSheet getTileset() {
        return tileset;
    }

    /**
     * Component drawing subroutine.
     * 
     * @param g
     *            Graphics object.
     * @param x
     *            X-coordinate.
     * @param y
     *            Y-coordinate.
     * @param width
     *            Maximum width for drawing.
     * @param height
     *            Maximum height for drawing.
     */
    protected void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {

        if (tileset != null)
            tileset.draw(g, x, y, layer, row, col);
    }

    /**
     * Called each tick; loops the current row forever.
     */
    protected void onUpdate2(TickCounter tick) {
        advance(true);
    }

    /**
     * Tile cell state advancement method.
     * 
     * @param allowLooping
     *            Boolean toggle for allowing the tilesheet to restart from the beginning row. When this variable is set
     *            to `true`, the tilesheet will go to the first cell in this row. Otherwise, the tilesheet will stop
     *            changing its state after the row cycle, reached the end of this row.
     */
    public final void advance(boolean allowLooping) {

        if (tileset == null)
            return;

        // A cell whose type is N is shown for frames 0..N, i.e. N+1 calls.
        if (frame < tileset.getCellType(row, col)) {
            setFrame(frame + 1);
            return;
        }

        setFrame(0);

        if (col < tileset.getCellCount(row) - 1) {
            setCol(col + 1);
            return;
        }

        // Without looping the cursor parks on the last cell with frame reset to 0, so isFrameEnd
        // stays true only if that cell's type is 0.
        if (allowLooping)
            setCol(0);
    }

    /**
     * Cursor positioning statement for this <code>TileCursor</code> instance on this tilesheet. This statement call
     * will not race the cursor value if the row cursor exceeds its row count range.
     * 
     * @param index
     *            New row cursor position.
     */
    public void setRow(int index) {

        // Rows outside the sheet and rows with no cells are refused; the cursor keeps its old row.
        if (index < 0 || index >= tileset.getRowCount() || tileset.getCellCount(index) <= 0)
            return;

        row = index;
        setCol(0);
    }

    /**
     * Column cursor positioning statement for this <code>TileCursor</code> instance on this tilesheet.
     * 
     * @param index
     *            New column cursor position.
     */
    public void setCol(int index) {

        // Out-of-range columns are ignored, leaving column and frame unchanged.
        if (index < 0 || index >= tileset.getCellCount(row))
            return;

        col = index;
        frame = 0;
    }

    /**
     * Frame cursor positioning statement for this <code>TileCursor</code> instance on this tilesheet.
     * 
     * @param value
     *            New frame cursor value.
     */
    public void setFrame(int value) {
        frame = value;
    }

    /**
     * Gets the frame cursor value for this <code>TileCursor</code> instance.
     * 
     * @return Frame cursor value.
     */
    public final int getFrame() {
        return frame;
    }

    /**
     * Gets the layer identifier value that this <code>TileCursor</code> is drawing the tilesheet on.
     * 
     * @return Layer identifier value.
     */
    public final int getLayer() {
        return layer;
    }

    /**
     * Sets the layer identifier value that this <code>TileCursor</code> is drawing the tilesheet on.
     */
    public final void setLayer(int value) {
        layer = value;
    }

    /**
     * Gets the row cursor value for this <code>TileCursor</code> instance.
     * 
     * @return Row cursor value.
     */
    public final int getRow() {
        return row;
    }

    /**
     * Gets the column cursor value for this <code>TileCursor</code> instance.
     * 
     * @return Column cursor value.
     */
    public final int getCol() {
        return col;
    }

    /**
     * Boolean to check if the tilesheet cursor has reached the last frame of the current cell. The predicate can be
     * satisfied when the number of frames this <code>TileCursor</code> instance has advanced through the cell is
     * greater or equal to the frame count.
     * 
     * @return `true` if tilecursor has gone through all of the frames in the cell.
     */
    public final boolean isFrameEnd() {
        // Frame values above the type also count as ended.
        return frame >= tileset.getCellType(row, col);
    }

    /**
     * Boolean to check if the tilesheet cursor is on the last cell of the current row.
     * 
     * @return `true` if tilecursor is on the last cell of the current row.
     */
    public final boolean isLastCell() {
        return tileset.isLastCell(row, col);
    }
}
