package unnamed;

/**
 * A strike of the stage-1 boss Mob (actor 35). Kind 0 is a meteor: row 0 falls 8000 a tick from
 * height z, with a shadow on the ground, and turns into the strike on landing. Kind 1 is the
 * strike itself, row 1, which hurts the player on frame 1 and ends with its last frame.
 */
public final class HitEffect extends OwnedSprite {
	public HitEffect(Monster owner, int x, int y, int z, int kind, int facing) {
		super(owner, 35, new Hitbox(x, y, z, 32, 16, 32000));
		setRow(kind);
		setLayer(facing == 1 ? 2 : 0);
		// Only the falling meteor is highlighted, and landing clears it.
		setHighlighted(kind == 0);
	}

	protected final void onUpdate2(TickCounter tick) {
		if (getRow() == 0) {
			if (getDepth() > 0) {
				// Falls 8000 a tick and is clamped at 0. A height of 20000 goes 12000, 4000, 0,
				// and becomes a strike on the next tick.
				setPositionDepth(getX(), getY(), Math.max(0, getDepth() - 8000));
				return;
			}
			setHighlighted(false);
			setRow(1);
			return;
		}
		// A strike is set inactive on every tick, and it is removed at the end of its last frame.
		setActive(false);
		if (isLastCell() && isFrameEnd()) {
			getParent().remove(this);
		}
	}

	public final void setCol(int col) {
		super.setCol(col);
		// The player is hurt only when row 1 reaches frame 1.
		if (getRow() == 1 && col == 1) {
			Hitbox box = new Hitbox(getX() - 16, getY() - 8, 0, 32, 16, 32000);
			getOwner().getPlayer().receiveAttack(getMonster(), box, getMonster().getAttackPower(), 8, 4, 4000, 0);
		}
	}
}
