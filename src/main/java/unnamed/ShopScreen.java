/*
 * Full-screen shop where one selector frame moves between two item grids. The right panel holds 20
 * randomly generated shop items in four columns, and the left panel holds the current player's
 * inventory in six columns. Which grid is active is decided only by the panel that currently
 * parents the selector. Every move goes through selectIndex, which repositions the frame, shows
 * the item in the lower detail area and prints its sell or buy price. Confirming on an item opens
 * a sell or buy popup, and the static accessors expose this screen's state to other classes.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.ByteUtils;

public final class ShopScreen extends ShopLayout {
   private ShopScreen self = this;
   private ItemCell[] sellSlots;
   private ItemCell[] buySlots;
   private ItemCell itemDetail;
   private ItemInfoPanel detailPanel;
   private TextLabel priceLabel;
   private TextLabel goldLabel;
   private HornWindow selector;
   private int index;

   public ShopScreen(BaseScreen screen) {
      this(screen, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
   }

   private ShopScreen(BaseScreen screen, int x, int y, int width, int height) {
      super(screen, 0, 0, width, height);
      this.getOtherLabel().setText("Cửa Hàng");
      this.buySlots = new ItemCell[20];

      int i;
      for(i = 0; i < this.buySlots.length; ++i) {
         // Slot i sits at column i % 4 and row i / 4 in 20-pixel cells, so slot 5 lands at (24,
         // 24).
         this.buySlots[i] = new ItemCell(new Unit((byte)ByteUtils.randomInt(1, 81)), 4 + 20 * (i % 4), 4 + 20 * (i / 4), 20, 20);
         this.buySlots[i].hideLabel(false);
         this.getSellPanel().add(this.buySlots[i]);
      }

      int goldX = this.getBagPanel().getX() + this.getBagPanel().getWidth() - 8;
      this.goldLabel = new TextLabel((new StringBuffer(String.valueOf(GameData.gold[PlayerStats.playerIndex]))).append("G").toString(), goldX, 22);
      this.goldLabel.setAnchor(40);
      this.getRoot().add(this.goldLabel);
      // One bag slot per inventory entry, laid out six per row.
      this.sellSlots = new ItemCell[GameData.inventory[PlayerStats.playerIndex].length];

      for(i = 0; i < this.sellSlots.length; ++i) {
         this.sellSlots[i] = new ItemCell(GameData.inventory[PlayerStats.playerIndex][i], 4 + 20 * (i % 6), 4 + 20 * (i / 6), 20, 20);
         this.sellSlots[i].hideLabel(false);
         this.getBagPanel().add(this.sellSlots[i]);
      }

      this.priceLabel = new TextLabel("", 8, this.getRoot().getHeight() - 6);
      this.priceLabel.setAnchor(36);
      this.getRoot().add(this.priceLabel);
      // The 24-pixel frame surrounds a 20-pixel cell with 2 pixels on each side. It starts on bag
      // slot 0, so the inventory needs at least one entry.
      this.selector = new HornWindow(this.sellSlots[this.index].getX() - 2, this.sellSlots[this.index].getY() - 2, 24, 24);
      this.getBagPanel().add(this.selector);
      this.selectIndex(0);
      this.reset();
   }

   void selectIndex(int slot) {
      this.index = slot;
      if (this.selector.getParent() == this.getBagPanel()) {
         Point pos = this.sellSlots[slot].getPosition();
         this.selector.setPositionPoint(pos.translate(-2, -2));
         this.showItem(this.sellSlots[slot].getItem());
         // The sell price is a quarter of upkeep, rounded down, so an upkeep of 130 sells for 32.
         this.priceLabel.setText((new StringBuffer("Giá Bán： ")).append(this.sellSlots[slot].getItem().getUpkeep() >> 2).append("G").toString());
      } else {
         Point pos = this.buySlots[slot].getPosition();
         this.selector.setPositionPoint(pos.translate(-2, -2));
         this.showItem(this.buySlots[slot].getItem());
         this.priceLabel.setText((new StringBuffer("Giá Mua： ")).append(this.buySlots[slot].getItem().getMaxValue()).append("G").toString());
      }

   }

   public final void showItem(Unit item) {
      // Detail widgets are created on the first call and only retargeted afterwards, so repeated
      // selections never stack extra children in the list panel.
      if (this.itemDetail == null) {
         this.itemDetail = new ItemCell(item, 4, 4, this.getListPanel().getWidth() - 8, 20);
         this.getListPanel().add(this.itemDetail);
      } else {
         this.itemDetail.setItem(item);
      }

      if (this.detailPanel == null) {
         this.detailPanel = new ItemInfoPanel(item, 4, 24, this.getListPanel().getWidth() - 8, this.getListPanel().getHeight() - 8);
         this.getListPanel().add(this.detailPanel);
      } else {
         this.detailPanel.setItem(item);
      }

   }

   public final void onPress(BitFlagEvent event) {
      switch(event.getFlags()) {
      case 4:
      case 524288:
         if (this.selector.getParent() == this.getBagPanel()) {
            // Up moves a row only when one exists above: bag index 8 goes to 2, while indices 0 to
            // 5 stay put.
            if (this.index > 5) {
               this.selectIndex(this.index - 6);
               return;
            }
         } else if (this.index > 3) {
            this.selectIndex(this.index - 4);
         }
         break;
      case 16:
      case 4096:
         if (this.selector.getParent() == this.getBagPanel()) {
            if (this.index % 6 > 0) {
               this.selectIndex(this.index - 1);
               return;
            }
         } else {
            if (this.index % 4 > 0) {
               this.selectIndex(this.index - 1);
               return;
            }

            // Leaving the shop grid's first column hands the selector to the bag, on the last
            // column of the same row. Shop index 8 (row 2) becomes bag index 2 × 6 + 5 = 17.
            this.getSellPanel().remove(this.selector);
            this.getBagPanel().add(this.selector);
            this.selectIndex(this.index / 4 * 6 + 5);
         }
         break;
      case 32:
      case 16384:
      case 32768:
         if (this.selector.getParent() == this.getBagPanel()) {
            // Only slots holding an item of type above 0 open a popup. Its x is clamped so the
            // 48-wide popup fits on screen: x 220 on a 240-wide screen becomes 192.
            if (this.sellSlots[this.index].getItem().getType() > 0) {
               Point pos;
               (pos = this.selector.getWorldPosition()).x = Math.min(AppConfig.screenWidth - 48, pos.x);
               this.getScene().add(new BagSellPanel(this, this.getScene(), pos.x, pos.y, 48, 80, this.sellSlots[this.index].getItem()));
            }
         } else if (this.buySlots[this.index].getItem().getType() > 0) {
            Point pos;
            (pos = this.selector.getWorldPosition()).x = Math.min(AppConfig.screenWidth - 48, pos.x);
            this.getScene().add(new ShopBuyButton2(this, this.getScene(), pos.x, pos.y, 48, 80, this.buySlots[this.index].getItem()));
         }
         break;
      case 64:
      case 2048:
         if (this.selector.getParent() == this.getBagPanel()) {
            if (this.index % 6 < 5) {
               this.selectIndex(this.index + 1);
               return;
            }

            this.getBagPanel().remove(this.selector);
            this.getSellPanel().add(this.selector);
            // Leaving the bag's last column moves to the first column of the same row in the shop
            // grid: bag index 11 (row 1) becomes 1 << 2 = 4.
            this.selectIndex(this.index / 6 << 2);
         } else if (this.index % 4 < 3) {
            this.selectIndex(this.index + 1);
         }
         break;
      case 256:
      case 1024:
         if (this.selector.getParent() == this.getBagPanel()) {
            // Down needs a full row below. With 24 bag slots, index 17 moves to 23 but index 18
            // stays.
            if (this.index < this.sellSlots.length - 6) {
               this.selectIndex(this.index + 6);
               return;
            }
         } else if (this.index < this.buySlots.length - 4) {
            this.selectIndex(this.index + 4);
         }
         break;
      case 65536:
         this.close();
      }

   }

   /**
    * Static accessors expose this screen's slots, cursor index and gold label to other classes.
    */
   static ShopScreen getSelf(ShopScreen screen) {
      return screen.self;
   }

   static ItemCell[] getBuySlots(ShopScreen screen) {
      return screen.buySlots;
   }

   static int getIndex(ShopScreen screen) {
      return screen.index;
   }

   static ItemCell[] getSellSlots(ShopScreen screen) {
      return screen.sellSlots;
   }

   static TextLabel getGoldLabel(ShopScreen screen) {
      return screen.goldLabel;
   }
}
