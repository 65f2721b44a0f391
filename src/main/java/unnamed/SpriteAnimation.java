/*
 * Loads a frame set from the resource "/b" plus the ID and adds each decoded TiledImage as a
 * child. Failures are printed and leave a partly built container.
 */
package unnamed;

import java.io.DataInputStream;

public final class SpriteAnimation extends Container {

    private int frameWidth;
    private int frameHeight;

    private boolean active;
    private TiledImage[] frames;

    public SpriteAnimation(int resourceID, int offset, int x, int y, int width, int height) {
        super(x, y, width, height);

        try {
            // Set before reading, so it stays true even if loading fails.
            active = true;

            String str = "/b";
            String rpath = str + resourceID;
            DataInputStream in = new DataInputStream(ResourceLoader.openResource(str.getClass(), rpath));

            in.readInt(); // not used

            frameWidth = in.readUnsignedByte();
            in.readUnsignedByte(); // not used

            frameHeight = in.readUnsignedByte();
            in.readUnsignedByte(); // not used

            // Read as a signed byte, so the count is at most 127.
            byte imageCount = in.readByte();
            frames = new TiledImage[imageCount];

            for (int i = 0; i < frames.length; ++i) {
                // Each TiledImage reads its own data from the shared stream, so frames must be
                // built in stream order.
                frames[i] = new TiledImage(this, in, offset, width, height);
                add(frames[i]);
            }

            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SpriteAnimation(int resourceID, int unusedOrientation, int y, int width, int unusedHeight) {
        // Only resourceID, y and width are used; the container sits at x 0 with a height of 240,
        // and the tiles are read with offset 0.
        this(resourceID, 0, 0, y, width, 240);
    }

    public final boolean isActive() {
        return active;
    }

    public final TiledImage getFrame(int index) {
        return frames[index];
    }

    /**
     * Product of the frame width and height bytes; for example, 16 by 24 gives 384.
     */
    public final int getArea() {
        return frameHeight * frameWidth;
    }
}
