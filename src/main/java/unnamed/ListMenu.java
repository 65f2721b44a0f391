/*
 * Text block that splits a '|'-separated string into lines that fit its width and draws them top
 * to bottom in one colour. It stops at the panel height. The string constructor and setItems both
 * set the visible range to the whole list, and getContentHeight reports the full list height.
 */
package unnamed;

public final class ListMenu extends IndexedPanel {
	private String[] items;
	private Color itemColor;
	private int rowHeight;
	private int firstIndex;
	private int lastIndex;

	private ListMenu(String list[], int x, int y, int w, int h) {
		super(x, y, w, h);
		// These defaults are replaced by the list argument below; a null list leaves items null,
		// and then nothing is drawn.
		items = com.dalsalix.app.AppConfig.labels;
		itemColor = com.dalsalix.app.AppConfig.backgroundColor;
		// Rows are one pixel taller than the font.
		rowHeight = com.dalsalix.app.AppConfig.getFontHeight() + 1;
		firstIndex = 0;
		lastIndex = 0;

		items = list;
		if (items != null) {
			// An empty array gives lastIndex -1, so nothing is drawn.
			firstIndex = 0;
			lastIndex = list.length - 1;
		}
	}

	public ListMenu(String dataString, int x, int y, int w, int h) {
		this(com.dalsalix.app.ByteUtils.split(
			dataString, 
			com.dalsalix.app.AppConfig.defaultFont, 
			'|', 
			w), 
			x, 
			y, 
			w,
			h);
	}

	public final void setColor(Color color) {
		itemColor = color;
	}

	/**
	 * If the split returns null, items becomes null and nothing is drawn, though the indexes keep
	 * their old values.
	 */
	public final void setItems(String s) {
		String[] array;
		ListMenu listMenu = this;
		listMenu.items = array = com.dalsalix.app.ByteUtils
				.split(
					s, 
					com.dalsalix.app.AppConfig.defaultFont, 
					'|', 
					getWidth()
				);
		if (listMenu.items != null) {
			listMenu.firstIndex = 0;
			listMenu.lastIndex = array.length - 1;
		}
	}

	public final int getContentHeight() {
		if (items == null) {
			return 0;
		}
		return items.length * rowHeight;
	}

	protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		if (items != null) {
			g.setColor(itemColor);
			int i = firstIndex;
			while (i <= lastIndex) {
				int i1;
				// Drawing stops at the first row whose offset falls outside the panel. With a
				// 12-pixel font, rowHeight is 13, and with h 40 the rows at 0, 13, 26 and 39 are
				// drawn while the row at 52 ends the loop.
				if ((i1 = (i - firstIndex) * rowHeight) > -com.dalsalix.app.AppConfig
						.getFontHeight() && i1 < h) {
					g.drawText(
						items[i], 
						x, 
						y + i1, 
						getAnchor()
					);
					i++;
				} else {
					return;
				}
			}
		}
	}
}
