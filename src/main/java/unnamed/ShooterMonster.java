/*
 * Ranged Monster2 whose hitbox sits 24 pixels ahead in its facing direction; in state 4, setting
 * animation column 5 or 9 spawns a Bullet at that point.
 */
package unnamed;

public final class ShooterMonster extends Monster2
{
    public ShooterMonster(BattleScene battleScene, TileSheet tileSheet, int type, int variant, int x, int y)
    {
        super(battleScene, tileSheet, type, variant, x, y);
    }

    public final Hitbox getHitBox()
    {
        // A 32 by 12 box centred 24 pixels ahead, which is to the left when direction is 1.
        return new Hitbox(getX() - 16 + (getDirection() == 1 ? -24 : 24), getY() - 6, getDepth(), 32, 12, 64000);
    }

    public final void setCol(int i)
    {
        super.setCol(i);
        switch (getState())
        {
            case 4:
                if (i == 5 || i == 9)
                {
                    int j = getX() + (getDirection() == 1 ? -24 : 24);
                    int k = getY();
                    // Bullets start 32000 depth units above the shooter.
                    int l = getDepth() + 32000;
                    Bullet bullet = new Bullet(this,
                        1, getDirection(), j, k, l);
                    getParent().add(bullet);
                }
                break;

            default:
                return;
        }
    }
}
