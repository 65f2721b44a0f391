package unnamed;

public interface SelectListener {
		
	/**
	 * Both callbacks receive the sender, so one listener can serve several senders.
	 */
	void onSelect(SmsSender sender);
	
	void onSelectWithText(SmsSender sender, String text);
}
