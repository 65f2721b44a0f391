package unnamed;

public interface SelectListener {
		
	/**
	 * Both callbacks receive the sender, so one listener can serve several senders. onSelect means
	 * the message was sent; onSelectWithText means it was not, and gives the reason.
	 */
	void onSelect(SmsSender sender);
	
	void onSelectWithText(SmsSender sender, String text);
}
