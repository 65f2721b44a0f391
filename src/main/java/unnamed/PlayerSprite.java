/*
 * A locked battle sprite whose attack, state 4, is driven frame by frame through setCol. It stops,
 * hits the scene's player, fires a Bullet2 and shakes the screen, then resumes stepping.
 */
package unnamed;

import com.dalsalix.app.MainCanvas;

public final class PlayerSprite extends Monster2 {
    public PlayerSprite(BattleScene battlescene, TileSheet tilesheet, int type, int variant, int x, int y) {
        super(battlescene, tilesheet, type, variant, x, y);
        setLocked(true);
    }

    public final Hitbox getHitBox() {
        // A 64-wide box whose left edge is x-64 when direction is 1 and x otherwise, so it covers
        // the 64 pixels on one side of the sprite.
        return new Hitbox((getX() - 32) + (getDirection() == 1?  -32 : 32), getY() - 8, getDepth(), 64, 16, 64000);
    }
    
    public final void setCol(int i) {
        super.setCol(i);
        switch(getState()) {
        default:
            break;

        case 4:
            // Each frame of this state drives one step of the attack.
            if(i == 0) {
                setAutoStep(false);
                setTargetSpeed(0);
                setMoveDistance(0);
                add(new DelayedRemover(this, getDirection() == 1 ? 38 : -38, -55, 0));
            } else {
                if(i == 1) {
                    // Frame 1 hits twice with the same box, the calls differing only in the fourth
                    // argument. The bullet spawns 56 pixels toward the hit box's side, at angle
                    // 180 for direction 1 and 0 otherwise. The return skips the later frame
                    // checks.
                    getScene().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 4, 8, 4000, 0);
                    int x_offset = getDirection() == 1 ? -56 : 56;
                    int angle_offset = getDirection() == 1 ? 180 : 0;
                    getParent().add(new Bullet2(this, getX() + x_offset, getY(), 0, 5, angle_offset));
                    getScene().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 8, 8, 4000, 0);
                    setTargetSpeed(0);
                    setMoveDistance(6);
                    MainCanvas.getInstance().setShake(4);
                    return;
                }
                if(i == 2 || i == 3) {
                    getScene().getPlayer().receiveAttack(this, getHitBox(), getAttackPower(), 4, 8, 4000, 0);
                    return;
                }
                if(i == 4)
                    setAutoStep(true);
            }
            break;
        }
    }
}
