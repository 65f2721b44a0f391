package unnamed;

/**
 * The world map's marker over the next story node: a 16x16 icon that bobs up and down.
 */
public final class BobbingSprite extends ClippedSprite {
    private int frames;

    public BobbingSprite(WorldMapScreen screen, String path, int x, int y) {
        super(path, x, y, 0, 0, 16, 16);
    }

    protected final void onUpdate2(TickCounter tick) {
        // Four ticks down, four up, so the marker keeps its place.
        ++this.frames;
        // frames counts from 1: ticks 1 to 3 and 8 go up, ticks 4 to 7 go down. Each cycle of 8
        // nets zero.
        if (this.frames % 8 >= 4) {
            this.setPosition(this.getX(), this.getY() + 1);
        } else {
            this.setPosition(this.getX(), this.getY() - 1);
        }
    }
}
