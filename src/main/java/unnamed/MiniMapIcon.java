/*
 * Draws one mini-map cell, either as the 24x24 column at index*24 of the map background sheet or
 * as a 16x16 marker inset by 4 pixels. Which one depends on flag bits set through setFlags.
 */
package unnamed;

public final class MiniMapIcon extends ClippedSprite {

	private int index;
	private byte flags;
	private ZoneMapScreen assets;

	public MiniMapIcon(ZoneMapScreen assets, byte index, int x, int y) {
		super("/ui_mini_map_background.png", x, y, index * 24, 0, 24, 24);
		this.assets = assets;
		this.index = index;
	}

	public final void setFlags(byte flag) {
		this.flags = flag;
	}

	public final int getCellType() {
		return index;
	}

	/**
	 * Checks run in priority order: bit 4 draws the plain cell, then bits 16, 32 and 8 pick the
	 * marker at source x 16, 32 and 0. With none of these set, nothing is drawn.
	 */
	protected final void drawSelf(GraphicsWrapper gfx, int absoluteX, int absoluteY, int originAbsX, int originAbsY) {

		if (BattleScene.hasFlagBits(flags, (byte) 4)) {
			super.drawSelf(gfx, absoluteX, absoluteY, originAbsX, originAbsY);
			return;
		}

		if (BattleScene.hasFlagBits(flags, (byte) 16))
			gfx.drawImageRegion(ZoneMapScreen.getMiniMapIcon(assets), 16, 0, 16, 16, 0, absoluteX + 4, absoluteY + 4, 0);

		else if (BattleScene.hasFlagBits(flags, (byte) 32))
			gfx.drawImageRegion(ZoneMapScreen.getMiniMapIcon(assets), 32, 0, 16, 16, 0, absoluteX + 4, absoluteY + 4, 0);

		else if (BattleScene.hasFlagBits(flags, (byte) 8))
			gfx.drawImageRegion(ZoneMapScreen.getMiniMapIcon(assets), 0, 0, 16, 16, 0, absoluteX + 4, absoluteY + 4, 0);
	}
}
