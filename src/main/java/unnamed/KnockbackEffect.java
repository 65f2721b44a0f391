package unnamed;

public final class KnockbackEffect extends OwnedSprite
{
    public KnockbackEffect(final Monster monster, final int n, final int n2, final int n3, final int n4) {
        // This uses sprite set 21 with a 1×1×1 box at (n, n2, n3). When n4 is 1 it uses state 2,
        // otherwise state 0.
        super(monster, 21, new Hitbox(n, n2, n3, 1, 1, 1));
        this.setLayer((n4 == 1) ? 2 : 0);
    }
    
    protected final void onUpdate2(final TickCounter tickCounter) {
        // Each tick the effect stays 50 px behind its owner's facing and keeps its own y and
        // depth. It removes itself once its animation has finished.
        this.setPositionDepth(this.getOwner2().getX() + ((this.getOwner2().getDirection() == 1) ? -50 : 50), this.getY(), this.getDepth());
        this.setActive(false);
        if (this.isReady() && this.isDone()) {
            this.getParent().remove(this);
        }
    }
}
