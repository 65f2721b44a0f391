/*
 * Monster that stays locked in place and has two attacks. Action 4 scatters eight staggered hit
 * effects around itself, and action 5, which can replace being hit, drops one effect near the
 * player. Animation columns trigger the attacks through setCol, and updateState hands action 5 to
 * onAttackEnd instead of the inherited logic.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class Mob extends Monster2
{

    public Mob(BattleScene battle, TileSheet sheet, int type, int variant, int x, int y)
    {
        super(battle, sheet, type, variant, x, y);
        setLocked(true);
    }

    protected final void updateState(TickCounter counter)
    {
        switch(getAction())
        {
        default:
            super.updateState(counter);
            break;

        case 5:
            onAttackEnd(counter);
            break;
        }
    }

    public final void startHit()
    {
        int hitType = getBattle().getPlayer().getX();
        Math.abs(getX() - hitType);
        // Rolls below 50 take the normal hit reaction. Other rolls switch actions 0 and 1 to
        // action 5 and ignore the hit in any other action.
        int var = ByteUtils.random(100);
        if(var < 50)
        {
            super.startHit();
            return;
        }
        switch(getAction())
        {
        default:
            return;

        case 0:
        case 1:
            setAction(5);
            break;
        }
    }

    public final void setCol(int i)
    {
        super.setCol(i);
        switch(getAction())
        {
        default:
            break;

        case 4:
            // Column 0 clears the launched flag so each cycle starts fresh; the launching column
            // sets it again.
            if(i == 0)
            {
                setAttackLaunched(false);
                return;
            }
            if(i == 3)
            {
                // scatters eight delayed hit effects around the mob
                for(int i2 = 0; i2 < 8; i2++)
                {
                    int expX = getX() + ByteUtils.randomRange(-48, 48);
                    int expY = getY() + ByteUtils.randomRange(-16, 16);
                    // Each effect lands within 48 pixels horizontally and 16 vertically of the
                    // mob, with a scale between 50000 and 128000.
                    int scale = ByteUtils.randomRange(50000, 128000);
                    SceneNode node;
                    (node = new HitEffect(this, expX, expY, scale, 0, getFacing())).setEventDelay(i2);
                    node.setUpdateDelay(i2);
                    getParent().add(node);
                }

                setAttackLaunched(true);
                return;
            }
            break;

        case 5:
            if(i == 0)
            {
                setAttackLaunched(false);
                return;
            }
            if(i == 4)
            {
                // Aimed at the player's current position, shifted up to 32 pixels sideways.
                HitEffect node2 = new HitEffect(this, getBattle().getPlayer().getX() + ByteUtils.randomRange(-32, 32), getBattle().getPlayer().getY(), 0, 1, getFacing());
                getParent().add(node2);
                setAttackLaunched(true);
                return;
            }
            break;
        }
    }
}
