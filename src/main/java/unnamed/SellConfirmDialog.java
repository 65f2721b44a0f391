package unnamed;

// Asks whether to sell the selected item; on yes, a quarter of its price is added to the gold.
public final class SellConfirmDialog extends ConfirmDialog {
    private Item item;
    private ItemListPanel panel;

    public SellConfirmDialog(ItemListPanel panel, MenuScreen screen, int x, int y, int width, int height, Item item) {
        // The position and size passed in are ignored; the dialog is always 48 by 80.
        super(screen, MainCanvas.SELL_CONFIRM, x, y, 48, 80);
        this.panel = panel;
        this.item = item;
        reset();
    }

    public final void onReset() {
        super.onReset();
        // The first option is preselected after every reset.
        selectOption(0);
    }

    public final void onChoice(int choice) {
        setChild(null);
        switch (choice) {
            case 0:
                {
                    // The sale pays price >> 2, so an item priced 1000 gives 250, and gold is
                    // capped at 99999999.
                    SaveData.gold[SaveSlot.current] = Math.min(SaveData.gold[SaveSlot.current] + (item.getPrice() >> 2), 99999999);
                    ItemListPanel.goldLabelOf(ItemListPanel.parentOf(panel)).setText(new StringBuffer(String.valueOf(SaveData.gold[SaveSlot.current])).append("G").toString());
                    getParent().add(new PopupMessage(new StringBuffer("B\u00e1n").append(item.getName()).toString(), 16));
                    // The save slot is emptied before the on-screen slot gets a blank item, so the
                    // data and the display agree.
                    SaveData.inventory[SaveSlot.current][ItemListPanel.selectedSlotOf(ItemListPanel.parentOf(panel))].clear();
                    ItemListPanel.slotsOf(ItemListPanel.parentOf(panel))[ItemListPanel.selectedSlotOf(ItemListPanel.parentOf(panel))].setItem(new Item());
                    ItemListPanel.parentOf(panel).showItem(ItemListPanel.slotsOf(ItemListPanel.parentOf(panel))[ItemListPanel.selectedSlotOf(ItemListPanel.parentOf(panel))].getItem());
                    break;
                }
            default:
                break;
        }
    }
}
