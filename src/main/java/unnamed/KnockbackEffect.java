package unnamed;

public final class KnockbackEffect extends OwnedSprite
{
    public KnockbackEffect(final Monster monster, final int x, final int y, final int z, final int direction) {
        // It uses sprite set 21 with a 1×1×1 box at (x, y, z). When direction is 1 it uses state 2,
        // otherwise state 0.
        super(monster, 21, new Hitbox(x, y, z, 1, 1, 1));
        this.setLayer((direction == 1) ? 2 : 0);
    }
    
    protected final void onUpdate2(final TickCounter tickCounter) {
        // Each tick the effect stays 50 px behind its owner's facing and keeps its own y and
        // depth. It removes itself once its animation has finished.
        this.setPositionDepth(this.getMonster().getX() + ((this.getMonster().getDirection() == 1) ? -50 : 50), this.getY(), this.getDepth());
        this.setActive(false);
        if (this.isReady() && this.isDone()) {
            this.getParent().remove(this);
        }
    }
}
