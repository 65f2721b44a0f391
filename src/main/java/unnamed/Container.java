package unnamed;

/**
 * A scene node made with a 2-D or a 3-D box.
 */
public class Container extends SceneNode {
    public Container() {
        super(0, 0, 0, 0, 0, 0);
    }

    public Container(int x, int y, int width, int height) {
        // A 2-D box gets a z and a depth of 0.
        super(x, y, 0, width, height, 0);
    }

    public Container(int x, int y, int z, int width, int height, int depth) {
        super(x, y, z, width, height, depth);
    }
}
