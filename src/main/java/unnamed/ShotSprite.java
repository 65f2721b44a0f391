package unnamed;

/**
 * Monster type 8. On frame 1 of action 4 the first variant strikes a 40 wide box in front; the
 * others, which attack from afar, fire a Bullet of row 0 instead.
 */
public final class ShotSprite extends Monster2 {
	public ShotSprite(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y) {
		super(battle, sheet, type, variant, x, y);
	}

	public final Hitbox getHitBox() {
		// With direction 1 the box spans x - 40..x, otherwise x..x + 40, 6 px above and below y.
		return new Hitbox(getX() - 20 + (getDirection() == 1 ? -20 : 20), getY() - 6, getDepth(), 40, 12, 64000);
	}

	public final void setCol(int col) {
		super.setCol(col);
		// Only frame 1 of action 4 acts, so each pass through the attack strikes or fires once.
		if (getState() != 4 || col != 1) {
			return;
		}
		if (getVariant() == 0) {
			getBattle().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 8, 4, 0, 0);
		} else {
			// The shot leaves 16 px in front, 16 px above the ground.
			getParent().add(new Bullet(this, 0, getDirection(), getX() + (getDirection() == 1 ? -16 : 16), getY(), getDepth() + 16000));
		}
	}
}
