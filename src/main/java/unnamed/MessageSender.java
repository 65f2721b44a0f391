/*
 * Waiting dialog that, on its first running tick, builds and sends one text message for a purchase
 * type. It passes the result to its listener and then closes itself.
 */
package unnamed;

import com.dalsalix.app.JMidlet;

public final class MessageSender extends MessageDialog2 implements SelectListener {
	private SelectListener listener;
	private int type;
	private boolean sent;

	public MessageSender(SelectListener l, int type) {
		super("Gửi tin nhắn ... vui lòng chờ đợi");
		sent = false;
		this.type = type;
		listener = l;
	}

	protected final void updateRunning(TickCounter tick) {
		// sent makes the send happen once, on the first running tick.
		if (!sent) {
			sent = true;
			int type = this.type;
			MessageSender self = this;
			AdLauncher launcher = new AdLauncher(JMidlet.getInstance());
			int mode = AdLauncher.getMode();
			String[] lines = null;
			if (mode == 1) {
				lines = launcher.wrapText(PurchaseDialog.getLevels()[type], 0x87);
				for (int i = 0; i < lines.length; i++) {
					System.out.println(lines[i]);
				}
			} else if (mode == 0) {
				byte b = MainCanvas.smsPrices[self.type];
				lines = PurchaseDialog.buildReceipt(launcher, self.type, b);
				for (int i = 0; i < lines.length; i++) {
					System.out.println(lines[i]);
				}
			}
			// Any mode other than 0 or 1 leaves lines null, so the listener gets an empty-text
			// result at once and nothing is sent.
			if (lines == null) {
				self.onSelectWithText(null, "");
			} else {
				// lines[1] and lines[0] are passed in that order, so both builders must return at
				// least two lines.
				SmsSender.send(lines[1], lines[0], self, false);
			}
		}
	}

	/**
	 * Both callbacks forward first and then detach this dialog, so the listener runs while the
	 * dialog is still attached.
	 */
	public final void onSelect(SmsSender sender) {
		listener.onSelect(sender);
		getParent().remove(this);
	}

	public final void onSelectWithText(SmsSender sender, String input) {
		listener.onSelectWithText(sender, input);
		getParent().remove(this);
	}

	/**
	 * Keys are ignored while the send is pending.
	 */
	public final void onPress(BitFlagEvent event) {
	}
}
