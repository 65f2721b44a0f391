/*
 * A reroll menu for one item: choosing any option but "Back" rerolls the item's slot at the chosen
 * index, charges gold, and refreshes the shop's gold label and item view.
 */
package unnamed;

public final class ShopButton extends SelectionMenu {

    private Unit item;
    private EquipScreen shopScreen;

    public ShopButton(EquipScreen equipscreen, BaseScreen basescreen, String options[], int x, int y, int width, int height, Unit unit) {
        super(basescreen, options, x, y,132,80);
        shopScreen = equipscreen;
        item = unit;
    }

    public final void onSelect(int index) {
        setPrevious(null);
        if(!getSelectedText().equals("Back")) {
            item.getSlot(index).rollAmount();
            // The price is item.getRerollCost(), taken from the current player's gold, and the label is
            // refreshed afterwards.
            GameData.gold[PlayerStats.playerIndex] -= item.getRerollCost();
            // The label shows the new total followed by G; for example, 250 gold shows "250G".
            EquipScreen.getGoldLabel(EquipScreen.getSelf(shopScreen)).setText(new StringBuffer(String.valueOf(GameData.gold[PlayerStats.playerIndex])).append("G").toString());
            EquipScreen.getSelf(shopScreen).showItem(item);
        }
    }
}
