package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.JMidlet;

/**
 * Stand-in for the ad and billing provider's client, which is not part of this build. Here it
 * reads nothing from the MIDlet: billing runs in mode 0 (the game builds its own SMS receipt,
 * see PurchaseDialog.buildReceipt), there is no ad series, and wrapText splits a text into lines
 * with the game's font.
 */
public final class AdLauncher {
	public AdLauncher(JMidlet midlet) {
	}

	/** 0: receipt from PurchaseDialog.buildReceipt; 1: PurchaseDialog.getLevels() text wrapped; other: no SMS. */
	public static int getMode() {
		return 0;
	}

	public static String getSeries() {
		return "";
	}

	/** Lines of at most width pixels; '|' starts a new line. */
	public String[] wrapText(String text, int width) {
		return ByteUtils.split(text, AppConfig.defaultFont, '|', width);
	}
}
