package unnamed;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.MainCanvas;

/**
 * Monster type 12, the boss of stage 2. Half of its attacks are the inherited action 4, a heavy
 * blow in an 80 wide box on frame 2; the others are action 5, which sends a FighterWave along the
 * ground on frame 2. It does not move during either, from frame 0 to frame 3.
 */
public final class Fighter extends Monster2 {
	public Fighter(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y) {
		super(battle, sheet, type, variant, x, y);
		setLocked(true);
	}

	public final Hitbox getHitBox() {
		// The 80x16 box starts 40 px ahead of the centre, on the facing side. Facing 1 spans
		// x-80..x; otherwise it spans x..x+80.
		return new Hitbox(getX() - 40 + (getDirection() == 1 ? -40 : 40), getY() - 8, getDepth(), 80, 16, 64000);
	}

	public final void startHit() {
		// Below 50 of 100 gives an even split between the heavy blow and the wave.
		if (ByteUtils.randomBelow(100) < 50) {
			super.startHit();
			return;
		}
		// Action 5 gets its frame work in setCol and its ending in updateState.
		setState(5);
	}

	public final void setCol(int col) {
		super.setCol(col);
		switch (getState()) {
		case 4:
		case 5:
			switch (col) {
			// Frame 0 stops speed, distance and stepping for both actions. Frame 3 turns stepping
			// back on.
			case 0:
				setTargetSpeed(0);
				setMoveDistance(0);
				setAutoStep(false);
				return;
			case 2:
				// Frame 2 does the action's work once: the blow with a shake for action 4, the
				// wave for action 5.
				if (getState() == 4) {
					getBattle().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 8, 8, 4000, 0);
					MainCanvas.getInstance().setShake(4);
				} else {
					// The wave starts 40 px ahead, on the same side as the heavy blow's box, and
					// keeps this facing.
					getParent().add(new FighterWave(this, getX() + (getDirection() == 1 ? -40 : 40), getY(), getDirection()));
				}
				return;
			case 3:
				setAutoStep(true);
				return;
			}
			return;
		}
	}

	/** Action 5 runs like the attack: it ends in idle when its animation is done. */
	protected final void updateState(TickCounter tick) {
		switch (getState()) {
		case 5:
			onAttackEnd(tick);
			return;
		default:
			super.updateState(tick);
			return;
		}
	}
}
