package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Sends one text message through the Wireless Messaging API (JSR-120) and tells the listener:
 * onSelect when the message went out, onSelectWithText with the reason when it did not.
 */
public final class SmsSender implements Runnable {
	private String address;
	private String text;
	private SelectListener listener;

	private SmsSender(String address, String text, SelectListener listener) {
		this.address = address;
		this.text = text;
		this.listener = listener;
	}

	/**
	 * With async false the message is sent, and the listener called, on the caller's thread;
	 * with async true on a thread of its own.
	 */
	public static void send(String address, String text, SelectListener listener, boolean async) {
		SmsSender sender = new SmsSender(address, text, listener);
		if (async) {
			// The thread is not kept; nothing waits for it or stops it.
			new Thread(sender).start();
		} else {
			sender.run();
		}
	}

	public final void run() {
		boolean sent = false;
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open("sms://" + address);
			TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
			message.setPayloadText(text);
			connection.send(message);
			// Set only after send returns, so a failure at any earlier step reports failure.
			sent = true;
		} catch (Throwable e) {
			// A phone or host without messaging, a refused permission or a failed send all end here.
			e.printStackTrace();
		}
		// Runs on both paths; a failing close is ignored so the listener is still called.
		if (connection != null) {
			try {
				connection.close();
			} catch (Throwable e) {
			}
		}
		// The listener is called exactly once, after the connection is closed. With async true
		// this is on the new thread.
		if (sent) {
			listener.onSelect(this);
		} else {
			listener.onSelectWithText(this, "Không gửi được tin nhắn.");
		}
	}
}
