package unnamed;

import com.dalsalix.app.AppConfig;

/**
 * A modal window showing its pages one by one at the bottom of the screen. A key press shows the
 * whole page, the next press turns to the next page; after the last page the window closes, and
 * the window given to setNext is added in its place.
 */
public final class MessageDialog extends Window {
    /**
     * The pages are not copied; an empty array fails in showPage(0), since pages[0] is read there.
     */
    private String[] pages;
    private int page;
    private FramedPanel panel;
    private TypewriterText text;

    public MessageDialog(BaseScreen screen, String[] pages) {
        super(screen, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        this.pages = pages;
        showPage(0);
        open();
    }

    private void showPage(int index) {
        page = index;
        // Only one page panel is ever attached: the panel of the page before is taken off first.
        if (panel != null) {
            remove(panel);
        }
        text = new TypewriterText(pages[index], 4, 4, getWidth() - 8, 10000);
        int h = text.getTotalHeight();
        // The panel sits on the bottom edge and is 8 taller than the text. With a height of 320
        // and text 40 high, it spans y 272 to 320.
        panel = new FramedPanel(0, getHeight() - h - 8, getWidth(), h + 8);
        panel.add(text);
        add(panel);
    }

    public final void onPress(BitFlagEvent event) {
        // A press first finishes the page; only a press on a finished page turns it.
        if (!text.isFinished()) {
            text.showAll();
        } else if (page < pages.length - 1) {
            showPage(page + 1);
        } else {
            close();
        }
    }
}
