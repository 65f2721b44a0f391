/*
 * Runs one skill effect whose behaviour is picked by the opcode, which is stored as its tile row.
 * Rows 0 and 3 are horizontal projectiles that strike a fixed list of the owner's units. Row 4
 * flies to a random point, falls and strikes an area. Rows 1 and 2 only play their animation once.
 * The constructor sets the facing, the target and the unit list. onUpdate then branches on the row
 * each tick and, for row 4, on the tile column, which advance and setCol move forward as a state
 * counter.
 */
package unnamed;

import java.util.Vector;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.MainCanvas;

public final class EnemyBehavior extends OwnedSprite {

    /**
     * Units still open to a hit from a row 0 or row 3 projectile. A unit is dropped after its
     * first accepted hit, so it cannot be struck again on later ticks.
     */
    private Vector members;

    /**
     * Starting x, kept so row 0 can measure how far it has travelled.
     */
    private int spawnX;

    /**
     * Landing point for row 4, fixed at construction.
     */
    private int targetX;
    private int targetY;
    /**
     * Pixels per tick on each axis for row 4's flight, between 8 and 16.
     */
    private int speed;

    public EnemyBehavior(Monster p, int opcode, int lm, int x, int y, int d) {
        super(p, 30, new Hitbox(x, y, d, 8, 8, 1));
        setRow(opcode);

        spawnX = x;

        // Layer 2 sets the horizontal mirror bit that TileSheet.draw reads, and onUpdate uses the
        // same value to move left. With lm 1 the sprite faces and travels left; with any other
        // value it goes right.
        setLayer(lm == 1 ? 2 : 0);

        switch (opcode) {

            case 4:
                // The target lies 80 to 200 pixels ahead in the facing direction. With spawnX 300
                // and a draw of 120, lm 1 gives targetX 180; any other lm gives 420.
                targetX = spawnX - (lm == 1 ? ByteUtils.randomRange(80, 200) : -ByteUtils.randomRange(80, 200));
                targetY = ByteUtils.randomRange(y - 16, y + 16);

                // Keeps targetY at least 4 pixels inside the top and bottom of the parent area.
                if (targetY < 4)
                    targetY = 4;
                if (targetY >= getMonster().getParent().getHeight() - 4)
                    targetY = getMonster().getParent().getHeight() - 4;

                speed = ByteUtils.randomRange(8, 16);
                setHighlighted(true);
                break;

            case 0:
            case 3:

                // Copies the owner's units once, so units added later are never hit by this
                // projectile.
                members = new Vector();

                Monster2[] ents = getOwner().getUnits();
                for (int i = 0; i < ents.length; ++i)
                    members.addElement(ents[i]);

                break;
        }
    }

