/*
 * Monster variant that strikes the player once per attack, when action 4 reaches column 1, using a
 * 52-pixel-wide box set in front of it.
 */
package unnamed;

public final class ActionLabel extends Monster2 {
	public ActionLabel(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y) {
		super(battle, sheet, type, variant, x, y);
	}

	public final Hitbox getHitBox() {
		// Direction 1 puts the box from x-52 to x; any other direction puts it from x to x+52.
		return new Hitbox(
			(getX() - 0x1a) + (getDirection() == 1 ? -0x1a : 26), 
			getY() - 6, 
			getDepth(), 
			52, 
			12, 
			0xfa00
		);
	}

	public final void setCol(int col) {
		super.setCol(col);
		switch (getAction()) {
		case 4:
			switch (col) {
			case 1:
				getOwner().getPlayer().receiveAttack(
					this, 
					getHitBox(), 
					getAttackPower(), 
					4, 
					4, 
					0, 
					0
				);
				break;
			default:
				break;
			}
			break;
		}
	}
}
