/*
 * Full-screen help window that shows one of two pages of text lines. Several keys step to the next
 * page, and one key starts closing the window.
 */
package unnamed;

public final class HelpScreen extends Window {
	/**
	 * Each inner array is one page, and its first string is the page header.
	 */
	private final String pages[][] = {
			{"<< 第 1/2 页 >>",
			"Chuyển Sang Trái:Phím 4/ Trái",
			"Chuyển sang phải:phím 6/ Phải",
			"Di chuyển:phím 2/ Lên",
			"Down:phím 8/ xuống",
			"Attack:5 phím / phím OK",
			"Kỹ Năng: Phím 0/Phím 9/phím #",
			"Mở Bản Đồ: Phím 7",
			"Quay trở lại hoặc hủy bỏ: Phím Mềm Bên Phải",
			"Cheats Game ; Phím Mềm Trái"},
			{"<< 第 2/2 页 >>",
			"Thông Tin",
			"Thông Tin:",
			"http://translation.example",
			"Việt Hóa:",
			"http://translation.example",
			"Member01, Member02"}
			};
    private int pageIndex;
    private FramedPanel background;

	public HelpScreen(BaseScreen baseScreen) {
		super(baseScreen, 0, 0, com.dalsalix.app.AppConfig.screenWidth, com.dalsalix.app.AppConfig.screenHeight);
		background = new FramedPanel(0, 0, com.dalsalix.app.AppConfig.screenWidth, com.dalsalix.app.AppConfig.screenHeight);
		beginFinish();
	}

	protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		background.onRender(g, x, y, w, h);
		g.setColor(new Color(0xFFFFFF));
		// Lines are centred at 20-pixel steps from y 24, so the tenth line of page one sits at y
		// 204.
		for (int i = 0; i < pages[pageIndex].length; i++) {
			g.drawText(
				pages[pageIndex][i], 
				com.dalsalix.app.AppConfig.screenWidth >> 1, 
				24 + i * 20, 
				17
			);
		}
        // The back label is drawn 4 pixels in from the bottom-right corner.
        g.drawText("Quay trở lại", com.dalsalix.app.AppConfig.screenWidth - 4, com.dalsalix.app.AppConfig.screenHeight - 4, 40);
    }

	public final void onPress(BitFlagEvent event) {
		switch (event.getFlags()) {
		case 16:
		case 64:
		case 2048:
		case 4096:
			// The modulo wraps the index, so with two pages any of these keys toggles between 0
			// and 1.
			pageIndex = (pageIndex + 1) % pages.length;
			break;
		case 65536:
			// Flag 65536 calls beginStart instead of changing the page.
			beginStart();
			break;
		}
	}
}
