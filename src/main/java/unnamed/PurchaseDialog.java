package unnamed;

import com.dalsalix.app.AppConfig;

/**
 * Offers a paid bonus of type 0..11 and buys it with one SMS sent through MessageSender. Only a
 * message that went out (onSelect) grants the bonus; otherwise the dialog says it stays unpaid.
 * Type 6 upgrades the given item by one level; the other types set GameData.bonusUnlocked[type]
 * (4 doubles the rewards, 5 lifts the level cap to 99, 10 opens the far areas of the world map).
 */
public final class PurchaseDialog extends Window implements SelectListener {
	// The provider's service number is not part of this build; this one belongs to no service.
	private static final String SMS_NUMBER = "0000";

	// The name of each bonus, by type.
	private static final String[] bonusNames = {
		"Gói Ủng Hộ 1", "Gói Ủng Hộ 2", "Gói Ủng Hộ 3", "Gói Ủng Hộ 4",
		"Nhân Đôi Phần Thưởng", "Mở Giới Hạn Cấp", "Cường Hóa Chắc Chắn", "Gói Ủng Hộ 5",
		"Gói Ủng Hộ 6", "Gói Ủng Hộ 7", "Mở Vùng Đất Xa", "Gói Ủng Hộ 8"
	};

	private static final String SUPPORT = "Ủng hộ nhóm làm trò chơi. Gói này không thay đổi gì trong trò chơi.";
	private static final String[] bonusTexts = {
		SUPPORT, SUPPORT, SUPPORT, SUPPORT,
		"Vàng và kinh nghiệm nhận được khi hạ quái tăng gấp đôi.",
		"Cấp tối đa tăng từ 25 lên 99.",
		"Trang bị đang chọn lên thêm 1 cấp, không thể thất bại.",
		SUPPORT, SUPPORT, SUPPORT,
		"Mở các khu vực xa trên bản đồ thế giới và Thành Quỷ.",
		SUPPORT
	};

	private int type;
	private Unit item;
	private ListMenu info;
	private TextLabel acceptButton;
	private TextLabel backButton;
	private HornWindow selector;
	// 0 while accept is chosen, 1 while back is chosen.
	private int choice;
	private boolean sending;

	public PurchaseDialog(BaseScreen screen, int type) {
		this(screen, type, null);
	}

	public PurchaseDialog(BaseScreen screen, int type, Unit item) {
		// The dialog is centred on the height. A screen 320 high puts it at y (320 - 176) / 2 =
		// 72.
		super(screen, 8, (AppConfig.screenHeight - 176) >> 1, AppConfig.screenWidth - 16, 176);
		this.type = type;
		this.item = item;
		FramedPanel topPanel = new FramedPanel(0, 0, getWidth(), 32);
		add(topPanel);
		TextLabel title = new TextLabel(bonusNames[type], topPanel.getWidth() >> 1, topPanel.getHeight() >> 1);
		title.setOutlineColor(new Color(0x8A5EF8));
		title.setOutlined(true);
		title.setAlign(3);
		topPanel.add(title);
		FramedPanel bottomPanel = new FramedPanel(0, 32, getWidth(), getHeight() - 32);
		add(bottomPanel);
		info = new ListMenu(offerText(), 8, 8, bottomPanel.getWidth() - 16, bottomPanel.getHeight() - 48);
		info.setColor(new Color(0xFFFFD5));
		bottomPanel.add(info);
		// The two buttons stand at one third and two thirds of the width.
		int column = bottomPanel.getWidth() / 3;
		acceptButton = new TextLabel("Đồng Ý", column, bottomPanel.getHeight() - 24);
		acceptButton.setAlign(3);
		bottomPanel.add(acceptButton);
		backButton = new TextLabel("Trở Lại", column << 1, bottomPanel.getHeight() - 24);
		backButton.setAlign(3);
		bottomPanel.add(backButton);
		selector = new HornWindow(0, 0, 0, 0);
		bottomPanel.add(selector);
		// Back is chosen at first, so a confirming press on opening does not send a message.
		select(1);
		beginFinish();
	}

