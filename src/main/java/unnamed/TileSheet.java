/*
 * Loads a sprite sheet definition from a resource, fetches its image from ImageCache by the stored
 * name, and draws animation cells from it. Each cell points to a set of tile operations, and each
 * operation places one image region at an offset with a transform. Callers such as TileCursor pass
 * a row and a column. draw combines the caller's mirror flags with each operation's own transform.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.AppMarker;
import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.ImageCache;

public final class TileSheet implements AppMarker {

    private int paletteIndex;
    private String name;
    private Image image;

    private boolean hasExtraData = false;
    private byte[] extraData;

    /**
     * Image rectangles, each stored as x, y, width and height.
     */
    private short[][] regions;
    /**
     * One array per operation set, four values per tile: region index, transform, x offset and y
     * offset.
     */
    private short[][] tileOps;
    /**
     * Rows of cells. Each cell packs an operation-set index in its low byte and the cell type,
     * which TileCursor uses as its frame limit, in its high byte.
     */
    private short[][] cells;

    /**
     * Added to every row index in lookups, so with scrollRow 2, row 1 reads cells[3]; getRowCount
     * still reports all rows.
     */
    private int scrollRow = 0;

    public TileSheet() {
    }

    public TileSheet(int spriteID, int paletteIndex) {

        DataInputStream in = null;
        try {

            String str = AppConfig.resourcePath + spriteID;
            in = MidiPlayer.openResource(str);

            this.load(in);

            this.paletteIndex = 0;
            image = ImageCache.getEffectImage(name, this.paletteIndex);

            // a missing image ends up in the catch block here
            image.getWidth();
            image.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
    }

    public TileSheet(int spriteID, int paletteIndex, byte[] palette) {

        DataInputStream in = null;
        try {

            String str = AppConfig.resourcePath + spriteID;
            in = MidiPlayer.openResource(str);

            this.load(in);

            image = ImageCache.getEncodedEffectImage(name, paletteIndex, palette);

            // a missing image ends up in the catch block here
            image.getWidth();
            image.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(in);
        }
    }

    /** Closes a stream opened by a constructor, on its error path too. */
    private static void close(DataInputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
        }
    }

    public final void setScrollRow(int scrollRow) {
        this.scrollRow = scrollRow;
    }

    private void load(DataInputStream in) throws IOException {

        // Field order follows the resource format: name, extra-data block, a skipped flag,
        // regions, operation sets, cells.
        name = in.readUTF();

        hasExtraData = in.readBoolean();

        if (hasExtraData) {
            // The first short is skipped; the second gives the byte length of the extra data.
            in.readShort();
            extraData = new byte[in.readShort()];
            in.readFully(extraData);
        }

        in.readBoolean();

        // Region unpacking
        int regionCount = in.readUnsignedByte();
        regions = new short[regionCount][4];
        for (int i = 0; i < regionCount; ++i) {
            regions[i][0] = in.readShort();
            regions[i][1] = in.readShort();
            regions[i][2] = in.readShort();
            regions[i][3] = in.readShort();
        }

        // Transformation Unpacking
        int transformCount = in.readUnsignedByte();
        tileOps = new short[transformCount][];
        for (int i = 0; i < transformCount; ++i) {
            int count = in.readUnsignedByte();
            tileOps[i] = new short[count << 2];
            for (int t = 0; t < count << 2; t += 4) {
                tileOps[i][t] = (short) in.readUnsignedByte();
                tileOps[i][t + 1] = (short) in.readUnsignedByte();

                // Stored as short, so unsigned values above 32767 become negative, giving signed
                // offsets; for example, 0xFFF0 reads as -16.
                tileOps[i][t + 2] = (short) in.readUnsignedShort();
                tileOps[i][t + 3] = (short) in.readUnsignedShort();
            }
        }

        // Cell Unpacking
        int cellCount = in.readUnsignedByte();
        cells = new short[cellCount][];
        for (int r = 0; r < cells.length; ++r) {

            int rowCount = in.readUnsignedByte();
            cells[r] = new short[rowCount];

            for (int c = 0; c < cells[r].length; ++c) {

                // The two bytes are little-endian: low 0x05 and high 0x03 give operation set 5
                // with cell type 3. A high byte above 127 makes the short negative, and the 0xFF
                // masks in getCellType and draw undo this.
                int low = in.readUnsignedByte();
                int high = in.readUnsignedByte();
                cells[r][c] = (short) ((high << 8) + low);
            }
        }
    }

    private short getRegion(int index, int offset) {
        return regions[index][offset];
    }

    private short getCell(int rowID, int colID) {
        return cells[rowID + scrollRow][colID];
    }

    public final int getRowCount() {
        return cells.length;
    }

    public final int getCellCount(int rowID) {
        return cells[rowID + scrollRow].length;
    }

    public final int getCellType(int rowID, int colID) {
        return (getCell(rowID, colID) >> 8) & 0xFF;
    }

    public final boolean isLastCell(int rowID, int colID) {
        return colID >= getCellCount(rowID) - 1;
    }

    public final void draw(GraphicsWrapper g, int x, int y, int flag, int rowID, int colID) {

        Box local = g.saveClip();

        // Flag bit 2 mirrors the offsets horizontally and bit 1 mirrors them vertically.
        boolean fx = (flag & 2) == 2;
        boolean fy = (flag & 1) == 1;

        short[] t = tileOps[getCell(rowID, colID) & 255];

        for (int i = 0; i < t.length; i += 4) {

            int tileID = t[i] & 65535;
            int transfom = t[i + 1] & 65535;

            int rx = getRegion(tileID, 0);
            int ry = getRegion(tileID, 1);
            int rw = getRegion(tileID, 2);
            int rh = getRegion(tileID, 3);

            // Regions with zero or negative size are skipped.
            if (rw <= 0 || rh <= 0)
                continue;

            int ox = x;
            int oy = y;

            // Combined by XOR with the transform that ByteUtils.flagToTransform derives from the
            // caller's flag.
            transfom ^= ByteUtils.flagToTransform(flag);

            // Transform bit 1 shifts the origin left by the region width, and bit 2 shifts it up
            // by the region height.
            if ((transfom & 1) == 1)
                ox -= rw;
            if ((transfom & 2) == 2)
                oy -= rh;

            // With x 50 and offset 10, the tile lands at 60 unmirrored and at 40 with flag bit 2,
            // less the region width if transform bit 1 is set.
            int tx = fx ? ox - t[i + 2] : ox + t[i + 2];
            int ty = fy ? oy - t[i + 3] : oy + t[i + 3];

            int tflag = ByteUtils.transformToSprite(transfom);

            // Each tile sets its own clip rectangle; the caller's clip, saved at the start, is
            // restored after the loop.
            g.setClip(tx, ty, rw, rh);
            g.drawImageRegion(image, rx, ry, rw, rh, tflag, tx, ty, 0);
        }

        g.restoreClip(local);
    }

}
