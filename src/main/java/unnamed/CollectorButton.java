/*
 * A clipped-sprite button that draws its image frame until collect() succeeds, then draws the
 * dropped item's cell instead. The drop is rolled once and kept in item, and the cell in button.
 * If the bag is full, a later collect() retries with the same item rather than rolling again.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

/**
 * 收集器按钮
 */
public final class CollectorButton extends ClippedSprite {

  private int level;
  private boolean collecting;
  private Unit item;
  private ItemCell button;
  private PrizeDialog screen;

  public CollectorButton(PrizeDialog screen, String imagePath, int x, int y,
      int level) {
    // The fifth argument steps 22 pixels per level, so level 2 passes 44.
    super(imagePath, x, y, 0, level * 22, 23, 22);
    this.screen = screen;
    this.level = level;
  }

  protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
    if (!collecting) {
      // 绘制按钮图像
      super.drawSelf(g, x, y, w, h);
    } else if (button != null) {
      // 绘制道具按钮
      button.onRender(g, x, y, w, h);
    }
  }

  public final boolean collect() {
    // 生成掉落物
    if (item == null) {
      int difficulty = BattleScene.instance.getDifficulty();
      int stage = BattleScene.instance.getStageType();
      int level = GameTables.levelRanges[stage][difficulty];

      // this.level is the button's own level, not the local table level; level 0 always uses the
      // fixed type.
      if (this.level == 0) {
        // 第一层宝箱
        item = Unit.tryCreate(100000, level);
      } else {
        // 其余箱子随机
        int unitType;
        // A k below 60 gives type 1, below 90 gives type 2, and anything else gives 3; k = 75
        // gives type 2.
        int k = ByteUtils.nextRoll(100);
        if (k < 60) {
          // 60%几率
          unitType = 1;
        } else if (k < 90) {
          // 30%几率
          unitType = 2;
        } else {
          // 10%几率
          unitType = 3;
        }

        // 从卡池中抽取物品
        int cardID = Unit.pickSlot(level, PlayerStats.playerIndex);
        item = Unit.create(unitType, cardID, GameData.level[PlayerStats.playerIndex]);
      }
    }

    // 添加道具按钮
    if ((button == null)) {
      button = new ItemCell(item, 1, 1, 20, 20);
      button.hideLabel(false);
    }

    // 更新玩家数据
    // 将道具丢入背包
    byte slot = GameData.addItem(item);
    // A negative slot resets collecting, so the sprite frame is drawn again and the inventory
    // screen is opened.
    if (slot < 0) {
      // 背包满了
      screen.getScene().add(new MessageDialog2("Ba Lô Đầy！", 0x10));
      collecting = false;

      // 自动弹出背包界面
      InventoryScreen2 w = new InventoryScreen2(PrizeDialog.getSelf(screen).getScene());
      PrizeDialog.getSelf(screen).getScene().add(w);

      return false;
    } else {
      // 背包有空档，拾取成功
      screen.getScene().add(new MessageDialog2(("Nhận" + item.getName()), 0x10));
      collecting = true;

      return true;
    }
  }
}
