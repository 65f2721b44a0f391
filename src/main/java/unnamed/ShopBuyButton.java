package unnamed;

/**
 * 商店物品按钮
 */
public final class ShopBuyButton extends SelectionMenu {

  private ShopScreen2 shop;
  private Unit item;

  public ShopBuyButton(ShopScreen2 shop, BaseScreen parent, int x, int y, int w, int h, Unit item) {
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
        // Gold is taken only after addItem succeeds, so a full store costs nothing.
        if (GameData.gold[PlayerStats.playerIndex] >= item.getUpkeep()) {
          byte slot = GameData.addItem(item);
          if (slot == -1) {
            getScene().add(new MessageDialog2("Kho Vật Phẩm Đầy！", 0x10));
          } else {
            GameData.gold[PlayerStats.playerIndex] -= item.getUpkeep();
            // The returned slot indexes the sell slots directly, so those cells must line up with
            // the bag order.
            ShopScreen2.getSellSlots(ShopScreen2.self)[slot].setItem(item);
            ShopScreen2.getGoldLabel(ShopScreen2.self).setText((GameData.gold[PlayerStats.playerIndex] + "G"));
            // The bought shop cell is emptied with a blank Unit and shown again, so the details
            // panel clears.
            ShopScreen2.getItemSlots(ShopScreen2.self)[ShopScreen2.getSelected(ShopScreen2.self)].setItem(new Unit());
            ShopScreen2.self.showItem(ShopScreen2.getItemSlots(ShopScreen2.self)[ShopScreen2.getSelected(ShopScreen2.self)].getItem());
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
