package unnamed;

/**
 * Sell confirmation for the item selected in ShopScreen3.
 */
public final class ShopSellPanel extends SelectionMenu {

    private Unit item;
    private ShopScreen3 shop;

    public ShopSellPanel(ShopScreen3 shop, BaseScreen screen, int x, int y, int unused0, int unused2, Unit item) {
        super(screen, MainCanvas.sellItems, x, y, 48, 32 + 16 * 3);
        this.shop = shop;
        this.item = item;
        this.layout();
    }

    public final void onFinish() {
        super.onFinish();
        this.select(0);
    }

    public final void onSelect(int selection) {
        this.setPrevious(null);
        switch (selection) {
        case 0:
            // Selling pays a quarter of the upkeep, e.g. upkeep 400 gives 100 gold, with the total
            // capped at 99999999.
            GameData.gold[PlayerStats.playerIndex] = Math.min(
                GameData.gold[PlayerStats.playerIndex] + (this.item.getUpkeep() >> 2),
                99999999
            );
            ShopScreen3.getGoldLabel(ShopScreen3.getSelf(this.shop)).setText(new StringBuffer().append(GameData.gold[PlayerStats.playerIndex]).append("G").toString());
            this.getScene().add(new MessageDialog2(new StringBuffer().append("Bán").append(this.item.getName()).toString(), 16));
            // The inventory entry is reset before its slot gets an empty Unit, so both the saved
            // data and the display show the slot as empty.
            GameData.inventory[PlayerStats.playerIndex][ShopScreen3.getSelected(ShopScreen3.getSelf(this.shop))].reset();
            ShopScreen3.getItemSlots(ShopScreen3.getSelf(this.shop))[ShopScreen3.getSelected(ShopScreen3.getSelf(this.shop))].setItem(new Unit());
            ShopScreen3.getSelf(this.shop).showItemInfo(ShopScreen3.getItemSlots(ShopScreen3.getSelf(this.shop))[ShopScreen3.getSelected(ShopScreen3.getSelf(this.shop))].getItem());
            break;
        }
    }
}
