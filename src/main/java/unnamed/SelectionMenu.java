package unnamed;

/**
 * A popup list of options, one 16-pixel row each, with 16 pixels above and below. 2/UP and
 * 8/DOWN move the highlight, 5/FIRE/left soft key confirm (onSelect, then the menu closes), the
 * right soft key closes. The menu opens itself.
 */
public class SelectionMenu extends Window {
    /**
     * Read with selected; must hold at least one entry, since getSelectedText indexes it and
     * onPress takes % items.length.
     */
    private String[] items;
    private int selected;
    private FillRect highlight;

    public SelectionMenu(BaseScreen screen, String[] items, int x, int y, int width, int height) {
        super(screen, x, y, width, height);
        this.items = items;
        FramedPanel panel = new FramedPanel(0, 0, width, height);
        add(panel);
        highlight = new FillRect(4, 16, width - 8, 16);
        panel.add(highlight);
        for (int i = 0; i < items.length; i++) {
            // y = 24 + 16 * i is the middle of row i's 16-pixel band, which starts at 16 + 16 * i
            // where the highlight is placed.
            TextLabel label = new TextLabel(items[i], width >> 1, 24 + 16 * i);
            label.setAnchor(3);
            panel.add(label);
        }
        // The highlight starts on the first row before the menu opens.
        select(0);
        open();
    }

    public void select(int index) {
        // Not range checked: index must lie in 0..items.length - 1, or getSelectedText fails
        // later.
        selected = index;
        highlight.setPosition(4, 16 + 16 * index);
    }

    public final void selectOption(int index) {
        select(index);
    }

    public final String getSelectedText() {
        return items[selected];
    }

    /** Called with the confirmed row; the menu closes afterwards. */
    public void onSelect(int index) {
        // Subclasses override either this or onChoice; by default a choice does nothing.
        onChoice(index);
    }

    public void onChoice(int index) {
    }

    public void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
        case 4:
        case 0x80000:
            // Adding items.length - 1 keeps the sum non-negative, so with 4 rows, 0 wraps to (0 +
            // 3) % 4 = 3.
            select((selected + items.length - 1) % items.length);
            break;
        case 256:
        case 0x400:
            select((selected + 1) % items.length);
            break;
        case 32:
        case 0x4000:
        case 0x8000:
            // onSelect runs while the menu is still in its scene; the subclasses add their next
            // window through getScene() there.
            onSelect(selected);
            close();
            break;
        case 0x10000:
            close();
            break;
        }
    }
}
