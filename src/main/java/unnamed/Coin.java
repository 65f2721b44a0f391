package unnamed;

public final class Coin extends Npc {

	public Coin(Monster marker, int extra1, int extra2, int extra3) {
		// The hitbox is 32 by 32 at the given position, with depth start 0 and extent 32000.
		super(marker, 20, new Hitbox(extra1, extra2, 0, 32, 32, 32000));

		setAction(extra3);
	}

	protected final void onUpdate2(TickCounter counter) {

		// Looping is turned off on every tick so the animation ends and the coin can be removed.
		setLooping(false);

		// removed once the animation has played out
		if (isAnimationDone() && isLastFrame()) {
			getParent().remove(this);
		}
	}
}
