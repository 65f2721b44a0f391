/*
 * Draws a monster's area attack: frames 1, 3 and 5 hit the scene's player, if alive, with a box
 * centred on the effect, and the effect removes itself after its last frame.
 */
package unnamed;

public final class AnimatedEffect extends OwnedSprite {
    public AnimatedEffect(Monster monster, int i, int j) {
        super(monster, 23, new Hitbox(i, j, 0, 64, 32, 64000));
    }

    public final void setCol(int i) {
        super.setCol(i);
        Hitbox hitbox = new Hitbox(0, 0, 0, 0, 0, 0);
        // the hit area widens with each frame
        int j = 100 + i * 40;
        switch(i) {
        case 1:
        case 3:
        case 5:
            hitbox.setBounds(getX() - (j >> 1), getY() - 16, 0, j, 32, 48000);
            Monster monster = getScene().getPlayer();
            if(monster.isAlive())
                monster.receiveAttack(getMonster(), hitbox, getMonster().getAttackPower(), 0, 0, 8000, 0);
            break;
        }
    }

    protected final void onUpdate2(TickCounter tickcounter) {
        setActive(false);
        if(isLastCell() && isFrameEnd())
            getParent().remove(this);
    }
}
