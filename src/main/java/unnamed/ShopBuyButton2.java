/*
 * Buy menu opened from the shop for one item. Choosing the first entry pays the item's price in
 * gold and rolls extra slot values. It then moves the item from the shop's buy list into the
 * inventory and mirrors it into the sell list.
 */
package unnamed;

public final class ShopBuyButton2 extends SelectionMenu {
	private Unit item;
	private ShopScreen shop;

	public ShopBuyButton2(ShopScreen screen, BaseScreen parentScreen, int x, int y, int width, int height, Unit currentItem) {
		super(parentScreen, MainCanvas.shopBuyItems, x, y, 48, 80);
		shop = screen;
		item = currentItem;
		beginFinish();
	}

	public final void onFinish() {
		super.onFinish();
		select(0);
	}

	public final void onSelect(int index) {
		setPrevious(null);
		switch (index) {
		case 0:
			if (GameData.gold[PlayerStats.playerIndex] >= item.getMaxValue()) {
				// roll how many slots get filled (0 to 3)
				int num = com.dalsalix.app.ByteUtils.randomInt(100);
				int i1;
				// Below 50 fills no slots, 50 to 84 fills one, 85 to 94 fills two, and any higher
				// roll fills three; a roll of 90 fills two.
				if (num < 50) {
					i1 = 0;
				} else if (num < 85) {
					i1 = 1;
				} else if (num < 95) {
					i1 = 2;
				} else {
					i1 = 3;
				}
				for (int i = 0; i < i1; i++) {
					// Filled slots take the current player's level; slots from i1 on are not
					// touched here.
					item.setSlotValue(i, GameData.level[PlayerStats.playerIndex]);
				}
				byte b;
				// A full bag (-1) clears the rolled slots and puts the item back in its buy slot
				// before any gold is taken.
				if ((b = GameData.addItem(item)) == -1) {
					item.clearSlots();
					ShopScreen.getBuySlots(ShopScreen.getSelf(shop))[ShopScreen
							.getIndex(ShopScreen.getSelf(shop))].setItem(item);
					getScene().add(new MessageDialog2("Ba lô đầy!", 16));
					break;
				}
				// Gold is taken only after the add succeeds, and b is the inventory index used to
				// mirror the item into the matching sell slot.
				GameData.gold[PlayerStats.playerIndex] -= item.getMaxValue();
				ShopScreen.getSellSlots(ShopScreen.getSelf(shop))[b]
						.getItem().copyFrom(item);
				ShopScreen.getGoldLabel(ShopScreen.getSelf(shop)).setText(
					(new StringBuffer(
						String.valueOf(GameData.gold[PlayerStats.playerIndex])))
							.append("G").toString()
				);
				// The bought slot is replaced with a blank unit, and then the same index is
				// selected again.
				ShopScreen.getBuySlots(ShopScreen.getSelf(shop))[ShopScreen
						.getIndex(ShopScreen.getSelf(shop))].setItem(new Unit());
				ShopScreen.getSelf(shop).selectIndex(
					ShopScreen.getIndex(ShopScreen.getSelf(shop))
				);
				getScene().add(
					new MessageDialog2(
						(new StringBuffer("Mua"))
							.append(item.getName()).toString(), 
							16
					)
				);
			} else {
				getScene().add(new MessageDialog2("Tiền không đủ!", 0x10));
			}
			break;
		}
	}
}
