package unnamed;

/**
 * A node with an anchor in the bits of Graphics: 1 centres and 8 right-aligns horizontally,
 * 2 centres and 32 bottom-aligns vertically; the default 20 is top-left.
 */
public class IndexedPanel extends Container {
    /**
     * 20 is TOP (16) | LEFT (4).
     */
    private int anchor = 20;

    public IndexedPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public final int getAnchor() {
        return anchor;
    }

    public final void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    /**
     * setAnchor, setAlignment and setAlign all store the same field, and none checks the value.
     */
    public final void setAlignment(int anchor) {
        this.anchor = anchor;
    }

    public final void setAlign(int anchor) {
        this.anchor = anchor;
    }
}
