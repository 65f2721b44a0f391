/*
 * Short-lived monster-owned sprite that turns inactive and leaves its parent once it is hit and
 * ready. In row 1 its animation also shakes the screen at column 10 and hits the player at column
 * 12.
 */
package unnamed;

public final class ClickZone extends OwnedSprite {
	private int state;
	private int kind;

	public ClickZone(Monster owner, int x, int y, int z, int row, int direction) {
		super(owner, 28, new Hitbox(x, y, 0, 1, 1, 1));
		setState(row);
		state = row;
		kind = direction;
		// Direction 1 draws on layer 0; any other value draws on layer 2.
		setLayer(kind == 1 ? 0 : 0x0000002);
	}

	protected final void onUpdate2(TickCounter tick) {
		switch (state) {
		case 0:
			setActive(false);
			if (isHit() && isReady()) {
				getParent().remove(this);
			}
			break;
		case 1:
			setActive(false);
			if (isHit() && isReady()) {
				getParent().remove(this);
			}
			break;
		}
	}

	public final void setCol(int col) {
		super.setCol(col);
		if (state != 1) {
		} else {
			switch (col) {
			default:
				break;
			case 10:
				com.dalsalix.app.MainCanvas.getInstance().setShake(4);
				break;
			case 12:
				// The box runs from x-20 to x+20 and starts 8 above y, 40 by 16.
				Hitbox hitbox = new Hitbox(
					getX() - 0x14, 
					getY() - 8, 
					0, 
					0x28, 
					16, 
					6400
				);
				getOwner().getPlayer().receiveAttack(
					getMonster(), 
					hitbox, 
					getMonster().getAttackPower(), 
					4, 
					0, 
					16000, 
					0
				);
				break;
			}
		}
	}
}
