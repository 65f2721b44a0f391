package unnamed;

/**
 * An effect or projectile of the battle that belongs to a Monster: it plays the sheet of actor
 * spriteId in the owner's BattleScene.
 */
public class OwnedSprite extends ActorView {

    private Monster monster;

    public OwnedSprite(Monster owner, int spriteId, Hitbox box) {
        // The owner's scene must already be set, since the actor's sheet is taken from it.
        super(owner.getOwner(), owner.getOwner().getActor(spriteId, 0), spriteId, box);
        this.monster = owner;
    }

    /** The Monster this effect belongs to. */
    public final Monster getMonster() {
        return monster;
    }
}
