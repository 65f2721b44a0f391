/*
 * Player-controlled fighter whose animation rows drive its moves. useSkill spends MP and switches
 * to skill rows 5 to 7, and setCol spawns effects at fixed animation columns. updateState
 * regenerates MP and sends skill rows to the attack-end handler. The third skill also attaches a
 * particle spawner for 60 ticks; pending2 tracks it and updateState removes it.
 */
package unnamed;

public final class PlayerCharacter extends PlayerUnit {
	private ParticleSpawner hitAction;
	private int cooldown;
	private int pending2;

	public PlayerCharacter(BattleScene scene, TileSheet sheet, int type, int x, int y) {
		super(scene, sheet, type, x, y);
		hitAction = new ParticleSpawner(this);
	}

	public final void showWeapon(int weaponType) {
		// Weapon types map in groups of four to tileset scroll rows 0, 8 and 16; any other type
		// leaves the row as it is.
		switch (weaponType) {
		case 10:
		case 11:
		case 12:
		case 85:
			getTileset().setScrollRow(0);
			break;
		case 13:
		case 14:
		case 15:
		case 86:
			getTileset().setScrollRow(8);
			break;
		case 16:
		case 17:
		case 18:
		case 87:
			getTileset().setScrollRow(0x10);
			break;
		}
	}

	protected final void updateState(TickCounter tick) {
		// pending2 counts down from 60 to 1. At 1 the spawner is removed and the counter drops to
		// 0, so the removal happens only once.
		if (pending2 > 1) {
			pending2--;
		}
		if (pending2 == 1) {
			remove(hitAction);
			pending2 = 0;
		}
		// regenerate energy once every 60 ticks
		if (cooldown <= 0) {
			cooldown = 60;
			// Adds 20000 capped at the maximum, so 990000 of a 1000000 maximum becomes 1000000.
			setMp(Math.min(
				getMaxMp(), 
				getMp() + 20000L
			));
		} else {
			cooldown--;
		}
		switch (getAction()) {
		// Skill rows 5 to 7 skip the normal state update and run the attack-end handler each tick.
		case 5:
		case 6:
		case 7:
			super.onAttackEnd(tick);
			break;
		default:
			super.updateState(tick);
			break;
		}
	}

	public final void setCol(int col) {
		super.setCol(col);
		switch (getAction()) {
		default:
			break;
		case 4:
			switch (col) {
			default:
				break;
			case 7:
				EnemyBehavior effect = new EnemyBehavior(
					this, 
					0, 
					getDirection(), 
					getX() + (getDirection() != 1 ? 0x12 : -18), 
					getY() + 1, 
					getDepth() + 41000
				);
				getParent().add(effect);
				break;
			}
			break;
		case 5:
			switch (col) {
			default:
				break;
			case 7:
				// Unlike the effects placed in the parent, this one is a child of the player at a
				// relative offset.
				add(
					new EnemyBehavior(
						this, 
						1, 
						0, 
						getDirection() != 1 ? 0x14 : -20, 
						-41, 
						0
					)
				);
				break;
			case 8:
				EnemyBehavior effect1 = new EnemyBehavior(
					this, 
					3, 
					getDirection(), 
					getX() + (getDirection() != 1 ? 0x12 : -18), 
					getY() + 1, 
					getDepth() + 41000
				);
				getParent().add(effect1);
				// Column 8 also stops horizontal motion and gives an upward velocity of 4.
				setVelocityX(0);
				setVelocityY(-4);
				break;
			}
			break;
		case 6:
			switch (col) {
			default:
				break;
			case 13:
				add(
					new EnemyBehavior(
						this, 
						2, 
						0, 
						0, 
						-49, 
						0
					)
				);
				break;
			case 14:
				// The number of effects grows with the third skill's level: level 2 spawns 7, all
				// at the player's position.
				int k = 5 + GameData.skills[1][2];
				for (int i = 0; i < k; i++) {
					EnemyBehavior effect1 = new EnemyBehavior(
						this, 
						4, 
						getDirection(), 
						getX(), 
						getY(), 
						49000
					);
					getParent().add(effect1);
				}

				break;
			}
			break;
		}
	}

	public final void useSkill(int action) {
		// MP below the cost returns before anything changes. Past this check, movement stops even
		// if the skill then cannot start.
		if (getMp() < 
			SkillIcon.thresholds[PlayerStats.playerIndex][action])
		{
			return;
		}
		setVelocityX(0);
		setVelocityY(0);
		switch (action) {
		default:
			break;
		case 0:
			// Each skill starts only from action 0, 1 or 4, and only when its level in row 1 of
			// the skills table is above 0.
			switch (getAction()) {
			case 0:
			case 1:
			case 4:
				if (GameData.skills[1][0] > 0) {
					setMp(
						getMp() - 
						SkillIcon.thresholds[PlayerStats.playerIndex][0]
					);
					setRow(5);
				}
				break;
			}
			break;
		case 1:
			switch (getAction()) {
			case 0:
			case 1:
			case 4:
				if (GameData.skills[1][1] > 0) {
					setMp(
						getMp() - 
						SkillIcon.thresholds[PlayerStats.playerIndex][1]
					);
					setRow(6);
				}
				break;
			}
			break;
		case 2:
			switch (getAction()) {
			case 0:
			case 1:
			case 4:
				if (GameData.skills[1][2] > 0) {
					setMp(
						getMp() - 
						SkillIcon.thresholds[PlayerStats.playerIndex][2]
					);
					setRow(7);
					// The spawner stays attached for 60 ticks of updateState.
					pending2 = 60;
					hitAction.spawnRain();
					add(hitAction);
				}
				break;
			}
			break;
		}
	}

	public final void startHit() {
		setVelocityX(0);
		setVelocityY(0);
		super.startHit();
	}

	public final void setRow(int row) {
		super.setRow(row);
		switch (row) {
		default:
			break;
		case 4:
			// While the spawner is active, entering row 4 jumps straight to column 5.
			if (pending2 > 0) {
				setCol(5);
			}
			break;
		}
	}

	protected final void onAttackEnd(TickCounter tick) {
		super.onAttackEnd(tick);
	}
}
