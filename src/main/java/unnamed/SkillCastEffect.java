package unnamed;

import com.dalsalix.app.ByteUtils;

/**
 * The blast of hero 0's skill 1 (actor 23). On frames 1, 3 and 5 it hurts every living monster in
 * a box around it that widens with each frame; the damage grows by 20 percent a skill level.
 * It plays once and ends with its last frame.
 */
public final class SkillCastEffect extends OwnedSprite {
	public SkillCastEffect(Monster owner, int x, int y) {
		super(owner, 23, new Hitbox(x, y, 0, 64, 32, 64000));
	}

	public final void setCol(int col) {
		super.setCol(col);
		switch (col) {
		case 1:
		case 3:
		case 5:
			// Widths 140, 220 and 300 on frames 1, 3 and 5, always centred on the effect.
			int width = 100 + col * 40;
			Hitbox box = new Hitbox(getX() - (width >> 1), getY() - 16, 0, width, 32, 48000);
			// At skill level 2 the factor is 140 over 100 of the owner's attack power.
			long damage = ByteUtils.scale(100 + 20 * GameData.skills[0][1], 100, getMonster().getAttackPower());
			Monster2[] units = getOwner().getUnits();
			for (int i = 0; i < units.length; i++) {
				// Dead units are skipped. A living unit meets a new box on each of the three
				// frames.
				if (units[i].isAlive()) {
					units[i].receiveAttack(getMonster(), box, damage, 8, 0, 8000, PlayerStats.weaponKind);
				}
			}
			break;
		}
	}

	protected final void onUpdate2(TickCounter tick) {
		setActive(false);
		if (isLastCell() && isFrameEnd()) {
			// Removed only once the last cell has finished playing.
			getParent().remove(this);
		}
	}
}
