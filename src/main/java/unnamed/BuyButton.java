/*
 * Menu opened on one item that identifies it for gold on option 0. If the current player's gold
 * covers the item's base value and the item is not yet identified, its stats are randomized at its
 * item level, it is marked identified, the price is deducted, and the shop's item view and gold
 * label are refreshed. Otherwise a message dialog says the item is already identified or the gold
 * is short.
 */
package unnamed;

public final class BuyButton extends SelectionMenu {
   private Unit item;
   private InventoryScreen shop;

   public BuyButton(InventoryScreen shop, BaseScreen screen, int x, int y, int width, int height, Unit item) {
      super(screen, MainCanvas.identifyItems, x, y, 80, 80);
      this.shop = shop;
      this.item = item;
   }

   public final void onSelect(int option) {
      this.setPrevious(null);
      switch(option) {
      case 0:
         // Equal gold is enough: 100 gold pays a base value of 100 and leaves 0.
         if (GameData.gold[PlayerStats.playerIndex] >= this.item.getBaseValue()) {
            if (!this.item.getStats().isIdentified()) {
               this.item.getStats().randomize(this.item.getItemLevel());
               this.item.getStats().setIdentified(true);
               GameData.gold[PlayerStats.playerIndex] -= this.item.getBaseValue();
               InventoryScreen.getSelf(this.shop).showItem(this.item);
               InventoryScreen.getTitleLabel(InventoryScreen.getSelf(this.shop)).setText((new StringBuffer(String.valueOf(GameData.gold[PlayerStats.playerIndex]))).append("G").toString());
               return;
            } else {
               this.getScene().add(new MessageDialog2("Vật Phẩm đã được xác định！", 16));
               return;
            }
         } else {
            this.getScene().add(new MessageDialog2("Tiền không đủ！", 16));
         }
      default:
      }
   }
}
