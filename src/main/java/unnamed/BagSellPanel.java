/*
 * Confirms selling the bag item picked in a ShopScreen. Option 0 pays a quarter of the item's
 * upkeep into the current player's gold and updates the gold label. It then announces the sale and
 * empties both the inventory entry and the sell slot at the screen's current index.
 */
package unnamed;

/**
 * Sell confirmation for the item selected in ShopScreen's bag view.
 */
public final class BagSellPanel extends SelectionMenu {

    private Unit item;
    private ShopScreen bag;

    public BagSellPanel(ShopScreen bag, BaseScreen screen, int x, int y, int width, int height, Unit item) {
        // Size is fixed at 48 by 80 (32 + 16 * 3).
        super(screen, MainCanvas.sellItems, x, y, 48, 32 + 16 * 3);
        this.bag = bag;
        this.item = item;
        this.layout();
    }

    public final void onFinish() {
        super.onFinish();
        // Option 0, the only one onSelect acts on, starts highlighted.
        this.select(0);
    }

    public final void onSelect(int selection) {
        this.setPrevious(null);
        switch (selection) {
        case 0:
            // Example: an upkeep of 1000 adds 250 gold; the total is capped at 99999999.
            GameData.gold[PlayerStats.playerIndex] = Math.min(
                GameData.gold[PlayerStats.playerIndex] + (this.item.getUpkeep() >> 2),
                99999999
            );
            ShopScreen.getGoldLabel(ShopScreen.getSelf(this.bag)).setText(new StringBuffer().append(GameData.gold[PlayerStats.playerIndex]).append("G").toString());
            // The name is read here, before the inventory entry at the same index is reset.
            this.getScene().add(new MessageDialog2(new StringBuffer().append("Bán").append(this.item.getName()).toString(), 16));
            GameData.inventory[PlayerStats.playerIndex][ShopScreen.getIndex(ShopScreen.getSelf(this.bag))].reset();
            ShopScreen.getSellSlots(ShopScreen.getSelf(this.bag))[ShopScreen.getIndex(ShopScreen.getSelf(this.bag))].setItem(new Unit());
            ShopScreen.getSelf(this.bag).showItem(ShopScreen.getSellSlots(ShopScreen.getSelf(this.bag))[ShopScreen.getIndex(ShopScreen.getSelf(this.bag))].getItem());
            break;
        }
    }
}
