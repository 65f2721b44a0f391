/*
 * Shows the current map's area grid as MiniMapIcon cells built from MATRIX_TABLES for the scene's
 * map index, with flags taken from the scene. It adds a cursor, a header title and a three-entry
 * legend. In select mode, arrow keys move the cursor to a neighbour when the current cell's
 * PERMUTATION_TABLE entry opens that side and the neighbour has flag 8 or 4. Confirm starts a turn
 * at the cursor and closes, unless that cell has flag 4. Outside select mode arrows and confirm do
 * nothing, while 128 and 65536 close the screen in either mode.
 */
package unnamed;

import com.dalsalix.app.ImageCache;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Zone map screen: shows the area grid and lets the player pick the next area.
public final class ZoneMapScreen extends Window implements ByteTables {

	private BattleScene scene;
	private FramedPanel mapPanel;
	/**
	 * cells[row][col] mirrors MATRIX_TABLES[mapIndex][row][col]. Row comes before column here and
	 * in every hasFlag and getCell call.
	 */
	private MiniMapIcon[][] cells;
	private Image miniMapIcon;
	private HornWindow cursor;
	private int cursorRow;
	private int cursorCol;
	private int rowCount;
	private int colCount;
	private boolean selectMode;
	private FramedPanel headerPanel;
	private FramedPanel footerPanel;

	public ZoneMapScreen(BattleScene battle, int x, int y, int width, int height, int row, int col) {
		this(battle, x, y, width, height, row, col, true);
	}

	public ZoneMapScreen(BattleScene battle, int x, int y, int width, int height, int row, int col,
			boolean selectMode) {
		super(battle, x, y, width, height);

		this.scene = battle;
		this.mapPanel = new FramedPanel(0, 0, width, height - 62);
		add(this.mapPanel);

		this.cursorRow = row;
		this.cursorCol = col;
		
		int mapIndex = battle.getMapIndex();
		this.rowCount = MATRIX_TABLES[mapIndex].length;
		// The column count comes from row 0, so every row of the map table must be at least that
		// long.
		this.colCount = MATRIX_TABLES[mapIndex][0].length;
		
		
		this.cells = new MiniMapIcon[this.rowCount][this.colCount];
		for (int rowIndex = 0; rowIndex < this.rowCount; rowIndex++) {
			for (int colIndex = 0; colIndex < this.colCount; colIndex++) {
				this.cells[rowIndex][colIndex] = new MiniMapIcon(
						this,
						MATRIX_TABLES[mapIndex][rowIndex][colIndex],
						4 + colIndex * 24,
						4 + rowIndex * 24);
				this.cells[rowIndex][colIndex].setFlags(battle.getCell(rowIndex, colIndex));
				this.mapPanel.add(this.cells[rowIndex][colIndex]);
			}
		}

		// row and col must name an existing cell, or the array lookup throws.
		this.cursor = new HornWindow(cells[cursorRow][cursorCol].getX(), cells[cursorRow][cursorCol].getY(), 24, 24);
		this.mapPanel.add(this.cursor);

		// The header sits at y −24, above the window's own area.
		this.headerPanel = new FramedPanel(0, -24, width, 24);
		add(this.headerPanel);

		TextLabel title = new TextLabel(
				selectMode ? "Chọn khu vực kế tiếp" : "Hiển thị điểm bản đồ", 4, 4);

		this.headerPanel.add(title);

		// The map panel takes height − 62 and the footer the last 62, so they do not overlap.
		this.footerPanel = new FramedPanel(0, height - 62, width, 62);
		add(this.footerPanel);

		ClippedSprite[] footerIcons = new ClippedSprite[3];
		TextLabel[] footerLabels = new TextLabel[3];
		for (int i = 0; i < footerIcons.length; i++) {
			// Legend row i uses the 16x16 tile at x = i * 16 of the same image kept in
			// miniMapIcon. Rows are 18 apart.
			footerIcons[i] = new ClippedSprite("/ui_mini_map_icon.png", 4, 6 + i * 18, i << 4, 0, 16, 16);
			this.footerPanel.add(footerIcons[i]);
			footerLabels[i] = new TextLabel(zoneNames[i], 16 + 6, 4 + i * 18 + 8);
			footerLabels[i].setAlignment(Graphics.VCENTER | Graphics.LEFT);
			this.footerPanel.add(footerLabels[i]);
		}

		this.miniMapIcon = ImageCache.getImage("/ui_mini_map_icon.png");

		this.selectMode = selectMode;

		reset();
	}

