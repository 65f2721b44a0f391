/*
 * Short-lived sprite of type 20 whose kind selects its animation action; it plays once and then
 * detaches from its parent.
 */
package unnamed;

public final class Coin extends Npc {

	public Coin(Monster owner, int x, int y, int kind) {
		super(owner, 20, new Hitbox(x, y, 0, 32, 32, 32000));

		setAction(kind);
	}

	protected final void onUpdate2(TickCounter counter) {

		setLooping(false);

		// removed once the animation has played out
		if (isAnimationDone() && isLastFrame()) {
			getParent().remove(this);
		}
	}
}
