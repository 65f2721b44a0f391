/*
 * Monster variant that strikes the player once per attack, when action 4 reaches column 2, using a
 * 48-pixel-wide box set in front of it.
 */
package unnamed;

public final class SkillLabel extends Monster2 {
	public SkillLabel(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y) {
		super(battle, sheet, type, variant, x, y);
	}

	public final Hitbox getHitBox() {
		// Direction 1 covers x-48 to x; any other direction covers x to x+48.
		return new Hitbox(
			(getX() - 24) + (getDirection() == 1 ? -24 : 0x18), 
			getY() - 6, 
			getDepth(), 
			48, 
			12, 
			0xfa00
		);
	}

	public final void setCol(int col) {
		super.setCol(col);
		switch (getAction()) {
		case 4:
			switch (col) {
			case 2:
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
