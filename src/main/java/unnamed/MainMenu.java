/*
 * Lays out five icons cut from one sprite sheet in a row, plus a cursor frame and a tooltip panel
 * that follow the selection. select keeps the cursor position, tooltip position and tooltip text
 * in step with the selected index. onPress moves the selection with wraparound at both ends. On
 * confirm it sets the matching screen as child and closes this menu.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

// Main menu: a row of icons for character, inventory, skills, statistics and system.
public final class MainMenu extends MainMenuScene {
    /**
     * Parallel to icons: titles[i] is shown when icons[i] is selected, so both need five entries.
     */
    private static final String[] titles = {"Nh\u00e2n V\u1eadt", "Kho \u0110\u1ed3", "K\u1ef9 n\u0103ng",
            "Th\u1ed1ng k\u00ea", "H\u1ec7 th\u1ed1ng"};
    private FramedPanel tooltipPanel;
    private TextLabel tooltipLabel;
    private ClippedSprite[] icons;
    private HornWindow cursor;

    public MainMenu(BaseScreen screen) {
        super(screen, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
        // The width is cut into six parts so the five icons sit on the inner division points. With
        // width 240, spacing is 40 and the icons land at x 30, 70, 110, 150 and 190 after the −10
        // that centres a 20-pixel icon.
        int spacing = getContentPanel().getWidth() / 6;
        int height = getContentPanel().getHeight();
        icons = new ClippedSprite[5];
        for (int i = 0; i < 5; i++) {
            // Icon i uses the 20x20 tile at x = i * 20 of the sheet, so tile order must match
            // titles.
            icons[i] = new ClippedSprite("/ui_main_menu_icon.png", (i + 1) * spacing - 10, (height >> 1) - 10, i * 20, 0, 20, 20);
            getContentPanel().add(icons[i]);
        }
        cursor = new HornWindow(0, 0, 24, 24);
        getContentPanel().add(cursor);
        tooltipPanel = new FramedPanel(0, 0, 48, 24);
        getContentPanel().add(tooltipPanel);
        tooltipLabel = new TextLabel(titles[0], 24, 4);
        tooltipLabel.setAlignment(17);
        tooltipPanel.add(tooltipLabel);
        // Places the cursor and tooltip on the first icon before reset is called.
        select(0);
        reset();
    }

    public final void select(int index) {
        super.select(index);
        // The 24x24 cursor sits 2 up and 2 left of the 20x20 icon, framing it. The 24-high tooltip
        // then goes 12 left and 28 above the cursor, clear of it.
        cursor.setPositionPoint(icons[index].getPosition().translate(-2, -2));
        tooltipPanel.moveTo(cursor.getX() - 12, cursor.getY() - 28);
        tooltipLabel.setText(titles[index]);
    }

    public final void onPress(BitFlagEvent event) {
        // Flags are matched as exact values, so a press carrying two flags at once matches no
        // case.
        switch (event.getFlags()) {
            case 16:
            case 4096:
                {
                    // Left wraps from the first icon to the last.
                    if (getSelectedIndex() > 0) {
                        select(getSelectedIndex() - 1);
                        break;
                    }
                    select(icons.length - 1);
                    return;
                }
            case 32:
            case 16384:
            case 32768:
                // Index 1 builds its screen from the scene alone. The others get this menu's width
                // and the full screen height.
                switch (getSelectedIndex()) {
                    case 0:
                        setChild(new CharacterWindow(getScene(), 0, 0, getWidth(), AppConfig.screenHeight));
                        break;
                    case 1:
                        setChild(new InventoryScreen2(getScene()));
                        break;
                    case 2:
                        setChild(new SkillScreen(getScene(), 0, 0, getWidth(), AppConfig.screenHeight));
                        break;
                    case 3:
                        setChild(new StatisticsDialog(getScene(), 0, 0, getWidth(), AppConfig.screenHeight));
                        break;
                    case 4:
                        setChild(new MenuScreen(getScene(), 0, 0, getWidth(), AppConfig.screenHeight));
                        break;
                    default:
                        break;
                }
                // The menu closes after the child is set, whatever the index.
                close();
                return;
            case 64:
            case 2048:
                {
                    // Right wraps from the last icon back to the first.
                    if (getSelectedIndex() < icons.length - 1) {
                        select(getSelectedIndex() + 1);
                        return;
                    }
                    select(0);
                    break;
                }
            case 65536:
                // Closes without opening any screen.
                close();
                return;
            default:
                break;
        }
    }
}
