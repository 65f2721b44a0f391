/*
 * Draws one item entry: a 20 px background tile chosen by item type, the item's 16 px icon inset
 * by 2 px, and an outlined, coloured name label to the right. setItem swaps the shown item and
 * rebuilds the label, and the cell height is fixed at 20.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import com.dalsalix.app.ImageCache;

public final class ItemCell extends Container {

    private Unit item;
    private Image iconImage;
    private Image backgroundImage;
    private TextLabel label;

    private boolean showIcon;
    private boolean showLabel;
    private boolean showBackground;

    public ItemCell(Unit item, int x, int y, int width, int height) {
        super(x, y, width, 20);
        // All three parts start shown; hideLabel turns the label off.
        this.showIcon = true;
        this.showLabel = true;
        this.showBackground = true;

        this.item = item;

        this.iconImage = ImageCache.getImage("/icon_item.png");
        this.backgroundImage = ImageCache.getImage("/ui_item_icon_background.png");

        this.label = new TextLabel(this.item.getName(), 0, 0);
        this.label.setAlignment(6);
        this.label.setOutlined(true);
        // setItem gives the label its text, with the level suffix, and its colours.
        this.setItem(item);
    }

    public final void setItem(Unit item) {
        this.item = item;
        // Only items with a positive level and a positive type get the suffix; level 3 appends "
        // +3".
        if (item.getLevel() > 0 && item.getType() > 0) {
            this.label.setText(new StringBuffer().append(item.getName()).append(" +").append(item.getLevel()).toString());
        } else {
            this.label.setText(item.getName());
        }
        this.label.setTextColor(new Color(this.item.getBackgroundColor()));
        this.label.setOutlineColor(new Color(this.item.getBorderColor()));
    }

    protected final void drawSelf(GraphicsWrapper graphics, int x, int y, int width, int height) {
        if (this.item != null) {
            if (this.showBackground) {
                // The tile's x is 0 for types 0 and below, countFilled * 20 for types 1 to 81 (2
                // filled gives 40), and 80 above 81.
                if (this.item.getType() <= 0) {
                    graphics.drawImageRegion(this.backgroundImage, 0, 0, 20, 20, 0, x, y, 20);
                } else if (this.item.getType() <= 81) {
                    graphics.drawImageRegion(this.backgroundImage, this.item.countFilled() * 20, 0, 20, 20, 0, x, y, 20);
                } else {
                    graphics.drawImageRegion(this.backgroundImage, 80, 0, 20, 20, 0, x, y, 20);
                }
            }
            if (this.showIcon) {
                // Icons are 16 px apart in the strip, so icon 3 starts at x 48.
                graphics.drawImageRegion(this.iconImage, this.item.getIconIndex() << 4, 0, 16, 16, 0, x + 2, y + 2, 20);
            }
            if (this.showLabel) {
                // x + 22 clears the 20 px tile, and y + 10 is the middle of the 20 px cell.
                this.label.onRender(graphics, x + 22, y + 10, 250, height);
            }
        }
    }

    public final TextLabel getLabel() {
        return this.label;
    }

    public final Unit getItem() {
        return this.item;
    }

    public final void hideLabel(boolean hide) {
        this.showLabel = false;
    }
}
