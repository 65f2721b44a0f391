/*
 * Builds a chain of bullet segments. On reaching animation column 1, each segment spawns the next
 * one further along its angle with one less lifetime, and on column 3 it strikes the player with a
 * small box around itself. Each segment removes itself once its non-looping animation ends.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class Bullet2 extends OwnedSprite {

    /**
     * Number of further segments still to spawn. A segment created with lifetime 3 leads to three
     * more, and the last of them, at 0, spawns none.
     */
    private int lifetime;
    private int angle;

    public Bullet2(Monster owner, int posX, int posY, int extra1, int lifetime, int angle) {
        super(owner, 29, new Hitbox(posX, posY, 0, 1, 1, 1));
        setAction(1);
        this.lifetime = lifetime;
        this.angle = angle;
    }

    protected final void onUpdate2(TickCounter counter) {
        setLooping(false);
        if (isAnimationDone() && isLastFrame())
            getParent().remove(this);
    }

    public final void setCol(int col) {
        super.setCol(col);
        switch (col) {

            case 1:

                // spawns the next segment along the angle until the lifetime runs out
                if (lifetime > 0) {

                    // The trig result is scaled by 32 horizontally and 12 vertically, then shifted
                    // right by 10, which divides by 1024; a cos value of 1024 gives a 32-pixel
                    // step.
                    int offsetX = 32 * ByteUtils.cos(angle) >> 10;
                    int offsetY = 12 * ByteUtils.sin(angle) >> 10;

                    Bullet2 next = new Bullet2(getMonster(), getX() + offsetX, getY() + offsetY, 0, lifetime - 1, angle);
                    getParent().add(next);
                    return;
                }

                break;

            case 3:

                // The 24x16 box is centred on the segment, starting 12 pixels left of and 8 above
                // its position.
                Hitbox hit = new Hitbox(getX() - 12, getY() - 8, 0, 24, 16, 48000);
                // Damage is a quarter of the owner's attack power.
                getBattle().getPlayer().receiveAttack(getMonster(), hit, getMonster().getAttackPower() / 4L, 1, 1, 0, 1);
                break;

            default:

                return;
        }
    }
}
