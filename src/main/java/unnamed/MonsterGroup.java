/*
 * An area effect the owning monster sends along a line. On animation column 2 it strikes each
 * living unit in the shared vector, shakes the screen and spawns the next wave 40 pixels further
 * on, while it is more than 20 pixels from either edge of the parent. Units whose receiveAttack
 * returns true are taken out of the shared vector, so later waves skip them. Each wave removes
 * itself once its animation is done.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.MainCanvas;
import java.util.Vector;

public final class MonsterGroup extends OwnedSprite {
	private int direction;
	private Vector monsters;
	
	public MonsterGroup(Monster owner, int tx, int ty, int horizontal, Vector monsters) {
		super(
				owner,
				32,
				new Hitbox (
						tx, 
						ty,
						0,
						40, 
						16,
						64000 ));
		this.setState(3);
		
		this.direction = horizontal;
		this.monsters = monsters;
	}
	
	public final void onUpdate2(TickCounter ktime) {
		this.setActive(false);
		
		if(this.isAnimationDone() && this.isColChanged()) {
			getParent().remove(this);
		}
	}
	
	public final void setCol (int col) {
		super.setCol(col);
		
		switch(col) {
		case 2:
			int numHit = this.monsters.size();
			if(numHit > 0) {
				Hitbox myHit = this.getHitArea();
				// Damage grows with skill level, e.g. level 2 gives 125 + 50 = 175 percent of the
				// owner's attack.
				long atk = ByteUtils.scale(
						125 + 25 * GameData.skills[2][1],
						100,
						(getMonster()).getAttackPower());
				
				// Victims are copied to an array first because removeElement shrinks the vector
				// during the loop, which would shift the indices.
				Monster[] victims = new Monster[numHit];
				for(int i=0; i<numHit; i++) {
					victims[i] = (Monster)monsters.elementAt(i);
				}
				
				for(int i=0; i<numHit; i++) {
					if(victims[i].isAlive()) {
						if(victims[i].receiveAttack(
								getMonster(),
								myHit,
								atk,
								8,
								0,
								1000,
								PlayerStats.weaponKind)) {
							monsters.removeElement(victims[i]);
						}
					}
				}
			}
			
			if(this.getX() > 20 && this.getX() < this.getParent().getWidth() - 20) {
				MonsterGroup echoEffect = new MonsterGroup(
						this.getMonster(),
						this.getX() + (direction == 1 ? -40 : 40),
						this.getY(),
						direction,
						monsters);
				this.getParent().add(echoEffect);
			}
			
			MainCanvas.getInstance().setShake(4);
			break;
		}
	}
}
