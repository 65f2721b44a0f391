/*
 * An equipment screen that lays the player's inventory out as a six-column grid in the bag panel
 * and the equipped items as one column in the sell panel, with a cursor window that moves between
 * the two. The panel holding the cursor decides which array selectedIndex indexes. selectSlot
 * moves the cursor and, through showItem, refreshes the item icon, the stats panel and the upgrade
 * cost labels. Key presses move the cursor, close the window, or open an upgrade menu for an item
 * of positive type.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.dalsalix.app.AppConfig;

/**
 * 装备界面
 */
public final class EquipmentWindow extends ShopLayout {

  public static EquipmentWindow current;

  private ItemCell[] bagSlots;
  private ItemCell[] equipSlots;

  private ItemCell itemIcon;
  private ItemInfoPanel itemStats;

  private TextLabel rateLabel;
  private TextLabel feeLabel;
  private TextLabel moneyLabel;

  private HornWindow cursor;

  /**
   * Index into bagSlots while the cursor sits in the bag panel, otherwise into equipSlots.
   */
  private int selectedIndex;

  public EquipmentWindow(BaseScreen parent) {
    this(parent, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
  }

  private EquipmentWindow(BaseScreen parent, int x, int y, int w, int h) {
    super(parent, 0, 0, w, h);
    init();

    // Set before the slots are built; onRemoved clears it again.
    current = this;

    /**
     * 初始化背包按钮
     */
    bagSlots = new ItemCell[GameData.inventory[PlayerStats.playerIndex].length];
    for (int i = 0; i < bagSlots.length; ++i) {
      // Cell i sits in column i % 6 and row i / 6, on a 20-pixel pitch with a 4-pixel margin; slot
      // 7 lands at 24, 24.
      bagSlots[i] = new ItemCell(GameData.inventory[PlayerStats.playerIndex][i], 4 + i % 6 * 20, 4 + i / 6 * 20, 20, 20);
      bagSlots[i].hideLabel(false);
      getBagPanel().add(bagSlots[i]);
    }

    getOtherLabel().setText("Thiết bị");

    /**
     * 初始化装备按钮
     */
    equipSlots = new ItemCell[GameData.equipment[PlayerStats.playerIndex].length];
    for (int i = 0; i < equipSlots.length; ++i) {
      equipSlots[i] = new ItemCell(GameData.equipment[PlayerStats.playerIndex][i], 4, 4 + i * 20, 20, 20);
      getSellPanel().add(equipSlots[i]);
    }

    // The cursor is 4 pixels larger than a cell and offset by -2 so that it frames the cell;
    // bagSlots must be non-empty here.
    cursor = new HornWindow(bagSlots[selectedIndex].getX() - 2, bagSlots[selectedIndex].getY() - 2, 24, 24);
    getBagPanel().add(cursor);

    feeLabel = new TextLabel("", 6, getRoot().getHeight() - 6);
    feeLabel.setAlignment(Graphics.LEFT | Graphics.BOTTOM);
    getRoot().add(feeLabel);

    rateLabel = new TextLabel("", getRoot().getWidth() - 6, getRoot().getHeight() - 6);
    rateLabel.setAlignment(Graphics.RIGHT | Graphics.BOTTOM);
    getRoot().add(rateLabel);

    /**
     * 金钱标签
     */
    int money_x = getBagPanel().getX() + getBagPanel().getWidth() - 8;
    moneyLabel = new TextLabel((GameData.gold[PlayerStats.playerIndex] + "G"), money_x, 22);
    moneyLabel.setAlignment(Graphics.RIGHT | Graphics.BOTTOM);

    getRoot().add(moneyLabel);

    // This call comes last because showItem needs the cursor and the fee and rate labels created
    // above.
    selectSlot(0);
  }

  public final void onRemoved() {
    super.onRemoved();

    current = null;
  }

  private void selectSlot(int index) {
    selectedIndex = index;

    if (cursor.getParent() == getBagPanel()) {
      cursor.setPositionPoint(bagSlots[index].getPosition().translate(-2,
          -2));
      showItem(bagSlots[index].getItem());
    } else {
      cursor.setPositionPoint(equipSlots[index].getPosition().translate(-2, -2));
      showItem(equipSlots[index].getItem());
    }
  }

  public final void showItem(Unit item) {
    // The icon and the info panel are built on the first call and updated after that, so the list
    // panel holds one of each.
    if (itemIcon == null) {
      itemIcon = new ItemCell(item, 4, 4, getListPanel().getWidth() - 8, 20);
      getListPanel().add(itemIcon);
    } else {
      itemIcon.setItem(item);
    }

    if (itemStats == null) {
      itemStats = new ItemInfoPanel(item, 4, 24, getListPanel().getWidth() - 8,
          getListPanel().getHeight() - 8);
      getListPanel().add(itemStats);
    } else {
      itemStats.setItem(item);
    }

    // Cost and chance are shown only below the last bonusTable index; with a table of length 10,
    // levels 0 to 8 show numbers.
    if (item.getLevel() < Unit.bonusTable.length - 1) {
      feeLabel.setText(("Chi phí " + item.getUpgradeCost() + "G"));
      rateLabel.setText(
          "Tỷ lệ thành công " + item.getUpgradeChance() + "%");
    } else {
      feeLabel.setText("Chi phí --");
      rateLabel.setText("Tỷ lệ thành công --");
    }
  }

  public final void onPress(BitFlagEvent event) {
    switch (event.getFlags()) {
      case 4:
      case 524288: {
        /**
         * 向上操作
         */
        if (cursor.getParent() == getBagPanel()) {
          /**
           * 背包中向上移动光标
           */
          if (selectedIndex > 5) {
            // Moving up subtracts one row of 6, and the check stops at the first row.
            selectSlot(selectedIndex - 6);
          }
        } else {
          if (selectedIndex > 0) {
            selectSlot(selectedIndex - 1);
          }
        }
      }
      break;
      case 256:
      case 1024: {
        if (cursor.getParent() == getBagPanel()) {
          /**
           * 背包中向下移动光标
           */
          if (selectedIndex < bagSlots.length - 6) {
            // Moving down is allowed only while a full row of 6 lies below; with 24 slots, index
            // 17 goes to 23 but 18 stays.
            selectSlot(selectedIndex + 6);
          }
        } else {
          // In the equipment column, moving down stops at index 4.
          if (selectedIndex < 4) {
            selectSlot(selectedIndex + 1);
          }
        }
      }
      break;
      case 16:
      case 4096: {
        if (cursor.getParent() == getBagPanel()) {
          if (selectedIndex % 6 > 0) {
            /**
             * 背包中向左移动光标
             */
            selectSlot(selectedIndex - 1);
          }
        } else {
          // 光标从右侧面板移回背包
          getSellPanel().remove(cursor);
          getBagPanel().add(cursor);

          // Returning left lands on the last column of the row with the same index, so equipment
          // index 2 maps to bag index 17.
          selectSlot(selectedIndex * 6 + 5);
        }
      }
      break;
      case 64:
      case 2048: {
        if (cursor.getParent() == getBagPanel()) {
          if (selectedIndex % 6 < 5) {
            /**
             * 背包中向右移动光标
             */
            selectSlot(selectedIndex + 1);
          } else {
            getBagPanel().remove(cursor);
            getSellPanel().add(cursor);

            // From the rightmost column the cursor jumps to the equipment slot of that row, so bag
            // index 11 goes to equipment 1.
            selectSlot(selectedIndex / 6);
          }
        }
      }
      break;
      case 65536: {
        close();
      }
      break;
      case 32:
      case 16384:
      case 32768: {
        /**
         * 操作菜单
         */
        Unit item = cursor.getParent() == getBagPanel()
            ? bagSlots[selectedIndex].getItem()
            : equipSlots[selectedIndex].getItem();

        // Only items whose type is above 0 open the upgrade menu.
        if (item.getType() > 0) {

          Point pos = cursor.getWorldPosition();
          // The menu's left edge is capped at the screen width minus its 80-pixel width.
          pos.x = Math.min(AppConfig.screenWidth - 80, pos.x);
          getScene().add(new UpgradeButton(this, getScene(), pos.x,
              pos.y, 80, 80, item));
        }

        break;
      }
    }
  }

  /**
   * Static accessor that gives other classes the money label.
   */
  static TextLabel getMoneyLabel(EquipmentWindow w) {
    return w.moneyLabel;
  }
}
