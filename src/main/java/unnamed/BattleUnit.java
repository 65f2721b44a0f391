/*
 * A player fighter whose gauge, stored as MP, fills from hits taken and landed and is spent on
 * three skills. useSkill checks the per-character cost in SkillIcon.thresholds, deducts it and
 * switches to state 10, 8 or 9; skill 2 also starts a shield timer with a particle effect. Combo
 * states 4, 5, 6 and 7 chain through startHit. setCol strikes every living battle unit on set
 * animation columns. updateState counts the shield down and sends attack states 5 to 10 to
 * onAttackEnd, which steps the unit forward each tick.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.MainCanvas;

public final class BattleUnit extends PlayerUnit {
	/**
	 * Shield countdown in update ticks. It drops by one while above 1, and at 1 the effect is
	 * removed and the count goes to 0, so both 0 and 1 mean no shield.
	 */
	private int chargeFrames;
	private ParticleSpawner shieldEffect;
	
	public BattleUnit (BattleScene owner, TileSheet sheet, int type, int x, int y) {
		super(owner, sheet, type, x, y);
		// The gauge starts empty on every construction.
		this.setMp(0);
		shieldEffect = new ParticleSpawner(this);
	}
	
	/**
	 * While the shield timer is running, damage is the skill-2 scaled value: level 3 gives 100 +
	 * 30 = 130, so the base stat is scaled by 130 / 100.
	 */
	public final long getAttackPower () {
		if(chargeFrames <= 1) {
			return super.getAttackPower();
		}
		return ByteUtils.scale(
				100 + 10 * GameData.skills[0][2],
				100,
				super.getAttackPower());
	}
	
	/**
	 * Each hit taken adds 5000 to the gauge, capped at getMaxMp().
	 */
	public final void takeHit(Monster attacker, boolean critical, long damage, int waitTicks, int knockback, int lift) {
		super.takeHit(attacker, critical, damage, waitTicks, knockback, lift);
		this.setMp(
				Math.min(
						getMaxMp(),
						getMp() + 5000));
	}
	
	public final void onHitLanded() {
		// Only states 4 to 7 charge the gauge on a landed hit; the skill states 8 to 10 do not.
		if(getState() < 4 || getState() > 7) return;
		
		// Gain is 100 plus the charm bonus plus 20 per level of skill slot 4, passed through clamp
		// with bounds 100 and 2000; with bonus 0 and level 2 that is 140 per hit.
		int value = ByteUtils.clamp(
				100 + PlayerStats.charmBonus + 20 * GameData.skills[0][4],
				100,
				2000);
		this.setMp(
				Math.min(
						getMaxMp(),
						getMp() + value));
	}
	
	/**
	 * Weapon types fall into three groups, each picking a band of rows 11 apart: 0, 11 or 22.
	 */
	public final void showWeapon(int weaponType) {
		// Types outside these twelve values fall through and leave the current scroll row
		// unchanged.
		switch(weaponType) {
		case 1:
		case 2:
		case 3:
		case 82:
			getTileset().setScrollRow(0);
			return;
		case 4:
		case 5:
		case 6:
		case 83:
			getTileset().setScrollRow(11);
			return;
		case 7:
		case 8:
		case 9:
		case 84:
			getTileset().setScrollRow(22);
			return;
		}
	}
	
	protected final void updateState (TickCounter ktime) {
		// The shield countdown runs before the state dispatch, so it ticks in every state.
		if(this.chargeFrames > 1) {
			this.chargeFrames--;
		}
		if(this.chargeFrames == 1) {
			remove(shieldEffect);
			this.chargeFrames = 0;
		}
		
		// States 5 to 10 skip the parent update and go through onAttackEnd, which adds the forward
		// step; all other states use the parent logic.
		switch(this.getState()) {
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			this.onAttackEnd(ktime);
			break;
			
		default:
			super.updateState(ktime);
			break;
		}
	}
	
	protected final void onAttackEnd (TickCounter ktime) {
		super.onAttackEnd(ktime);
		
		// Steps by getMoveDistance each tick: rightward when direction is 0, leftward otherwise.
		// setCol and useSkill set that distance to 4, 12 or 0.
		this.setPosition(
				this.getX() + (this.getDirection() == 0 ? this.getMoveDistance() : -this.getMoveDistance()),
				this.getY());
		
		switch(this.getState()) {
		case 7:
			if(this.getCol() == 3 && this.isColChanged()) {
				MainCanvas.getInstance().setShake(3);
			}
			break;
			
		case 8:
			if(this.getCol() == 1 && this.isColChanged()) {
				MainCanvas.getInstance().setShake(6);
			}
			break;
			
		case 10:
			// In state 10 at column 1, a hit lands on every third frame. Each does 50 plus 10 per
			// skill-0 level percent of attack power, so level 2 gives 70 percent.
			if(this.getCol() == 1 && this.getFrame() % 3 == 1) {
				Monster2[] enemies = this.getBattleScene().getUnits();
				for(int i=0; i<enemies.length; i++) {
					if(enemies[i].isAlive()) {
						enemies[i].receiveAttack(
								this,
								getHitBox(),
								ByteUtils.scale(50 + 10 * GameData.skills[0][0], 100, getAttackPower()),
								2,
								8,
								0,
								PlayerStats.weaponKind);
					}
				}
			}
			break;
		}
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
	
	public final void setCol (int col) {
		super.setCol(col);
		
		// Each combo state strikes once, on the column where its blow connects: states 4 and 5 on
		// column 1, state 6 on column 2 and state 7 on column 3.
		switch(this.getState()) {
		case 4:
			if(col == 1) {
				this.setMoveDistance(4);
				setTargetSpeed(0);
				
				Monster2[] enemies = this.getBattleScene().getUnits();
				for(int i=0; i<enemies.length; i++) {
					if(enemies[i].isAlive()) {
						enemies[i].receiveAttack(
								this, 
								this.getHitBox(),
								(int)this.getAttackPower(),
								8,
								4,
								0,
								PlayerStats.weaponKind);
					}
				}
			}
			break;
			
		case 5:
			if(col == 1) {
				this.setMoveDistance(4);
				setTargetSpeed(0);
				
				Monster2[] enemies = this.getBattleScene().getUnits();
				for(int i=0; i<enemies.length; i++) {
					if(enemies[i].isAlive()) {
						enemies[i].receiveAttack(
								this, 
								this.getHitBox(),
								(int)this.getAttackPower(),
								8,
								8,
								0,
								PlayerStats.weaponKind);
					}
				}
			}
			break;
			
		// State 6 is the only combo hit that passes a nonzero sixth argument, 8000.
		case 6:
			if(col == 2) {
				setMoveDistance(4);
				setTargetSpeed(0);
				
				Monster2[] enemies = this.getBattleScene().getUnits();
				for(int i=0; i<enemies.length; i++) {
					if(enemies[i].isAlive()) {
						enemies[i].receiveAttack(
								this,
								this.getHitBox(),
								(int)this.getAttackPower(),
								8,
								2,
								8000,
								PlayerStats.weaponKind);
					}
				}
			}
			break;
			
		// State 10 only sets its 12-pixel step here; its damage comes from onAttackEnd.
		case 10:
			if(col == 1) {
				setMoveDistance(12);
				setTargetSpeed(0);
			}
			break;
			
		// State 7 hits at 120 percent of attack power, so 1000 attack deals 1200.
		case 7:
			if(col == 3) {
				setMoveDistance(4);
				setTargetSpeed(0);
				
				Monster2[] enemies = this.getBattleScene().getUnits();
				for(int i=0; i<enemies.length; i++) {
					if(enemies[i].isAlive()) {
						enemies[i].receiveAttack(
								this, 
								this.getHitBox(),
								(int)ByteUtils.scale(120, 100, this.getAttackPower()),
								8,
								8,
								0,
								PlayerStats.weaponKind);
					}
				}
			}
			break;
			
		// State 8 deals no direct damage here; it adds a SkillCastEffect at the unit's position to
		// the parent container.
		case 8:
			if(col == 1) {
				this.getParent().add(
						new SkillCastEffect(
								this, 
								this.getX(), 
								this.getY()));
			}
			break;
		}
	}
	
	public final void startHit() {
		// During states 4, 5 and 6 a press moves to the next combo state only once the current
		// animation is done, and is otherwise ignored. Any other state stops movement and defers
		// to the parent.
		switch(this.getState()) {
		case 4:
			if(this.isAnimationDone()) {
				this.setState(5);
			}
			break;
			
		case 5:
			if(this.isAnimationDone()) {
				this.setState(6);
			}
			break;
			
		case 6:
			if(this.isAnimationDone()) {
				this.setState(7);
			}
			break;
			
		default:
			this.setTargetSpeed(0);
			super.startHit();
			break;
		}
	}
	
	public final void useSkill(int type) {
		// The cost check comes before any state check, so a skill is refused outright when the
		// gauge is short; for character 0, skill 1 needs 40000.
		if(this.getMp() < SkillIcon.thresholds[PlayerStats.playerIndex][type]) {
			return;
		}
		
		switch(type) {
		case 0:
			switch(this.getState()) {
			case 0:
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
				// The cost is taken and the state changed only when the skill has a level above 0
				// and the current state is 0, 1 or 4 to 7.
				if(GameData.skills[0][0] > 0) {
					this.setMp(getMp() - SkillIcon.thresholds[PlayerStats.playerIndex][0]);
					setTargetSpeed(0);
					setMoveDistance(0);
					this.setState(10);
				}
				break;
			}
			break;
			
		case 1:
			switch(this.getState()) {
			case 0:
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
				if(GameData.skills[0][1] > 0) {
					this.setMp(getMp() - SkillIcon.thresholds[PlayerStats.playerIndex][1]);
					setTargetSpeed(0);
					setMoveDistance(0);
					this.setState(8);
				}
				return;
			}
			break;
			
		case 2:
			switch(this.getState()) {
			case 0:
			case 1:
			case 4:
			case 5:
			case 6:
			case 7:
				if(GameData.skills[0][2] > 0) {
					
					this.setMp(getMp() - SkillIcon.thresholds[PlayerStats.playerIndex][2]);
					setTargetSpeed(0);
					setMoveDistance(0);
					this.setState(9);
					// The effect is spawned and attached here, and updateState removes it when the
					// 360-tick count reaches 1.
					shieldEffect.spawnRain();
					add(shieldEffect);
					this.chargeFrames = 6 * 60;
				}
				return;
			}
			break;
		}
	}
}
