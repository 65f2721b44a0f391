package unnamed;

public final class SkillButton extends Monster2 {

  public SkillButton(BattleScene battle, TileSheet sheet, int type, int variant, int x,
      int y) {
    super(battle, sheet, type, variant, x, y);
  }

  /**
   * The box is 48x12, and its left edge is getX() - 48 when direction is 1, else getX(), so it
   * always sits in front of the unit.
   */
  public final Hitbox getHitBox() {
    return new Hitbox((getX() - 24 + ((getDirection() == 1) ? -24 : 24)), (getY() - 6),
        getDepth(), 48, 12, 64000);
  }

  public final void setCol(int col) {
    super.setCol(col);
    switch (getState()) {
      case 4: {
        // The hit fires only while in state 4 and col is exactly 4; the unit then stops and
        // moves 12 more.
        if (col == 4) {
          getOwner().getPlayer().receiveAttack(this, getHitBox(),
              getAttackPower(), 8, 6, 2000, 0);
          setTargetSpeed(0);
          setMoveDistance(12);
        }
      }
      break;
    }
  }
}
