/*
 * Confirms selling the item picked in a ShopScreen. Option 0 credits a quarter of the item's
 * upkeep to the current player's gold, capped at 99999999, and shows the new total. It then
 * announces the sale and clears the inventory entry and the sell slot at the screen's current
 * index.
 */
package unnamed;

/**
 * Sell confirmation for the item selected in ShopScreen.
 */
public final class ShopSellPanel extends SelectionMenu {

    private Unit item;
    private ShopScreen shop;

    public ShopSellPanel(ShopScreen shop, BaseScreen screen, int x, int y, int width, int height, Unit item) {
        // Size is fixed at 48 by 80.
        super(screen, MainCanvas.sellItems, x, y, 48, 32 + 16 * 3);
        this.shop = shop;
        this.item = item;
        this.layout();
    }

    public final void onFinish() {
        super.onFinish();
        // Option 0, the sale, starts highlighted.
        this.select(0);
    }

    public final void onSelect(int selection) {
        this.setPrevious(null);
        switch (selection) {
        case 0:
            // Example: an upkeep of 400 adds 100 gold.
            GameData.gold[PlayerStats.playerIndex] = Math.min(
                GameData.gold[PlayerStats.playerIndex] + (this.item.getUpkeep() >> 2),
                99999999
            );
            ShopScreen.getGoldLabel(ShopScreen.getSelf(this.shop)).setText(new StringBuffer().append(GameData.gold[PlayerStats.playerIndex]).append("G").toString());
            // The name is read before the inventory entry at the same index is reset.
            this.getScene().add(new MessageDialog2(new StringBuffer().append("Bán").append(this.item.getName()).toString(), 16));
            GameData.inventory[PlayerStats.playerIndex][ShopScreen.getIndex(ShopScreen.getSelf(this.shop))].reset();
            ShopScreen.getSellSlots(ShopScreen.getSelf(this.shop))[ShopScreen.getIndex(ShopScreen.getSelf(this.shop))].setItem(new Unit());
            ShopScreen.getSelf(this.shop).showItem(ShopScreen.getSellSlots(ShopScreen.getSelf(this.shop))[ShopScreen.getIndex(ShopScreen.getSelf(this.shop))].getItem());
            break;
        }
    }
}
