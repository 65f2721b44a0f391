package unnamed;

import com.dalsalix.app.AppConfig;

/**
 * The store of paid bonuses (left soft key in town and battle): choosing one opens its purchase.
 */
public final class ShopMenu extends SelectionMenu {
    private static final String[] OPTIONS = {
            "Nhân Đôi KN Và Vàng",
            "Mở Giới Hạn Cấp 99",
            "Mở Các Khu Vực Xa",
            "Trở Lại"
    };

    /** The bonus each row buys, as indexed in GameData.bonusUnlocked. */
    private static final int[] BONUSES = {4, 5, 10};

    public ShopMenu(BaseScreen screen) {
        // Minus binds before >>, so x is (screenWidth - 140) >> 1: 50 on a 240-wide screen. The 96
        // height holds four 16-pixel rows plus 32.
        super(screen, OPTIONS, AppConfig.screenWidth - 140 >> 1, AppConfig.screenHeight - 96 >> 1, 140, 32 + 16 * 4);
    }

    public final void onSelect(int index) {
        this.setPrevious(null);
        // The fourth row has no bonus and only closes the menu.
        if (index < BONUSES.length) {
            if (GameData.bonusUnlocked[BONUSES[index]]) {
                this.getScene().add(new MessageDialog2("Đã mở rồi!", 16));
            } else {
                this.getScene().add(new PurchaseDialog(this.getScene(), BONUSES[index]));
            }
        }
    }
}
