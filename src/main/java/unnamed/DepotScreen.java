/*
 * Moves items between the current hero's bag and the shared depot. The active side is not kept in
 * a field; it is read from the panel that holds the cursor frame, and index is the cell on that
 * side. selectSlot places the frame and shows that cell's item in the list panel. onPress walks
 * the grid of the active side, crosses to the other side at its edge, and on confirm calls
 * moveItem, which copies the item over, empties the source cell and saves both the depot and the
 * hero's slot.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

/**
 * The depot shared by the three heroes: the bag grid on the left, the 20 depot cells on the
 * right. Confirming moves the chosen item to the other side; the bag and the depot are saved.
 */
public final class DepotScreen extends ShopLayout {
    private ItemCell[] bagSlots;
    private ItemCell[] depotSlots;
    private ItemCell itemIcon;
    private ItemInfoPanel itemInfo;
    private HornWindow cursor;
    private int index;

    public DepotScreen(TownScreen town) {
        super(town, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        GameData.loadDepot();
        for (int i = 0; i < GameData.depot.length; i++) {
            // Empty depot entries become blank units, so the type checks below never meet null.
            if (GameData.depot[i] == null) {
                GameData.depot[i] = new Unit();
            }
        }
        this.getOtherLabel().setText("Kho");
        this.bagSlots = new ItemCell[GameData.inventory[PlayerStats.playerIndex].length];
        for (int i = 0; i < this.bagSlots.length; i++) {
            // Bag cells are 20 pixels wide, six to a row: cell 7 sits at 24, 24.
            this.bagSlots[i] = new ItemCell(GameData.inventory[PlayerStats.playerIndex][i], 4 + i % 6 * 20, 4 + i / 6 * 20, 20, 20);
            this.bagSlots[i].hideLabel(false);
            this.getBagPanel().add(this.bagSlots[i]);
        }
        this.depotSlots = new ItemCell[GameData.depot.length];
        for (int i = 0; i < this.depotSlots.length; i++) {
            this.depotSlots[i] = new ItemCell(GameData.depot[i], 4 + i % 4 * 20, 4 + i / 4 * 20, 20, 20);
            this.depotSlots[i].hideLabel(false);
            this.getSellPanel().add(this.depotSlots[i]);
        }
        this.cursor = new HornWindow(0, 0, 24, 24);
        this.getBagPanel().add(this.cursor);
        // The cursor is added to the bag panel before this call because selectSlot reads its
        // parent to pick the side.
        this.selectSlot(0);
        this.open();
    }

    private void selectSlot(int slot) {
        this.index = slot;
        ItemCell cell = this.cursor.getParent() == this.getBagPanel() ? this.bagSlots[slot] : this.depotSlots[slot];
        // The 24-pixel frame starts 2 pixels up and left of the 20-pixel cell, so it rims the cell
        // on every side.
        this.cursor.setPositionPoint(cell.getPosition().translate(-2, -2));
        // The icon and info panel are made on the first call and only refilled after that.
        if (this.itemIcon == null) {
            this.itemIcon = new ItemCell(cell.getItem(), 4, 4, this.getListPanel().getWidth() - 8, 20);
            this.getListPanel().add(this.itemIcon);
            this.itemInfo = new ItemInfoPanel(cell.getItem(), 4, 24, this.getListPanel().getWidth() - 8, this.getListPanel().getHeight() - 8);
            this.getListPanel().add(this.itemInfo);
        } else {
            this.itemIcon.setItem(cell.getItem());
            this.itemInfo.setItem(cell.getItem());
        }
    }

    /** Moves the chosen item to the first empty cell on the other side. */
    private void moveItem() {
        boolean inBag = this.cursor.getParent() == this.getBagPanel();
        Unit item = inBag ? this.bagSlots[this.index].getItem() : this.depotSlots[this.index].getItem();
        // A type of 0 or below marks an empty cell, which has nothing to move.
        if (item.getType() <= 0) {
            return;
        }
        if (inBag) {
            int free = -1;
            for (int i = 0; i < GameData.depot.length && free < 0; i++) {
                if (GameData.depot[i].getType() <= 0) {
                    free = i;
                }
            }
            if (free < 0) {
                this.getScene().add(new MessageDialog2("Kho đầy!", 16));
                return;
            }
            // The copy is made before the source is reset, so the item ends up in one place only.
            GameData.depot[free].copyFrom(item);
            item.reset();
            this.depotSlots[free].setItem(GameData.depot[free]);
        } else {
            // addItem returns the bag slot it filled, or a negative number when the bag is full,
            // in which case the depot keeps the item.
            int slot = GameData.addItem(item);
            if (slot < 0) {
                this.getScene().add(new MessageDialog2("Ba lô đầy!", 16));
                return;
            }
            item.reset();
            this.bagSlots[slot].setItem(GameData.inventory[PlayerStats.playerIndex][slot]);
        }
        GameData.saveDepot();
        GameData.saveSlot(PlayerStats.playerIndex);
        // Refreshes the info panels, which now show the emptied source cell.
        this.selectSlot(this.index);
    }

    public final void onPress(BitFlagEvent event) {
        boolean inBag = this.cursor.getParent() == this.getBagPanel();
        int columns = inBag ? 6 : 4;
        int count = inBag ? this.bagSlots.length : this.depotSlots.length;
        switch (event.getFlags()) {
        case 4:
        case 524288:
            if (this.index >= columns) {
                this.selectSlot(this.index - columns);
            }
            break;
        case 256:
        case 1024:
            // Down needs a full row below: with 20 depot cells, cells 16 to 19 stay where they
            // are.
            if (this.index < count - columns) {
                this.selectSlot(this.index + columns);
            }
            break;
        case 16:
        case 4096:
            if (this.index % columns > 0) {
                this.selectSlot(this.index - 1);
            } else if (!inBag) {
                this.getSellPanel().remove(this.cursor);
                this.getBagPanel().add(this.cursor);
                // Leaving depot column 0 lands on the last bag column of the same row: depot cell
                // 8, row 2 counting from 0, goes to bag cell 17.
                this.selectSlot(this.index / 4 * 6 + 5);
            }
            break;
        case 64:
        case 2048:
            if (this.index % columns < columns - 1) {
                this.selectSlot(this.index + 1);
            } else if (inBag) {
                this.getBagPanel().remove(this.cursor);
                this.getSellPanel().add(this.cursor);
                // Leaving the last bag column lands on depot column 0 of the same row: bag cell 11
                // goes to depot cell 4.
                this.selectSlot(this.index / 6 * 4);
            }
            break;
        case 32:
        case 16384:
        case 32768:
            this.moveItem();
            break;
        case 65536:
            this.close();
            break;
        }
    }
}
