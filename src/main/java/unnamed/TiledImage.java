package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import com.dalsalix.app.ImageCache;

/**
 * One layer of a battle map "/bN", read by SpriteAnimation. The battle layers of BattleScene are
 * added to it as children and drawn over its tiles.
 *
 * Its block in the stream, big-endian:
 * <pre>
 *   u8   tile width
 *   u8   tile height
 *   u8   columns
 *   u8   rows
 *   UTF  image path, e.g. "/map0.png"
 *   u8 x columns x rows   tiles, row by row: 0 = no tile, n = tile n of the image
 * </pre>
 * Tile n is cut from x = (n - 1) * tile width and y = offset * tile height, so an offset of 1
 * (stage 5 on "/b3") draws the same map with the image's second row of tiles. A layer with no
 * columns or rows draws nothing and only holds children.
 */
public final class TiledImage extends Container {

    private int tileWidth;
    private int tileHeight;
    private int columns;
    private int rows;
    private int offset;
    private Image image;
    private byte[] tiles;

    /**
     * The layer fills the w x h view of its map; the parent map is scrolled, not the layer.
     */
    public TiledImage(SpriteAnimation owner, DataInputStream in, int offset, int w, int h) throws IOException {
        super(0, 0, w, h);
        this.offset = offset;
        tileWidth = in.readUnsignedByte();
        tileHeight = in.readUnsignedByte();
        columns = in.readUnsignedByte();
        rows = in.readUnsignedByte();
        image = ImageCache.getImage(in.readUTF());
        // At most 255 * 255 = 65025 bytes. readFully throws EOFException if the stream ends first.
        tiles = new byte[columns * rows];
        in.readFully(tiles);
    }

    /**
     * Draws only the tiles that meet the current clip.
     */
    protected void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        Box clip = g.saveClip();
        // Clip to tile range, end exclusive and rounded up. Tile width 16, x 0, clip 40..90 gives
        // columns 2 to 5, drawing 32..96.
        int firstCol = Math.max(0, (clip.left - x) / tileWidth);
        // Tile sizes must be non-zero even on an empty layer, since these lines divide by them.
        int lastCol = Math.min(columns, (clip.left + clip.width - x + tileWidth - 1) / tileWidth);
        int firstRow = Math.max(0, (clip.top - y) / tileHeight);
        int lastRow = Math.min(rows, (clip.top + clip.height - y + tileHeight - 1) / tileHeight);
        for (int row = firstRow; row < lastRow; row++) {
            for (int col = firstCol; col < lastCol; col++) {
                // & 0xFF undoes Java's signed byte, so tile 200 is not read as -56.
                int tile = tiles[row * columns + col] & 0xFF;
                if (tile != 0) {
                    g.drawImageRegion(image, (tile - 1) * tileWidth, offset * tileHeight, tileWidth, tileHeight, 0,
                            x + col * tileWidth, y + row * tileHeight, 0);
                }
            }
        }
    }
}