	// Directions: 0 up, 1 down, 2 left, 3 right.
	private void moveCursor(int direction) {
		if (this.selectMode) {
			switch (direction) {
				case 0:
					if (this.cursorRow > 0
							&& (PERMUTATION_TABLE[this.cells[this.cursorRow][this.cursorCol]
									.getCellType()] & 1) == 1
							&& (this.scene.hasFlag(this.cursorRow - 1, this.cursorCol, (byte) 8)
									|| this.scene.hasFlag(this.cursorRow - 1, this.cursorCol, (byte) 4))) {
						this.cursorRow--;
						this.cursor.setPositionPoint(this.cells[this.cursorRow][this.cursorCol].getPosition());
					}
					break;
				case 1:
					if (this.cursorRow < this.rowCount - 1
							&& (PERMUTATION_TABLE[this.cells[this.cursorRow][this.cursorCol]
									.getCellType()] & 2) == 2
							&& (this.scene.hasFlag(this.cursorRow + 1, this.cursorCol, (byte) 8)
									|| this.scene.hasFlag(this.cursorRow + 1, this.cursorCol, (byte) 4))) {
						this.cursorRow++;
						this.cursor.setPositionPoint(this.cells[this.cursorRow][this.cursorCol].getPosition());
					}
					break;
				case 2:
					if (this.cursorCol > 0
							&& (PERMUTATION_TABLE[this.cells[this.cursorRow][this.cursorCol]
									.getCellType()] & 4) == 4
							&& (this.scene.hasFlag(this.cursorRow, this.cursorCol - 1, (byte) 8)
									|| this.scene.hasFlag(this.cursorRow, this.cursorCol - 1, (byte) 4))) {
						this.cursorCol--;
						this.cursor.setPositionPoint(this.cells[this.cursorRow][this.cursorCol].getPosition());
					}
					break;
				case 3:
					if (this.cursorCol < this.colCount - 1
							&& (PERMUTATION_TABLE[this.cells[this.cursorRow][this.cursorCol]
									.getCellType()] & 8) == 8
							&& (this.scene.hasFlag(this.cursorRow, this.cursorCol + 1, (byte) 8)
									|| this.scene.hasFlag(this.cursorRow, this.cursorCol + 1, (byte) 4))) {
						this.cursorCol++;
						this.cursor.setPositionPoint(this.cells[this.cursorRow][this.cursorCol].getPosition());
					}
					break;
				default:
					break;
			}
		}
	}

	public final void onPress(BitFlagEvent event) {
		// Key flags are matched as exact values, with two codes per direction.
		switch (event.getFlags()) {
			case 4:
			case 524288:
				moveCursor(0);
				return;
			case 16:
			case 4096:
				moveCursor(2);
				return;
			case 32:
			case 16384:
			// The turn is started on the parent cast to BattleScene, so this screen must be added
			// directly to a BattleScene.
			case 32768:
				// Confirm: enter the selected area, then close the map.
				if (this.selectMode && !this.scene.hasFlag(this.cursorRow, this.cursorCol, (byte) 4)) {
					((BattleScene) this.getParent()).startTurn(cursorRow, cursorCol);
					// Breaking out leads to close() once the turn has started. A cell with flag 4,
					// or any confirm outside select mode, returns and keeps the map open.
					break;
				}
				return;
			case 64:
			case 2048:
				moveCursor(3);
				return;
			case 128:
			case 65536:
				// These codes fall out of the switch into close() in either mode.
				break;
			case 256:
			case 1024:
				moveCursor(1);
				return;
			default:
				return;
		}
		close();
	}

	/**
	 * Gives package classes the legend image the constructor loaded.
	 */
	static Image getMiniMapIcon(ZoneMapScreen screen) {
		return screen.miniMapIcon;
	}

	/**
	 * Legend labels, in the same order as the tiles taken from /ui_mini_map_icon.png for each row.
	 */
	private static final String[] zoneNames = {
			"Khu Kế Tiếp",
			"Khu Vực Của BOSS",
			"Khu Vực Có item Random"
	};
}
