package unnamed;

/**
 * Monster type 4. In action 4 it strikes a 40 wide box in front on frame 1; the third variant,
 * which starts its attack from afar, first appears beside the player on frame 0.
 */
public final class TeleportButton extends Monster2 {
	public TeleportButton(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y) {
		super(battle, sheet, type, variant, x, y);
	}

	public final Hitbox getHitBox() {
		return new Hitbox(getX() - 20 + (getDirection() == 1 ? -20 : 20), getY() - 6, getDepth(), 40, 12, 64000);
	}

	public final void setCol(int col) {
		super.setCol(col);
		if (getState() != 4) {
			return;
		}
		switch (col) {
		case 0:
			if (getVariant() == 2) {
				// Stands 24 px from the player on the side it faces the player from.
				PlayerUnit player = getBattle().getPlayer();
				// With direction 1 it stands 24 px right of the player, otherwise 24 px left, at
				// the player's y.
				setPosition(player.getX() + (getDirection() == 1 ? 24 : -24), player.getY());
				setTarget(getX(), getY());
			}
			break;
		case 1:
			// Every variant strikes here, the third just after appearing beside the player on
			// frame 0.
			getBattle().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 8, 4, 0, 0);
			break;
		}
	}
}
