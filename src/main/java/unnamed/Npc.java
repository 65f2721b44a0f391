/*
 * Owned sprite that deactivates itself on every update and removes itself from its parent once its
 * last cell reaches its final frame.
 */
package unnamed;

public class Npc extends OwnedSprite {
   public Npc(Monster owner, int type, Hitbox hitbox) {
      super(owner, 20, hitbox);
   }

   public Npc(Monster owner, int type, int x, int y) {
      super(owner, 24, new Hitbox(x, y, 0, 16, 16, 16000));
   }

   protected void onUpdate2(TickCounter ticks) {
      this.setActive(false);
      if (this.isLastCell() && this.isFrameEnd()) {
         this.getParent().remove(this);
      }

   }
}
