/*
 * An enemy that is locked at construction and, when it attacks, picks one of two moves at random:
 * the parent attack or state 5. State 4 strikes the player four times over its animation, and
 * state 5 spawns an AnimatedEffect at column 2. Both states switch auto-step off and attach a
 * DelayedRemover at column 0, then switch auto-step back on at their last action column.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class ShooterUnit extends Monster2 {
	public ShooterUnit(BattleScene scene, TileSheet tiles, int type, int variant, int x, int y) {
		super(scene, tiles, type, variant, x, y);
		setLocked(true);
	}
	
	public final Hitbox getHitBox() {
		// An 88 by 12 box shifted 40 pixels ahead: facing direction 1 its left edge is x - 84,
		// otherwise x - 4.
		return new Hitbox (
				this.getX() - 44 + (getDirection() == 1 ? -40 : 40),
				this.getY() - 6,
				this.getZ(),
				88,
				12,
				64000 );
	}
	
	public final void startHit() {
		int my = getBattleScene().getPlayer().getX();
		int span = Math.abs(getX() - my);
		
		// A roll under 50 keeps the parent attack; any other roll starts state 5.
		int choice = ByteUtils.randomBelow(100);
		
		if(choice < 50) {
			super.startHit();
			return;
		}
		
		this.setState(5);
	}
	
	public final void setCol (int col) {
		super.setCol(col);
		
		switch(this.getState()) {
		case 4:
			switch(col) {
			case 0:
				this.setAutoStep(false);
				this.add(
						new DelayedRemover(
								this, 
								getDirection() == 1 ? 24 : -24,
								-24,
								0));
				return;
				
			// Columns 2, 6 and 9 each deal a quarter of the attack power; column 15 also passes 16,
			// 12 and 4000 to receiveAttack.
			case 2:
				getBattleScene().getPlayer().receiveAttack(
						this,
						this.getHitBox(),
						this.getAttackPower() >> 2,
						8,
						0,
						0,
						0);
				return;
				
			case 6:
				getBattleScene().getPlayer().receiveAttack(
						this,
						this.getHitBox(),
						this.getAttackPower() >> 2,
						8,
						0,
						0,
						0);
				return;
				
			case 9:
				getBattleScene().getPlayer().receiveAttack(
						this,
						this.getHitBox(),
						this.getAttackPower() >> 2,
						8,
						0,
						0,
						0);
				return;
				
			case 15:
				getBattleScene().getPlayer().receiveAttack(
						this,
						this.getHitBox(),
						this.getAttackPower() >> 2,
						16,
						12,
						4000,
						0);
				this.setAutoStep(true);
				return;
			}
			return;
			
		case 5:
			switch(col) {
			case 0:
				this.setAutoStep(false);
				this.add(
						new DelayedRemover(
								this, 
								getDirection() == 1 ? 9 : -9,
								-70,
								0));
				return;
				
			case 2:
				this.getParent().add(new AnimatedEffect(this, this.getX(), this.getY()));
				return;
				
			case 3:
				this.setAutoStep(true);
				return;
			}
			break;
		}
	}
	
	protected final void updateState (TickCounter ktime) {
		switch(this.getState()) {
		// State 5 goes through onAttackEnd instead of the parent update.
		case 5:
			this.onAttackEnd(ktime);
			break;
			
		default:
			super.updateState(ktime);
			break;
		}
	}
}
