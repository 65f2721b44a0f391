package unnamed;

/**
 * A world map node: the town always, an area (kinds 1 and 3) once it is unlocked, a request spot
 * (kind 2) once its road has been shown. It is drawn as a round marker coloured by kind.
 */
public final class BuildSlotSprite extends IndexedPanel {
    /**
     * Indexed by kind 0 to 3. Any other kind throws when drawn.
     */
    private static final int[] COLORS = {0xFFD800, 0xE03020, 0x30A0FF, 0xB040FF};

    private int kind;
    private int subIndex;

    public BuildSlotSprite(WorldMapScreen screen, int kind, int subIndex, int x, int y) {
        super(x, y, 12, 12);
        this.kind = kind;
        this.subIndex = subIndex;
    }

    /** The anchor of the marker on its point; 3 centres it. */
    public final void setSlotIndex(int anchor) {
        this.setAnchor(anchor);
    }

    private boolean isUnlocked() {
        switch (this.kind) {
        case 0:
            return true;
        case 2:
            // A request spot shows once its event state passes 1. Areas show once their skill-use
            // count is above 0.
            return GameData.eventState[PlayerStats.playerIndex][this.subIndex] > 1;
        default:
            return GameData.skillUses[PlayerStats.playerIndex][this.subIndex] > 0;
        }
    }

    protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        if (!this.isUnlocked()) {
            return;
        }
        // Anchor bit 1 centres horizontally and bit 2 vertically; 3 does both.
        if ((this.getAnchor() & 1) == 1) {
            x -= w >> 1;
        }
        if ((this.getAnchor() & 2) == 2) {
            y -= h >> 1;
        }
        g.setColor(0);
        // A black oval 1 px larger on every side gives the coloured marker an outline.
        g.fillOval(x - 1, y - 1, w + 2, h + 2, 0, 360);
        g.setColor(COLORS[this.kind]);
        g.fillOval(x, y, w, h, 0, 360);
    }
}
