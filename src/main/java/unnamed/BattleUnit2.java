/*
 * Builds an enemy whose startHit randomly picks one of three attacks: the inherited hit, action 5
 * or action 6. setCol reacts to animation frames of actions 4, 5 and 6. On those frames it toggles
 * the cancelable flag, adds a DelayedRemover, calls the player's receiveAttack and, for actions 4
 * and 6, shakes the canvas. setFrame shifts the unit during action 6's middle frames. updateState
 * sends actions 5 and 6 to onAttackEnd instead of the inherited update.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.MainCanvas;

// Enemy with a melee slash, a projectile burst and a dashing combo attack.
public final class BattleUnit2 extends Monster2 {
    /**
     * Passes every argument to Monster2 unchanged, then marks the unit locked.
     */
    public BattleUnit2(BattleScene scene, TileSheet sprite, int type, int variant, int x, int y) {
        super(scene, sprite, type, variant, x, y);
        setLocked(true);
    }

    public final void startHit() {
        int playerX = getScene().getPlayer().getX();
        Math.abs(getX() - playerX);
        // The roll is split at 50 and 75. Below 50 keeps the inherited hit, 50 to 74 starts action
        // 5, and anything higher starts action 6.
        int roll = ByteUtils.randomBelow(100);
        if (roll < 50) {
            super.startHit();
            return;
        }
        if (roll < 75) {
            startAction(5);
            return;
        }
        startAction(6);
    }

    public final Hitbox getHitBox() {
        // The box is 108 wide and 12 high around y. Direction 1 gives x − 54 − 54, so it spans x −
        // 108 to x. Any other direction gives x − 54 + 54, so it spans x to x + 108.
        return new Hitbox(getX() - 54 + (getDirection() == 1 ? -54 : 54), getY() - 6, getZ(), 108, 12, 64000);
    }

    /**
     * Runs after the inherited column update. The current action picks which frames trigger a side
     * effect, and each handled frame returns right after its effect.
     */
    public final void setCol(int frame) {
        super.setCol(frame);
        switch (getAction()) {
            case 4:
                // Each attack clears the cancelable flag at frame 0 and sets it again at its last
                // handled frame: 5, 7 or 17. Every frame in between runs with it off.
                if (frame == 0) {
                    setCancelable(false);
                    return;
                }
                if (frame == 1) {
                    // The effect's x offset is +60 when direction is 1 and −60 otherwise, with −52
                    // vertically.
                    add(new DelayedRemover(this, getDirection() == 1 ? 60 : -60, -52, 0));
                    return;
                }
                if (frame == 2) {
                    getScene().getPlayer().receiveAttack(this, getAttackBox(), getAttackPower(), 4, 10, 4000, 0);
                    MainCanvas.getInstance().setShake(4);
                    return;
                }
                if (frame == 5) {
                    setCancelable(true);
                    return;
                }
                break;
            case 5:
                if (frame == 0) {
                    setCancelable(false);
                    return;
                }
                if (frame == 3) {
                    getDirection();
                    // Unlike action 4, this effect offset is fixed at (−51, −83) whichever way the
                    // unit faces.
                    add(new DelayedRemover(this, -51, -83, 0));
                    return;
                }
                if (frame == 4) {
                    getScene().getPlayer().receiveAttack(this, getAttackBox(), getAttackPower(), 4, 10, 4000, 0);
                    // Fire three projectiles in a fan in front of the unit.
                    for (int i = 0; i < 3; i++) {
                        // For direction 1 the projectiles start 80 to the left with angles 150,
                        // 180 and 210. Otherwise they start 80 to the right with 330, 360 and 390.
                        // The vertical offsets are −12, 0 and 12.
                        int offsetX = getDirection() == 1 ? -80 : 80;
                        int offsetY = -12 + i * 12;
                        int angle = getDirection() == 1 ? 150 : 330;
                        Bullet2 projectile = new Bullet2(this, getX() + offsetX, getY() + offsetY, 0, 5, angle + i * 30);
                        // Projectiles go into the unit's container, not into the unit.
                        getContainer().add(projectile);
                    }
                    return;
                }
                if (frame == 7) {
                    setCancelable(true);
                    return;
                }
                break;
            case 6:
                if (frame == 0) {
                    setCancelable(false);
                    return;
                }
                if (frame == 3) {
                    getDirection();
                    add(new DelayedRemover(this, -51, -83, 0));
                    return;
                }
                // receiveAttack is called once per frame for frames 4 to 15, twelve calls in all,
                // each with a shake of 3 instead of action 4's 4.
                if (frame >= 4 && frame <= 15) {
                    getScene().getPlayer().receiveAttack(this, getAttackBox(), getAttackPower(), 4, 10, 4000, 0);
                    MainCanvas.getInstance().setShake(3);
                    return;
                }
                if (frame == 16) {
                    // Frame 16 sets target speed 0 and move distance 8 before the final call.
                    setTargetSpeed(0);
                    setMoveDistance(8);
                    // The shift doubles attack power, so 25 becomes 50.
                    getScene().getPlayer().receiveAttack(this, getAttackBox(), getAttackPower() << 1, 4, 10, 4000, 0);
                    return;
                }
                if (frame == 17) {
                    setCancelable(true);
                }
                break;
            default:
                break;
        }
    }

    public final void setFrame(int step) {
        super.setFrame(step);
        // Dash forward during the combo frames.
        if (getAction() == 6 && getCol() >= 4 && getCol() <= 15) {
            setPositionDepth(getX() + (getDirection() == 1 ? -8 : 8), getY(), getZ());
        }
    }

    protected final void updateState(TickCounter context) {
        // Actions 5 and 6 skip Monster2's state update entirely and go to onAttackEnd. Action 4
        // and all other actions use the inherited logic.
        switch (getAction()) {
            case 5:
            case 6:
                onAttackEnd(context);
                return;
            default:
                super.updateState(context);
                return;
        }
    }
}
