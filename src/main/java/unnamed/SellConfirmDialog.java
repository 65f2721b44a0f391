/*
 * Offers a sale confirmation through a 48 by 80 selection menu built from MainCanvas.sellItems.
 * Option 0 credits gold and refreshes the shop's gold label. It then posts a message, clears the
 * inventory entry and shop slot at the shop's current index, and shows the emptied slot.
 */
package unnamed;

// Asks whether to sell the selected item; on yes, a quarter of its price is added to the gold.
public final class SellConfirmDialog extends SelectionMenu {
    private Unit item;
    private ShopScreen panel;

    public SellConfirmDialog(ShopScreen panel, BaseScreen screen, int x, int y, int width, int height, Unit item) {
        // The width and height arguments are not used; the menu is always 48 by 80.
        super(screen, MainCanvas.sellItems, x, y, 48, 80);
        this.panel = panel;
        this.item = item;
        reset();
    }

    public final void onReset() {
        super.onReset();
        // Every reset moves the highlight back to option 0.
        selectOption(0);
    }

    public final void onChoice(int choice) {
        setChild(null);
        switch (choice) {
            case 0:
                {
                    // Upkeep shifted right by 2 is the credit, so 1000 adds 250. The sum is capped
                    // at 99999999.
                    GameData.gold[PlayerStats.playerIndex] = Math.min(GameData.gold[PlayerStats.playerIndex] + (item.getUpkeep() >> 2), 99999999);
                    ShopScreen.getGoldLabel(ShopScreen.getSelf(panel)).setText(new StringBuffer(String.valueOf(GameData.gold[PlayerStats.playerIndex])).append("G").toString());
                    getParent().add(new MessageDialog2(new StringBuffer("B\u00e1n").append(item.getName()).toString(), 16));
                    // Both the saved inventory entry and the shop slot at the shop's current index
                    // are cleared. The shop then shows the empty Unit now in that slot.
                    GameData.inventory[PlayerStats.playerIndex][ShopScreen.getIndex(ShopScreen.getSelf(panel))].reset();
                    ShopScreen.getSellSlots(ShopScreen.getSelf(panel))[ShopScreen.getIndex(ShopScreen.getSelf(panel))].setItem(new Unit());
                    ShopScreen.getSelf(panel).showItem(ShopScreen.getSellSlots(ShopScreen.getSelf(panel))[ShopScreen.getIndex(ShopScreen.getSelf(panel))].getItem());
                    break;
                }
            default:
                break;
        }
    }
}
