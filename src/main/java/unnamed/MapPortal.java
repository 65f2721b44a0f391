/*
 * Trigger area that opens a screen when the owning monster's hit area overlaps it. Mode 0 opens a
 * zone map sized from the owner's grid, mode 1 switches to the world map, and mode 2 opens a
 * progress screen.
 */
package unnamed;

public final class MapPortal extends OwnedSprite {
	private boolean opened;
	private int mode;

	public MapPortal(Monster owner, int x, int direction, int mode) {
		super(
			owner, 
			34, 
			new Hitbox(x, -1, 0, 48, 24, 8000)
		);
		this.mode = mode;
	}

	public final void onUpdate2(TickCounter tick) {
		setActive(true);
		if (!opened) {
			Hitbox hitbox;
			if ((hitbox = getMonster().getHitArea()).overlaps(getSpace())) {
				if (mode == 0) {
					int cursorX = getOwner().getCursorX();
					int cursorY = getOwner().getCursorY();
					// Each grid cell is 24 pixels plus an 8-pixel border, so a 5 by 4 grid gives
					// 128 by 104. The map window is centred and is 62 pixels taller than the grid.
					int gridW = 0x18 * getOwner().getGridCols() + 8;
					int gridH = 0x18 * getOwner().getGridRows() + 8;
					System.out.println(new StringBuffer("W=").append(
						gridW).append(" H=").append(gridH).toString());
					getOwner().add(
						new ZoneMapScreen(
							getOwner(), 
							getOwner().getWidth() - gridW >> 1, 
							getOwner().getHeight() - gridH >> 1, 
							gridW, 
							gridH + 62, 
							cursorX, 
							cursorY
						)
					);
				} else if (mode == 1) {
					com.dalsalix.app.MainCanvas.getInstance().setEngine(
						new WorldMapScreen()
					);
				} else if (mode == 2) {
					getOwner().add(new ProgressScreen(getOwner()));
				}
				// opened blocks any new trigger until the hit area stops overlapping the portal.
				opened = true;
			}
		} else {
			Hitbox hitbox;
			if (!(hitbox = getMonster().getHitArea()).overlaps(getSpace())) {
				opened = false;
			}
		}
	}
}
