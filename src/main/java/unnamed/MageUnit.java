package unnamed;

import java.util.Vector;

import com.dalsalix.app.ByteUtils;

/**
 * The fighter of hero 2, a caster. Action 4 strikes with the staff on frame 1. Skill 0 (action 5)
 * burns the ground 50 px in front, a KnockbackEffect, hurting on frames 2, 4 and 6; skill 1
 * (action 6) sends a MonsterGroup wave along the ground on frame 1; skill 2 (action 7) heals on
 * frame 1. Each skill costs its MP, which comes back by 20000 every 60 ticks.
 */
public final class MageUnit extends PlayerUnit {
	private int cooldown;

	public MageUnit(BattleScene scene, TileSheet sheet, int type, int x, int y) {
		super(scene, sheet, type, x, y);
	}

	/**
	 * Weapon types fall into three groups, each picking a band of rows 8 apart: 0, 8 or 16.
	 */
	public final void showWeapon(int weaponType) {
		// Weapon types not listed leave the row band as it was.
		switch (weaponType) {
		case 19:
		case 20:
		case 21:
		case 88:
			getTileset().setScrollRow(0);
			return;
		case 22:
		case 23:
		case 24:
		case 89:
			getTileset().setScrollRow(8);
			return;
		case 25:
		case 26:
		case 27:
		case 90:
			getTileset().setScrollRow(16);
			return;
		}
	}

	public final Hitbox getHitBox() {
		// A 48x12 box whose near edge is at the centre, reaching 48 px to the facing side.
		return new Hitbox(getX() - 24 + (getDirection() == 1 ? -24 : 24), getY() - 6, getDepth(), 48, 12, 64000);
	}

	public final void startHit() {
		// Stops the run before the attack starts.
		setTargetSpeed(0);
		super.startHit();
	}

	protected final void updateState(TickCounter tick) {
		// The refill runs in every state, before the action handling. It refills when the count is
		// 0, then counts down from 60, one a tick.
		if (cooldown <= 0) {
			cooldown = 60;
			// In thousandths, 20000 is 20 shown points. The total is capped at max MP.
			setMp(Math.min(getMaxMp(), getMp() + 20000L));
		} else {
			cooldown--;
		}
		// The skills run like the attack: they end in idle when their animation is done.
		switch (getState()) {
		case 5:
		case 6:
		case 7:
			onAttackEnd(tick);
			break;
		default:
			super.updateState(tick);
			break;
		}
	}

	public final void setCol(int col) {
		super.setCol(col);
		switch (getState()) {
		case 4:
			if (col == 1) {
				hitUnits(getHitBox(), getAttackPower(), 4, 0);
			}
			break;
		case 5:
			if (col == 1) {
				// The fire is placed 50 px ahead on frame 1. Frames 2, 4 and 6 hurt with a 64x16
				// box centred on the same place.
				getParent().add(new KnockbackEffect(this, getX() + (getDirection() == 1 ? -50 : 50), getY(), getDepth(), getDirection()));
			} else if (col == 2 || col == 4 || col == 6) {
				Hitbox box = new Hitbox(getX() - 32 + (getDirection() == 1 ? -50 : 50), getY() - 8, getDepth(), 64, 16, 64000);
				// Damage is attack power times (100 + 20 per skill level) / 100: level 3 gives 160
				// percent.
				hitUnits(box, ByteUtils.scale(100 + 20 * GameData.skills[2][0], 100, getAttackPower()), 2, 4000);
			}
			break;
		case 6:
			if (col == 1) {
				// The wave hits each living monster at most once.
				Vector targets = new Vector();
				// Dead monsters are left out when the list is built, so the wave never targets
				// them.
				Monster2[] units = getOwner().getUnits();
				for (int i = 0; i < units.length; i++) {
					if (units[i].isAlive()) {
						targets.addElement(units[i]);
					}
				}
				getParent().add(new MonsterGroup(this, getX() + (getDirection() == 1 ? -40 : 40), getY(), getDirection(), targets));
			}
			break;
		case 7:
			if (col == 1) {
				// Heals 10 percent of the max HP plus 5 a skill level.
				long heal = ByteUtils.scale(10 + 5 * GameData.skills[2][2], 100, getMaxHp());
				// Capped at max HP. With 140000 max and skill level 2, 20 percent, or 28000, is
				// added.
				setHp(Math.min(getMaxHp(), getHp() + heal));
			}
			break;
		}
	}

	private void hitUnits(Hitbox box, long damage, int knock, int pop) {
		Monster2[] units = getOwner().getUnits();
		for (int i = 0; i < units.length; i++) {
			if (units[i].isAlive()) {
				// Only living monsters are tested, each against the same box.
				units[i].receiveAttack(this, box, damage, 8, knock, pop, PlayerStats.weaponKind);
			}
		}
	}

	/**
	 * A skill needs enough MP, a learned level above 0 and an action of 0, 1 or 4; its MP is paid
	 * when it starts.
	 */
	public final void useSkill(int skill) {
		// MP is checked before the action and the learned level, so a short MP ends the call with
		// no effect.
		if (getMp() < SkillIcon.thresholds[PlayerStats.playerIndex][skill]) {
			return;
		}
		switch (getState()) {
		case 0:
		case 1:
		case 4:
			if (GameData.skills[2][skill] > 0) {
				// MP is paid only when the action actually starts: skill 0..2 becomes action 5..7.
				setMp(getMp() - SkillIcon.thresholds[PlayerStats.playerIndex][skill]);
				setTargetSpeed(0);
				setMoveDistance(0);
				setState(5 + skill);
			}
			break;
		}
	}
}
