package unnamed;

/**
 * The actions on a bag item: equip it in its place (the item there goes to the bag, and the
 * attributes change at once, in battle too), or throw it away.
 */
public final class UpgradeMenu extends SelectionMenu {
    private static final String[] OPTIONS = {
            "Trang Bị",
            "Vứt Bỏ",
            "Trở Lại"
    };

    private InventoryScreen2 inventory;

    public UpgradeMenu(InventoryScreen2 inventory, BaseScreen screen, int x, int y, int width, int height) {
        // Always 48 wide and 32 + 16 * 3 = 80 tall, for three rows.
        super(screen, OPTIONS, x, y, 48, 32 + 16 * 3);
        this.inventory = inventory;
    }

    public final void onSelect(int index) {
        this.setPrevious(null);
        int p = PlayerStats.playerIndex;
        int cell = InventoryScreen2.getCursorIndex(this.inventory);
        Unit item = GameData.inventory[p][cell];
        switch (index) {
        case 0:
            // Each item belongs to one hero (getHero is the hero plus one, 0 for all heroes).
            if (item.getHero() != 0 && item.getHero() != p + 1) {
                this.getScene().add(new MessageDialog2("Không thể trang bị!", 16));
                break;
            }
            int place = item.getSecondaryGroup();
            // A swap: the bag cell receives what was in the place, the place receives the item.
            GameData.inventory[p][cell] = GameData.equipment[p][place];
            GameData.equipment[p][place] = item;
            InventoryScreen2.getSlots(this.inventory)[cell].setItem(GameData.inventory[p][cell]);
            InventoryScreen2.getEquipSlots(this.inventory)[place].setItem(item);
            InventoryScreen2.getSelf(this.inventory).onSelect(GameData.inventory[p][cell]);
            PlayerStats.refreshStats();
            if (PlayerUnit.instance != null) {
                // Only when a battle's PlayerUnit exists; on other screens the refreshed stats are
                // enough.
                PlayerUnit.instance.restoreLimits(false);
            }
            break;
        case 1:
            // The Unit is reset in place rather than removed, so the cell keeps an object.
            item.reset();
            InventoryScreen2.getSlots(this.inventory)[cell].setItem(item);
            InventoryScreen2.getSelf(this.inventory).onSelect(item);
            break;
        }
    }
}
