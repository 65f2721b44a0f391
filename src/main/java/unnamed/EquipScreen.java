package unnamed;

import com.dalsalix.app.AppConfig;

/**
 * The slot service: the bag grid, the equipped column, the chosen item's details and the price
 * (1000G a filled slot); confirming on an item lists its slots, and the chosen one is rolled anew.
 */
public final class EquipScreen extends InventoryScreen {
    public EquipScreen(BaseScreen screen) {
        super(screen);
    }

    /**
     * The price comes from the item, whichever slot is chosen later. It is shown only for a
     * non-empty item.
     */
    protected String priceText(Unit item) {
        return "Chi Phí: " + item.getRerollCost() + "G";
    }

    protected void offer(Unit item, Point pos) {
        // An item with no filled slot has nothing to roll, so it is refused before gold is
        // checked.
        if (item.countFilled() == 0) {
            this.getScene().add(new MessageDialog2("Vật phẩm không có thuộc tính!", 16));
        } else if (GameData.gold[PlayerStats.playerIndex] < item.getRerollCost()) {
            this.getScene().add(new MessageDialog2("Tiền không đủ!", 16));
        } else {
            // One row per filled slot (slots fill from 0 up), then "Back", which ShopButton
            // tells apart by its text.
            String[] options = new String[item.countFilled() + 1];
            for (int i = 0; i < options.length - 1; i++) {
                options[i] = item.getSlot(i).getName();
            }
            options[options.length - 1] = "Back";
            // Keeps the 132-wide popup on screen. On a 240 px screen, x is held at 108 at most.
            pos.x = Math.min(AppConfig.screenWidth - 132, pos.x);
            this.getScene().add(new ShopButton(this, this.getScene(), options, pos.x, pos.y, 132, 80, item));
        }
    }

    static EquipScreen getSelf(EquipScreen screen) {
        return screen;
    }

    /**
     * The inherited getTitleLabel returns the gold label, not a title.
     */
    static TextLabel getGoldLabel(EquipScreen screen) {
        return getTitleLabel(screen);
    }
}
