/*
 * Column of text labels that either fits every entry on one page, spread evenly over the height,
 * or shows them a page at a time in fixed 20-pixel rows. setEntries must be called before drawing.
 * nextPage and previousPage keep the page in range.
 */
package unnamed;

public final class PagedList extends Container {
	private int page;
	private int pageCount;
	private int itemCount;
	private int perPage;
	private int rowHeight;
	private TextLabel entries[];

	public PagedList(StatisticsDialog dialog, int x, int y,
			int width, int height) {
		super(4, 4, width, height);
		// A height of 100 gives 5 rows per page.
		perPage = height / 20;
	}

	public final void setEntries(TextLabel labels[]) {
		entries = labels;
		itemCount = labels.length;
		// Short lists spread the rows evenly over the height; an empty list draws no row.
		if (itemCount < perPage) {
			// For example, a height of 100 with 4 entries gives a rowHeight of 25.
			rowHeight = getHeight() / Math.max(1, itemCount);
			page = 0;
			pageCount = 1;
		} else {
			rowHeight = 20;
			page = 0;
			// A partly filled last page counts as a page.
			pageCount = (itemCount + perPage - 1) / perPage;
		}
	}

	protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		// Equal counts take the paged branch, so 5 entries at 5 per page use 20-pixel rows on a
		// single page.
		if (itemCount < perPage) {
			for (int i = 0; i < itemCount; i++) {
				entries[i].onRender(
					g, 
					x, 
					y + i * rowHeight, 
					w, 
					h
				);
			}

		} else {
			int i = page * perPage;
			// The last page may be short: 12 entries at 5 per page give pages of 5, 5 and 2, and
			// the last page draws entries 10 and 11.
			int j = Math.min(i + perPage, itemCount);
			for (int i1 = i; i1 < j; i1++) {
				entries[i1].onRender(
					g, 
					x, 
					y + (i1 - i) * rowHeight, 
					w, 
					h
				);
			}

		}
	}

	public final int getPageCount() {
		return pageCount;
	}

	public final int getPage() {
		return page;
	}

	public final void nextPage() {
		if (page < pageCount - 1) {
			page++;
		}
	}

	public final void previousPage() {
		if (page > 0) {
			page--;
		}
	}
}
