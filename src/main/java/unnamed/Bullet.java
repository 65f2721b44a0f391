package unnamed;

/**
 * A monster's shot (actor 22, row kind): it flies 8 px a tick in the given direction at its height
 * and hurts the player once, then ends; it also ends on leaving the layer.
 */
public final class Bullet extends OwnedSprite {
	private int direction;

	public Bullet(Monster owner, int kind, int direction, int x, int y, int z) {
		super(owner, 22, new Hitbox(x, y, z, 16, 8, 16000));
		setRow(kind);
		this.direction = direction;
		setLayer(direction == 1 ? 2 : 0);
	}

	protected final void onUpdate2(TickCounter tick) {
		// Direction 1 flies left; any other value flies right.
		setPosition(getX() + (direction == 1 ? -8 : 8), getY());
		// Off either edge of the parent, the shot is removed and skips the hit test.
		if (getX() < 0 || getX() > getParent().getWidth()) {
			getParent().remove(this);
			return;
		}
		// The box stands on the ground, so the shot hits the body whatever its drawn height.
		Hitbox box = new Hitbox(getX() - 8, getY() - 6, 0, 16, 12, 64000);
		// The shot is removed only when receiveAttack returns true. Otherwise it flies on.
		if (getOwner().getPlayer().receiveAttack(getMonster(), box, getMonster().getAttackPower(), 8, 4, 0, 0)) {
			getParent().remove(this);
		}
	}
}
