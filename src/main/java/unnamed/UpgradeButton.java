/*
 * Two-option menu for one item. Option 0 attempts an upgrade for gold, and option 1 opens a
 * purchase dialog of type 6 for it. Both refuse once the item is at the last level in
 * Unit.bonusTable.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class UpgradeButton extends SelectionMenu {
	private Unit item;

	public UpgradeButton(EquipmentWindow win, BaseScreen parent, int mainX, int mainY, int width, int height,
			Unit item) {
		super(parent, MainCanvas.upgradeItems, mainX, mainY, 80, 80);
		this.item = item;
	}

	public final void onSelect(int option) {
		// Clearing the previous window means Window.onStart will not put one back when this menu
		// closes.
		setPrevious(null);

		switch (option) {

		case 0:

			int cost = this.item.getUpgradeCost();

			// Without enough gold, or at the level cap, the method shows a message and returns
			// before charging.
			if (GameData.gold[PlayerStats.playerIndex] >= cost) {

				if (this.item.getLevel() < Unit.bonusTable.length - 1) {

					// The success chance in percent is compared with a roll from 0 to 99.
					int rand = ByteUtils.random(100);
					System.out.println("Nâng cấp Xác Suất = " + rand);

					// success raises the level by one, failure resets it to zero
					if (rand < this.item.getUpgradeChance()) {
						this.item.setLevel(this.item.getLevel() + 1);
						EquipmentWindow.current.showItem(this.item);
						getScene().add(new MessageDialog2("Thành Công！", 16));
					} else {
						// A failed roll drops the level back to 0. For example, at chance 30,
						// rolls 30 to 99 reset the item.
						this.item.setLevel(0);
						EquipmentWindow.current.showItem(this.item);
						getScene().add(new MessageDialog2("Không Thành Công！", 16));
					}

				} else {
					getScene().add(new MessageDialog2("Không thể tăng cường！", 16));
					return;
				}

				// The cost is charged after any roll, success or failure, and the gold label is
				// redrawn with a G suffix.
				GameData.gold[PlayerStats.playerIndex] -= cost;

				EquipmentWindow.getMoneyLabel(EquipmentWindow.current)
						.setText(new StringBuffer(String.valueOf(GameData.gold[PlayerStats.playerIndex])).append("G")
								.toString());

			} else {
				getScene().add(new MessageDialog2("Không Đủ Tiền！", 16));
				return;
			}

			break;

		case 1:

			if (this.item.getLevel() < Unit.bonusTable.length - 1) {
				getScene().add((SceneNode) new PurchaseDialog(getScene(), 6, this.item));
			} else {
				getScene().add(new MessageDialog2("Không thể tăng cường！", 16));
			}
			break;
		}
	}
}
