package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The world map's background picture; the node buttons, the story marker and the cursor are its
 * children.
 */
public final class WorldMapOverlay extends Container {
    private Image image;

    public WorldMapOverlay(WorldMapScreen screen, Image image, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.image = image;
    }

    protected final void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {
        // Drawn at the node's top-left, unscaled; the children are drawn over it.
        g.drawImage(this.image, x, y, 20);
    }
}