    protected final void onUpdate(TickCounter r2) {

        switch (getRow()) {

            case 3: {

                // Looping animation: a row 3 projectile has no time limit and lives until it
                // leaves the parent's width.
                advance(true);

                if (getX() < 0 || getX() > getParent().getWidth()) {
                    getParent().remove(this);
                    return;
                }

                Hitbox hitbox;
                // A 40 by 16 box centred on the sprite, spanning 8000 depth units on each side of
                // its own depth.
                hitbox = new Hitbox(getX() - 20, getY() - 8, getDepth() - 8000, 40, 16, 16000);

                // Damage input of 150 plus 50 per level of skills[1][0], for example 250 at level
                // 2. ByteUtils.percentOf combines it with the attack power.
                int div = (150 + GameData.skills[1][0] * 50);

                int k = members.size();
                // Snapshot of the list, because accepted hits remove units from members inside the
                // loop, and indexed iteration over the live Vector would skip entries.
                Monster2[] enemies = new Monster2[k];
                for (int j = 0; j < k; ++j)
                    enemies[j] = (Monster2) members.elementAt(j);

                for (int j = 0; j < enemies.length; ++j)
                    if (enemies[j].isAlive()) {
                        boolean valid = enemies[j].receiveAttack(getMonster(), hitbox,
                                ByteUtils.percentOf(div, 100L, getMonster().getAttackPower()),
                                8, 10, 4000, PlayerStats.weaponKind);
                        // Only an accepted hit consumes the unit and shakes the screen; a refused
                        // unit stays in the list and is tried again next tick.
                        if (valid) {
                            members.removeElement(enemies[j]);
                            MainCanvas.getInstance().setShake(4);
                        }
                    }

                // Twice row 0's 16-pixel step, and leftward on layer 2.
                setPosition(getX() + (getLayer() == 2 ? -32 : 32), getY());

                break;
            }

            case 4:

                // For row 4 the tile column is the state: 0 and 1 fly, 2 to 7 play through, 8 and
                // 9 fall, 10 and 11 play on to 12, 12 strikes, and later columns finish and remove
                // the sprite.
                switch (getCol()) {

                    case 0:
                    case 1:

                        // Arrival is checked before stepping, so the sprite spends one extra tick
                        // on the target before column 2 starts.
                        if (getX() == targetX && getY() == targetY) {
                            setCol(2);
                            return;
                        }

                        // Alternating columns 0 and 1 gives the two-cell flight animation.
                        setCol(getCol() == 0 ? 1 : 0);

                        // Each axis moves up to speed pixels and is clamped so it never passes the
                        // target. From x 100 toward 130 at speed 12, it goes 112, 124, 130.
                        if (getX() != targetX) {
                            if (getX() < targetX)
                                setPosition(Math.min(targetX, getX() + speed), getY());
                            else
                                setPosition(Math.max(targetX, getX() - speed), getY());
                        }

                        if (getY() != targetY) {
                            if (getY() < targetY)
                                setPosition(getX(), Math.min(targetY, getY() + speed));
                            else
                                setPosition(getX(), Math.max(targetY, getY() - speed));
                        }

                        // Depth rises by 8000 on each flight tick, building the height that the
                        // fall later removes.
                        setPositionDepth(getX(), getY(), getDepth() + 8000);
                        break;

                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        // advance stops at the row end instead of wrapping, so once column 7's
                        // frames are used up it continues into column 8 and the fall begins.
                        advance(false);
                        break;
                    }

                    case 8:
                    case 9: {

                        // Falls 24000 depth per tick and never goes below 0. From 56000 it reads
                        // 32000, 8000, 0, and on the next tick it switches to column 10.
                        if (getDepth() > 0) {
                            setCol(getCol() == 8 ? 9 : 8);
                            setPositionDepth(getX(), getY(),
                                    Math.max(getDepth() - 24000, 0));
                            return;
                        }

                        setCol(10);
                        break;
                    }

                    case 12: {

                        // Impact damage input of 50 plus 50 per level of skills[1][2], for example
                        // 100 at level 1.
                        int div = 50 + GameData.skills[1][2] * 50;

                        Hitbox hitbox;
                        // A 48 by 24 box centred on the landing point, reaching 48000 depth units
                        // up from the current depth.
                        hitbox = new Hitbox(getX() - 24, getY() - 12, getDepth(), 48, 24, 48000);

                        // Unlike the projectiles, the strike re-reads the owner's current units
                        // and keeps no hit list. receiveAttack is therefore called on every tick
                        // the cursor stays on column 12.
                        Monster2[] enemies = getOwner().getUnits();

                        for (int j = 0; j < enemies.length; ++j)
                            if (enemies[j].isAlive())
                                enemies[j].receiveAttack(getMonster(), hitbox,
                                        ByteUtils.percentOf(div, 100L, getMonster().getAttackPower()), 8, 1, 8000,
                                        PlayerStats.weaponKind);

                        advance(false);
                        MainCanvas.getInstance().setShake(4);
                        return;
                    }

                    default: {

                        // Plays columns 10 and 11 into 12 and, after 12, runs to the end of the
                        // row, where the sprite removes itself.
                        advance(false);

                        if (isLastCell() && isFrameEnd()) {
                            getParent().remove(this);
                            return;
                        }

                        break;
                    }
                }
                break;

            case 0: {

                // Row 0 acts only within 200 pixels of spawnX; beyond that the sprite is removed.
                if (Math.abs(getX() - spawnX) < 200) {

                    Hitbox hitbox;
                    hitbox = new Hitbox(getX() - 20, getY() - 8, getDepth() - 8000, 40, 16, 16000);

                    int k = members.size();
                    Monster2[] enemies = new Monster2[k];
                    for (int j = 0; j < k; ++j)
                        enemies[j] = (Monster2) members.elementAt(j);

                    // Chance to keep going after a hit: 5 plus 15 per level of skills[1][5], for
                    // example 35 at level 2. It is compared against ByteUtils.random(100).
                    int div = (5 + GameData.skills[1][5] * 15);

                    for (int j = 0; j < enemies.length; ++j)
                        if (enemies[j].isAlive()) {

                            boolean valid = enemies[j].receiveAttack(getMonster(),
                                    hitbox, getMonster().getAttackPower(), 0, 2, 0, PlayerStats.weaponKind);
                            if (valid) {
                                int chance = ByteUtils.random(100);

                                // A draw at or above div ends the projectile on this hit. A lower
                                // draw lets it continue, dropping the struck unit from members.
                                if (chance >= div) {
                                    getParent().remove(this);
                                    return;
                                }

                                members.removeElement(enemies[j]);
                            }
                        }

                    // Moving 16 pixels per tick, row 0 acts on 13 ticks (offsets 0 to 192) and is
                    // removed when its offset reaches 208.
                    setPosition(getX() + (getLayer() == 2 ? -16 : 16), getY());
                    return;
                }

                getParent().remove(this);
                break;
            }

            case 1:
            case 2: {

                // Rows 1 and 2 play their row once without wrapping, and the sprite removes itself
                // once the last cell's frames are used up.
                advance(false);

                if (isLastCell() && isFrameEnd()) {
                    getParent().remove(this);
                    return;
                }

                break;
            }
        }

    }
}
