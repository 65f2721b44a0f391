/*
 * A paged menu that shows the current character's 30 inventory items as a 6-by-5 grid and the
 * equipped items as a column in the side panel, with one cursor window shared between them. The
 * cursor's parent container decides which list cursorIndex refers to, and moveCursor uses that to
 * place the cursor and show the item in the info panel. onPress turns direction flags into grid or
 * column moves and crosses between the two panels. It also opens an UpgradeMenu for a grid item
 * with type above 0, and closes the menu on 65536.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

public final class InventoryScreen2 extends PageMenuLayout {
	private InventoryScreen2 self = this;
	private ItemCell[] slots;
	private ItemCell[] equipSlots;
	private TextLabel goldLabel;
	private ItemCell itemIcon;
	private ItemInfoPanel detailPanel;
	private HornWindow cursor;
	private int cursorIndex;
	
	public InventoryScreen2 (BaseScreen parent) {
		this(parent, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
	}
	
	private InventoryScreen2 (BaseScreen parent, int x, int y, int width, int height) {
		super(
				parent,
				0,
				0,
				width,
				height);
		
		this.slots = new ItemCell[30];
		
		for(int i = 0; i < this.slots.length; i++) {
			// Slot i sits at column i % 6 and row i / 6 on a 20-pixel pitch with a 4-pixel margin;
			// slot 13 lands at (24, 44).
			this.slots[i] = new ItemCell(
					GameData.inventory[PlayerStats.playerIndex][i],
					(i % 6) * 20 + 4,
					(i / 6) * 20 + 4,
					20,
					20);
			this.slots[i].hideLabel(false);
			this.getGridPanel().add(this.slots[i]);
		}
		
		// The cursor is 4 pixels larger than a cell, and moveCursor offsets it by -2, -2 so it
		// frames the slot.
		cursor = new HornWindow(0, 0, 24, 24);
		this.getGridPanel().add(cursor);
		
		this.getActionLabel().setText("Sử Dụng");
		
		this.equipSlots = new ItemCell[GameData.equipment[PlayerStats.playerIndex].length];
		for(int i = 0; i < this.equipSlots.length; i++) {
			this.equipSlots[i] = new ItemCell(
					GameData.equipment[PlayerStats.playerIndex][i],
					4,
					4 + i * 20,
					20,
					20);
			this.equipSlots[i].getLabel().setText(GameData.equipment[PlayerStats.playerIndex][i].getName());
			this.getSidePanel().add(this.equipSlots[i]);
		}
		
		// Gold is shown as the number followed by G, for example 350G.
		this.goldLabel = new TextLabel(
				new StringBuffer().append(GameData.gold[PlayerStats.playerIndex]).append('G').toString(),
				this.getGridPanel().getWidth() - 6,
				6);
		this.goldLabel.setAnchor(24);
		this.getStatusPanel().add(goldLabel);
		
		moveCursor(0);
		this.open();
	}
	
	public final void onSelect (Unit item) {
		if(itemIcon == null) {
			// The icon and the detail panel are created on the first selection and reused through
			// setItem afterwards.
			itemIcon = new ItemCell(item, 4, 4, this.getInfoPanel().getWidth() - 8, 20);
			this.getInfoPanel().add(itemIcon);
		}
		else {
			itemIcon.setItem(item);
		}
		
		if(detailPanel == null) {
			detailPanel = new ItemInfoPanel(
					item, 
					4, 
					24,
					this.getInfoPanel().getWidth() - 8,
					this.getInfoPanel().getHeight() - 8);
			this.getInfoPanel().add(detailPanel);
		}
		else {
			this.detailPanel.setItem(item);
		}
	}
	
	private void moveCursor(int newIndex) {
		cursorIndex = newIndex;
		// cursorIndex is a grid slot while the cursor belongs to the grid panel, and an equipment
		// slot otherwise.
		if(cursor.getParent() == getGridPanel()) {
			cursor.setPositionPoint(
					slots[newIndex].getPosition().translate(-2, -2));
			this.onSelect(GameData.inventory[PlayerStats.playerIndex][newIndex]);
		}
		else {
			cursor.setPositionPoint(
					equipSlots[newIndex].getPosition().translate(-2, -2));
			this.onSelect(GameData.equipment[PlayerStats.playerIndex][newIndex]);
		}
	}
	
	public final void onPress(BitFlagEvent event) {
		switch(event.getFlags()) {
		case 4:
		case 524288:
			if(cursor.getParent() == getGridPanel()) {
				// The grid's top row, indices 0 to 5, and column index 0 stop upward movement;
				// break leaves the switch without moving.
				if(cursorIndex <= 5) break;
				moveCursor(cursorIndex - 6);
			}
			else {
				if(cursorIndex <= 0) break;
				moveCursor(cursorIndex - 1);
			}
			return;
			
		case 16:
		case 4096:
			if(cursor.getParent() == getGridPanel()) {
				if(cursorIndex % 6 == 0) break;
				moveCursor(cursorIndex - 1);
			}
			else {
				// Moving left from the column lands on the rightmost grid cell of the same row:
				// equipment slot 2 goes to grid slot 17.
				getSidePanel().remove(cursor);
				getGridPanel().add(cursor);
				moveCursor(cursorIndex * 6 + 5);
			}
			return;
			
		case 32:
		case 16384:
		case 32768:
			// Confirm opens the upgrade menu at the cursor's world position only on a grid item
			// whose type is above 0.
			if(this.cursor.getParent() == this.getGridPanel() && this.slots[cursorIndex].getItem().getType() > 0) {
				Point slotPos = this.cursor.getWorldPosition();
				getScene().add(
						new UpgradeMenu(this, this.getScene(), slotPos.x, slotPos.y, 48, 80));
			}
			return;
			
		case 64:
		case 2048:
			if(cursor.getParent() == getGridPanel()) {
				// Moving right from grid column 5 goes to the equipment slot of that row: grid
				// slot 23 goes to equipment slot 3.
				if(cursorIndex % 6 >= 5) {
					getGridPanel().remove(cursor);
					getSidePanel().add(cursor);
					moveCursor(cursorIndex / 6);
					return;
				}
				
				moveCursor(cursorIndex + 1);
			}
			return;
			
		case 256:
		case 1024:
			if(cursor.getParent() == getGridPanel()) {
				// Down stops on the last grid row, indices 24 to 29, and at column index 4.
				if(cursorIndex >= slots.length - 6) break;
				moveCursor(cursorIndex + 6);
			}
			else {
				if(cursorIndex >= 4) {
					break;
				}
				moveCursor(cursorIndex + 1);
			}
			return;
			
		case 65536:
			close();
			return;
		}
	}
	
	static InventoryScreen2 getSelf(InventoryScreen2 screen) { return screen.self; }
	static int getCursorIndex(InventoryScreen2 screen) { return screen.cursorIndex; }
	static ItemCell[] getSlots(InventoryScreen2 screen) { return screen.slots; }
	static ItemCell[] getEquipSlots(InventoryScreen2 screen) { return screen.equipSlots; }
}
