package unnamed;

/**
 * The ground wave of the Fighter (actor 27): it runs 12 px a tick in the Fighter's facing and
 * hurts the player once, then ends; it also ends on leaving the layer.
 */
public final class FighterWave extends OwnedSprite {
	private int direction;

	public FighterWave(Monster owner, int x, int y, int direction) {
		super(owner, 27, new Hitbox(x, y, 0, 48, 16, 64000));
		this.direction = direction;
		// The layer follows the facing: 2 for direction 1, which moves left, and 0 otherwise.
		setLayer(direction == 1 ? 2 : 0);
	}

	protected final void onUpdate2(TickCounter tick) {
		setPosition(getX() + (direction == 1 ? -12 : 12), getY());
		// The wave is removed as soon as it leaves 0..width, before any hit is tested.
		if (getX() < 0 || getX() > getParent().getWidth()) {
			getParent().remove(this);
			return;
		}
		Hitbox box = new Hitbox(getX() - 24, getY() - 8, 0, 48, 16, 64000);
		// The box is rebuilt at the new place each tick. A landed hit ends the wave, so it hurts
		// only once.
		if (getOwner().getPlayer().receiveAttack(getMonster(), box, getMonster().getAttackPower(), 8, 8, 4000, 0)) {
			getParent().remove(this);
		}
	}
}
