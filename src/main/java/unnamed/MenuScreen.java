/*
 * Builds the in-game pause menu: one label per entry of unnamed.MainCanvas.mainMenuItems stacked
 * in the menu panel, a highlight bar, a hint list and a detail list. selectItem moves the outline
 * and the bar and refreshes both lists. onPress maps input flags either to moving the selection,
 * with wrap-around at both ends, or to acting on the highlighted index.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.dalsalix.app.JMidlet;
import com.dalsalix.app.MainCanvas;

public final class MenuScreen extends PageMenuLayout {

    private TextLabel menuItems[];
    private int selectedIndex;
    private ListMenu descriptionLabel;
    private ListMenu infoLabel;
    private FillRect optionsBar;

    public MenuScreen(BaseScreen basescreen, int x, int y, int width, int height) {
        super(basescreen, 0, 0, width, height);
        reset();
        getTitleLabel().setText("Menu Game");
        getDetailTitleLabel().setText("Chi Tiết");
        optionsBar = new FillRect(0, 0, 0, 0);
        getMenuPanel().add(optionsBar);
        // Two MainCanvas classes are used: the fully qualified one supplies item and hint text,
        // and the imported one switches engines.
        menuItems = new TextLabel[unnamed.MainCanvas.mainMenuItems.length];
        for(int i = 0; i < menuItems.length; i++) {
            // Rows are 20 pixels apart starting at 4, matching the 20-pixel-high bar that
            // selectItem places.
            menuItems[i] = new TextLabel(unnamed.MainCanvas.mainMenuItems[i], getMenuPanel().getWidth() >> 1, 4 + i * 20);
            menuItems[i].setAnchor(Graphics.HCENTER|Graphics.TOP);
            menuItems[i].setOutlineColor(new Color(0xc3af3f));
            getMenuPanel().add(menuItems[i]);
        }

        // selectedIndex is still 0 here, so this shows the first hint until selectItem(0) runs
        // below.
        infoLabel = new ListMenu(unnamed.MainCanvas.mainMenuHints[selectedIndex], 4, 4, getHintPanel().getWidth() - 8, getHintPanel().getHeight() - 24);
        getHintPanel().add(infoLabel);
        descriptionLabel = new ListMenu("", 4, 4, getDetailPanel().getWidth() - 8, getDetailPanel().getHeight() - 16);
        getDetailPanel().add(descriptionLabel);
        selectItem(0);
    }

    private void selectItem(int i) {
        // The previous outline is cleared first, which needs selectedIndex to be a valid index
        // already; it is, because it starts at 0.
        menuItems[selectedIndex].setOutlined(false);
        menuItems[i].setOutlined(true);
        selectedIndex = i;
        optionsBar.setBounds(4, menuItems[i].getY(), getMenuPanel().getWidth() - 8, 20);
        infoLabel.setItems(unnamed.MainCanvas.mainMenuHints[selectedIndex]);
        String s = "";
        // The detail text depends only on the index. For index 0 it also depends on which scene
        // type hosts the menu, and it stays empty for any other scene type.
        switch(i) {
        default:
            break;

        case 0:
            if(getScene() instanceof TownScreen) {
                s = "Trở Lại Trò Chơi";
            } else if(getScene() instanceof BattleScene) {
                s = "Trở lại trận chiến";
            } else if(getScene() instanceof WorldMapScreen) {
                s = "Mở Bản Đồ Khu Vực";
            }
            break;

        case 1:
            s = "Mở Bản Đồ Khu Vực";
            break;

        case 2:
            s = (new StringBuffer("Nhạc nền: ")).append(GameData.soundEnabled ? "Có" : "Không").toString();
            break;

        case 3:
            s = "Quay Trở Lại Menu Chính Và Save Game";
            break;

        case 4:
            s = "Quit Game";
            break;
        }
        descriptionLabel.setItems(s);
    }

    public final void onPress(BitFlagEvent bitflagevent) {
        switch(bitflagevent.getFlags()) {
        case 4:
        case 524288:
            if(selectedIndex > 0)
                selectItem(selectedIndex - 1);
            else
                selectItem(menuItems.length - 1);
            break;

        case 32:
        case 16384:
        case 32768:
            // Acts on the index, not on the label text, so mainMenuItems must list its entries in
            // this order; indexes past 4 do nothing.
            switch(selectedIndex) {
            case 0:
                beginStart();
                break;

            case 1:
                MainCanvas.getInstance().setEngine(new WorldMapScreen());
                break;

            case 2:
                GameData.toggleSound();
                // Selecting index 2 again rebuilds its detail text so it shows the new sound
                // setting.
                selectItem(2);
                break;

            case 3:
                MainCanvas.getInstance().setEngine(new CoverScreen());
                break;

            case 4:
                JMidlet.getInstance().stopLoop();
                break;
            }
            break;

        case 256:
        case 1024: 
            if(selectedIndex < menuItems.length - 1)
                selectItem(selectedIndex + 1);
            else
                selectItem(0);
            break;

        case 65536: 
            beginStart();
            break;
        default:
            break;
        }
    }
}
