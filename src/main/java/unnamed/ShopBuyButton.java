/*
 * A purchase menu for one shop item, where option 0 buys it if the player's gold covers its upkeep
 * value and the bag has room. A successful buy deducts that amount, puts the item in the sell-slot
 * cell at the returned bag slot, updates the gold label, replaces the bought buy slot with a new
 * Unit and refreshes the item display.
 */
package unnamed;

/**
 * 商店物品按钮
 */
public final class ShopBuyButton extends SelectionMenu {

  private ShopScreen shop;
  private Unit item;

  public ShopBuyButton(ShopScreen shop, BaseScreen parent, int x, int y, int w, int h, Unit item) {
    super(parent, MainCanvas.shopBuyItems, x, y, 48, 80);

    this.shop = shop;
    this.item = item;

    init();
  }

  public final void onFinish() {
    super.onFinish();

    select(0);
  }

  public final void onSelect(int index) {
    setPrevious(null);
    switch (index) {
      case 0: {
        if (GameData.gold[PlayerStats.playerIndex] >= item.getUpkeep()) {
          byte slot = GameData.addItem(item);
          // Only -1 counts as a full bag, and gold is taken only after addItem has placed the
          // item.
          if (slot == -1) {
            getScene().add(new MessageDialog2("Kho Vật Phẩm Đầy！", 0x10));
          } else {
            GameData.gold[PlayerStats.playerIndex] -= item.getUpkeep();
            // The slot returned by addItem is used directly as the index into the sell slots.
            ShopScreen.getSellSlots(ShopScreen.getSelf(this.shop))[slot].setItem(item);
            ShopScreen.getGoldLabel(ShopScreen.getSelf(this.shop)).setText((GameData.gold[PlayerStats.playerIndex] + "G"));
            // The buy slot at the shop's current index is emptied by putting a fresh Unit into it.
            ShopScreen.getBuySlots(ShopScreen.getSelf(this.shop))[ShopScreen.getIndex(ShopScreen.getSelf(this.shop))].setItem(new Unit());
            ShopScreen.getSelf(this.shop).showItem(ShopScreen.getBuySlots(ShopScreen.getSelf(this.shop))[ShopScreen.getIndex(ShopScreen.getSelf(this.shop))].getItem());
            getScene().add(new MessageDialog2(("Mua của" + item.getName()), 0x10));
          }
        } else {
          getScene().add(new MessageDialog2("Tiền không đủ！", 0x10));
        }
      }
      break;
    }
  }
}
