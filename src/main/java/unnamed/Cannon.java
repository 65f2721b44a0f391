/*
 * Monster that attacks with a short box projecting from its front, dealing damage on column 1 of
 * action 4.
 */
package unnamed;

public final class Cannon extends Monster2
{

    public Cannon(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y)
    {
        super(battle, sheet, type, variant, x, y);
    }

    public final Hitbox getHitBox()
    {
        // The 24-wide box starts at x when facing is not 1, reaching 24 pixels ahead, and starts
        // at x-24 when facing is 1.
        return new Hitbox(getX() - 12 + (getFacing() != 1 ? 12 : -12), getY() - 6, getDepth(), 24, 12, 64000);
    }

    public final void setCol(int i)
    {
        super.setCol(i);
        switch(getAction())
        {
        default:
            break;

        case 4:
            if(i == 1)
            {
                // Strikes once per action-4 cycle, when the animation reaches column 1, using full
                // attack power.
                getBattle().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 8, 1, 0, 0);
            }
            break;
        }
    }
}
