/*
 * Invisible monster-owned sprite that turns inactive and leaves its parent once it is hit and
 * ready.
 */
package unnamed;

public final class DelayedRemover extends OwnedSprite {
	public DelayedRemover(Monster monster, int i, int j, int k) {
		super(
			monster, 
			29, 
			new Hitbox(i, j, 0, 1, 1, 1)
		);
	}

	protected final void onUpdate2(TickCounter tick) {
		setActive(false);
		if (isHit() && isReady()) {
			getParent().remove(this);
		}
	}
}
