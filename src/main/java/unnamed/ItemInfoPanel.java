package unnamed;

/**
 * The description of an item: one line per filled attribute slot, then its stats (or the note
 * that it is not identified yet), wrapped to the width. An empty item shows nothing.
 */
public final class ItemInfoPanel extends Container {
    private ListMenu text;

    public ItemInfoPanel(Unit item, int x, int y, int width, int height) {
        super(x, y, width, height);
        text = new ListMenu("", 0, 0, width, height);
        add(text);
        setItem(item);
    }

    public final void setItem(Unit item) {
        StringBuffer lines = new StringBuffer();
        if (item.getType() > 0) {
            // Only slots 0..2 are read, and empty ones (kind 0) are skipped. Each line ends in
            // '|', the list's line break.
            for (int i = 0; i < 3; i++) {
                if (item.getSlot(i).getKind() != 0) {
                    lines.append(item.getSlot(i).getName()).append(' ').append(item.getSlot(i).getLabel()).append('|');
                }
            }
            lines.append(item.getStats().describe());
        }
        // An empty item sets empty text, which clears the previous item's lines.
        text.setItems(lines.toString());
    }
}
