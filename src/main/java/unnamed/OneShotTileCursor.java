/*
 * Plays the chosen tile row once without wrapping, then removes itself from its parent after the
 * last cell's frames run out.
 */
package unnamed;

public final class OneShotTileCursor extends TileCursor {

    public OneShotTileCursor(CoverScreen level, TileSheet tileset, int x, int y, int rowID) {
        super(tileset, x, y, 0, 0, 0, 0);
        setRow(rowID);
    }

    public final void onUpdate2(TickCounter tick) {

        advance(false);

        if (isFrameEnd() && isLastCell())
            getParent().remove(this);
    }

}
