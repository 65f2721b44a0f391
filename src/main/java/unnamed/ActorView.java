package unnamed;

/**
 * An actor of the battle: a TileCursor on an actor sheet, owned by a BattleScene, with a type
 * index and a 3-D body (x, y on the ground, z the height in thousandths of a pixel). The row is
 * the action, the column the frame; the row is played once or looped by the active flag, one
 * step per tick, and the actor is drawn raised by z / 1000 pixels.
 */
public class ActorView extends TileCursor {

    private BattleScene owner;
    private int index;
    private int extent;
    private int mode;
    private boolean active = true;
    private boolean highlighted;

    public ActorView(BattleScene owner, TileSheet sheet, int index, Hitbox box) {
        super(sheet, box);
        this.owner = owner;
        this.index = index;
        // The box's extent becomes the body's depth. It is kept here, and getHitArea and
        // setPositionDepth read it.
        this.extent = box.extent;
    }

    public final BattleScene getOwner() {
        return owner;
    }

    /**
     * Same owner under other names.
     */
    public final BattleScene getBattle() { return owner; }
    public final BattleScene getScene() { return owner; }
    public final BattleScene getBattleScene() { return owner; }

    /** The type index given at creation (the actor id of the sheet). */
    public final int getIndex() {
        return index;
    }

    /**
     * These seven all read or set the same row as getRow and setRow.
     */
    public final int getPhase() { return getRow(); }
    public final void setPhase(int row) { setRow(row); }
    public final int getState() { return getRow(); }
    public final void setState(int row) { setRow(row); }
    public final int getAction() { return getRow(); }
    public final void setAction(int row) { setRow(row); }
    public final void startAction(int row) { setRow(row); }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /** True loops the row, false plays it once and stays on its last cell. */
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setLooping(boolean looping) { setActive(looping); }

    /**
     * isDone, isHit and isAnimationDone are all isLastCell. isReady, isLastFrame and isColChanged
     * are all isFrameEnd.
     */
    public final boolean isDone() { return isLastCell(); }
    public final boolean isReady() { return isFrameEnd(); }
    public final boolean isHit() { return isLastCell(); }
    public final boolean isAnimationDone() { return isLastCell(); }
    public final boolean isLastFrame() { return isFrameEnd(); }
    public final boolean isColChanged() { return isFrameEnd(); }

    /** True draws a ground shadow under the actor. */
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** The body box around the position, centred on x and y, from z up. */
    public final Hitbox getHitArea() {
        // An actor at (100, 80) that is 40 by 30 gets a box starting at (80, 65). Its z is the
        // height in thousandths.
        return new Hitbox(getX() - (getWidth() >> 1), getY() - (getHeight() >> 1), getDepth(), getWidth(), getHeight(), extent);
    }

    /** Goes through setBounds, which a Monster keeps inside its layer. */
    public void setPosition(int x, int y) {
        setBounds(x, y, getWidth(), getHeight());
    }

    public void setBounds(int x, int y, int width, int height) {
        setSize(width, height);
        super.setPosition(x, y);
    }

    /** Goes through setFullBounds, which a Monster keeps inside its layer. */
    public void setPositionDepth(int x, int y, int z) {
        setFullBounds(x, y, z, getWidth(), getHeight(), extent);
    }

    public void setFullBounds(int x, int y, int z, int width, int height, int depth) {
        setSize(width, height);
        // extent is stored here before the move, so later hit boxes use the new depth.
        extent = depth;
        super.setPositionDepth(x, y, z);
    }

    /** Steps the animation once per tick. */
    protected void onUpdate(TickCounter tick) {
        advance(active);
    }

    /** The step is taken in onUpdate only. */
    protected void onUpdate2(TickCounter tick) {
    }

    protected void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {
        if (highlighted) {
            g.setColor(0);
            // A 6 px high oval, as wide as the actor and centred on its ground point. It is drawn
            // first, so it lies beneath the actor.
            g.fillOval(x - (width >> 1), y - 3, width, 6, 0, 360);
        }
        // A depth of 12000 draws the actor 12 px higher, while the shadow stays on the ground.
        super.drawSelf(g, x, y - getDepth() / 1000, width, height);
    }
}