	private String offerText() {
		// A price of 15 reads "Giá: 15.000 đ".
		return new StringBuffer(bonusTexts[type]).append("|Giá: ").append(MainCanvas.smsPrices[type])
			.append(".000 đ (1 tin nhắn SMS).").toString();
	}

	private void select(int choice) {
		this.choice = choice;
		TextLabel button = choice == 0 ? acceptButton : backButton;
		// The selector is a box 2 larger than the label on each side; the label is centred on its
		// x and y.
		selector.setBounds(button.getX() - 2 - (button.getTextWidth() >> 1), button.getY() - 2 - (TextLabel.getDefaultHeight() >> 1),
			button.getTextWidth() + 4, TextLabel.getDefaultHeight() + 4);
	}

	public final void onPress(BitFlagEvent event) {
		// While the message is out, MessageSender holds the input; this is only a guard.
		if (sending) {
			return;
		}
		switch (event.getFlags()) {
		// These flags move the choice to accept.
		case 16:
		case 4096:
			select(0);
			break;
		// These flags move the choice to back.
		case 64:
		case 2048:
			select(1);
			break;
		// These flags confirm the current choice.
		case 32:
		case 16384:
		case 32768:
			if (choice == 1) {
				close();
			} else if (type != 6 && GameData.bonusUnlocked[type]) {
				getScene().add(new MessageDialog2("Đã mở khóa rồi！", 16));
			} else {
				// sending is set before the sender is added, so presses in between are ignored.
				sending = true;
				info.setItems("Đang gửi tin nhắn...");
				getScene().add(new MessageSender(this, type));
			}
			break;
		// This flag closes the dialog with nothing sent.
		case 65536:
			close();
			break;
		}
	}

	/** The message went out: the bonus is granted and saved. */
	public final void onSelect(SmsSender sender) {
		// Input is taken again before the result is shown.
		sending = false;
		if (type == 6) {
			if (item != null) {
				// The level goes up by one but never past the last index of Unit.bonusTable.
				item.setLevel(Math.min(item.getLevel() + 1, Unit.bonusTable.length - 1));
				if (EquipmentWindow.current != null) {
					EquipmentWindow.current.showItem(item);
				}
				// An upgrade is saved in the hero's slot, and a bonus in the system save.
				GameData.saveSlot(PlayerStats.playerIndex);
			}
		} else {
			GameData.bonusUnlocked[type] = true;
			GameData.saveSystem();
		}
		// The success notice is added to the scene before the dialog closes.
		getScene().add(new MessageDialog2("Mua thành công！", 16));
		close();
	}

	/** The message did not go out: nothing is granted. */
	public final void onSelectWithText(SmsSender sender, String text) {
		sending = false;
		info.setItems(new StringBuffer(offerText()).append("|Chưa thanh toán. ")
			.append(text == null || text.length() == 0 ? "Không gửi được tin nhắn." : text).toString());
		getScene().add(new MessageDialog2("Chưa thanh toán！", 16));
	}

	/** The SMS text of each bonus (body, then '|', then the number), for billing mode 1. */
	public static String[] getLevels() {
		// There is one entry per bonus name, so MainCanvas.smsPrices must hold at least as many
		// prices.
		String[] levels = new String[bonusNames.length];
		for (int i = 0; i < levels.length; i++) {
			String[] receipt = buildReceipt(null, i, MainCanvas.smsPrices[i]);
			levels[i] = receipt[0] + "|" + receipt[1];
		}
		return levels;
	}

	/** [0] the SMS body and [1] the number it goes to, for billing mode 0. */
	public static String[] buildReceipt(AdLauncher launcher, int type, byte price) {
		// Type 4 at price 15 gives the body "MUA4 15000". The price is a byte, so it stays below
		// 128.
		return new String[] {"MUA" + type + " " + price + "000", SMS_NUMBER};
	}
}
