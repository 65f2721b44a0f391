/*
 * Builds a full-screen view from the current player's bag and equipment arrays and moves one
 * HornWindow cursor between the bag panel and the equipped panel. Whatever item sits under the
 * cursor is shown in the list panel. The confirm key hands that item to offer, and subclasses
 * replace offer and priceText.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.dalsalix.app.AppConfig;

/**
 * Tovin's identify service: the bag grid, the equipped column, the chosen item's details and the
 * price; confirming on an item offers to identify it. The slot service (EquipScreen) is the same
 * screen with another price and offer.
 */
public class InventoryScreen extends ShopLayout {
    private InventoryScreen self = this;
    private ItemCell[] bagSlots;
    private ItemCell[] equipSlots;
    private ItemCell itemIcon;
    private ItemInfoPanel itemInfo;
    private TextLabel priceLabel;
    private TextLabel goldLabel;
    private HornWindow cursor;
    /**
     * Slot under the cursor, in whichever panel holds it; bag indices run row by row, six to a
     * row.
     */
    private int index;

    public InventoryScreen(BaseScreen screen) {
        super(screen, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        this.getOtherLabel().setText("Trang Bị");
        this.bagSlots = new ItemCell[GameData.inventory[PlayerStats.playerIndex].length];
        for (int i = 0; i < this.bagSlots.length; i++) {
            // Cell i sits at column i % 6 and row i / 6 of a 20 px grid with a 4 px margin; for
            // example, i = 7 lands at (24, 24).
            this.bagSlots[i] = new ItemCell(GameData.inventory[PlayerStats.playerIndex][i], 4 + i % 6 * 20, 4 + i / 6 * 20, 20, 20);
            this.bagSlots[i].hideLabel(false);
            this.getBagPanel().add(this.bagSlots[i]);
        }
        this.equipSlots = new ItemCell[GameData.equipment[PlayerStats.playerIndex].length];
        for (int i = 0; i < this.equipSlots.length; i++) {
            this.equipSlots[i] = new ItemCell(GameData.equipment[PlayerStats.playerIndex][i], 4, 4 + i * 20, 20, 20);
            this.getSellPanel().add(this.equipSlots[i]);
        }
        // At 24 px square, set 2 px up and left of a 20 px cell, the cursor frames that cell.
        this.cursor = new HornWindow(0, 0, 24, 24);
        this.getBagPanel().add(this.cursor);
        this.priceLabel = new TextLabel("", 6, this.getRoot().getHeight() - 6);
        this.priceLabel.setAlignment(Graphics.LEFT | Graphics.BOTTOM);
        this.getRoot().add(this.priceLabel);
        // The text comes from the gold held when the screen is built.
        this.goldLabel = new TextLabel(GameData.gold[PlayerStats.playerIndex] + "G", this.getBagPanel().getX() + this.getBagPanel().getWidth() - 8, 22);
        this.goldLabel.setAlignment(Graphics.RIGHT | Graphics.BOTTOM);
        this.getRoot().add(this.goldLabel);
        // This call must come after the cursor and priceLabel exist: selectSlot reads the cursor's
        // parent, and showItem writes priceLabel.
        this.selectSlot(0);
        this.open();
    }

    private void selectSlot(int slot) {
        this.index = slot;
        // The cursor's current parent decides whether slot indexes the bag or the equipped column.
        ItemCell cell = this.cursor.getParent() == this.getBagPanel() ? this.bagSlots[slot] : this.equipSlots[slot];
        this.cursor.setPositionPoint(cell.getPosition().translate(-2, -2));
        this.showItem(cell.getItem());
    }

    public final void showItem(Unit item) {
        // The first call creates the icon and the info panel; later calls only swap in the new
        // item.
        if (this.itemIcon == null) {
            this.itemIcon = new ItemCell(item, 4, 4, this.getListPanel().getWidth() - 8, 20);
            this.getListPanel().add(this.itemIcon);
            this.itemInfo = new ItemInfoPanel(item, 4, 24, this.getListPanel().getWidth() - 8, this.getListPanel().getHeight() - 8);
            this.getListPanel().add(this.itemInfo);
        } else {
            this.itemIcon.setItem(item);
            this.itemInfo.setItem(item);
        }
        // An empty item (type 0) shows no price.
        this.priceLabel.setText(item.getType() > 0 ? this.priceText(item) : "");
    }

    protected String priceText(Unit item) {
        return "Giá Xác Định: " + item.getBaseValue() + "G";
    }

    /** Offers the service on a chosen item, in a popup at the cursor's place. */
    protected void offer(Unit item, Point pos) {
        // Keeps the 80 px popup on screen: with a screen 176 wide, an x of 150 becomes 96.
        pos.x = Math.min(AppConfig.screenWidth - 80, pos.x);
        this.getScene().add(new BuyButton(this, this.getScene(), pos.x, pos.y, 80, 80, item));
    }

    public final void onPress(BitFlagEvent event) {
        boolean inBag = this.cursor.getParent() == this.getBagPanel();
        switch (event.getFlags()) {
        case 4:
        case 524288:
            // In the bag, moving up works only below the first row and steps back by 6; in the
            // equipped column it steps back by 1.
            if (inBag ? this.index > 5 : this.index > 0) {
                this.selectSlot(this.index - (inBag ? 6 : 1));
            }
            break;
        case 256:
        case 1024:
            // In the bag, moving down needs a full row below; for example, with 24 cells, index 17
            // may move to 23, but index 18 stays put.
            if (inBag ? this.index < this.bagSlots.length - 6 : this.index < this.equipSlots.length - 1) {
                this.selectSlot(this.index + (inBag ? 6 : 1));
            }
            break;
        case 16:
        case 4096:
            if (inBag) {
                if (this.index % 6 > 0) {
                    this.selectSlot(this.index - 1);
                }
            } else {
                this.getSellPanel().remove(this.cursor);
                this.getBagPanel().add(this.cursor);
                // Moving left from the equipped column lands on the rightmost bag cell of the same
                // row: equipped 2 goes to bag 17.
                this.selectSlot(this.index * 6 + 5);
            }
            break;
        case 64:
        case 2048:
            if (inBag) {
                if (this.index % 6 < 5) {
                    this.selectSlot(this.index + 1);
                } else {
                    this.getBagPanel().remove(this.cursor);
                    this.getSellPanel().add(this.cursor);
                    // Moving right from bag column 5 lands on equipped row index / 6: bag 11 goes
                    // to equipped 1.
                    this.selectSlot(this.index / 6);
                }
            }
            break;
        case 32:
        case 16384:
        case 32768:
            Unit item = inBag ? this.bagSlots[this.index].getItem() : this.equipSlots[this.index].getItem();
            // Empty slots offer nothing.
            if (item.getType() > 0) {
                // The world position is passed because the popup is added to the scene, not to
                // this panel.
                this.offer(item, this.cursor.getWorldPosition());
            }
            break;
        case 65536:
            this.close();
            break;
        }
    }

    static InventoryScreen getSelf(InventoryScreen screen) {
        return screen.self;
    }

    /**
     * Hands the gold label to EquipScreen, which reads it through getGoldLabel.
     */
    static TextLabel getTitleLabel(InventoryScreen screen) {
        return screen.goldLabel;
    }
}
