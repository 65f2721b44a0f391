/*
 * A full-screen popup that centres one line of text in a 24-pixel framed bar and closes after a
 * countdown or on a key press. updateRunning decrements the timer each tick and closes once it
 * drops below 0. onStart removes the dialog from its parent and, if an owner window was given,
 * adds that window back to its scene.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

public class MessageDialog2 extends PhasedActor implements InputListener {
	private FramedPanel titleBar;
	private int closeTimer;
	private Window owner;
	
	public MessageDialog2 (String message) {
		this(message, 16);
	}
	
	/**
	 * Only the constructor that takes a Color uses the caller's timer; the others pass 16.
	 */
	public MessageDialog2 (String message, int timer) {
		this(message, 16, AppConfig.backgroundColor);
	}
	
	public MessageDialog2 (String message, int timer, Window owner) {
		this(message, 16, AppConfig.backgroundColor, owner);
	}
	
	public MessageDialog2 (String message, int timer, Color color) {
		this(message, timer, color, null);
	}
	
	private MessageDialog2 (String message, int timer, Color color, Window owner) {
		super(
				0,
				0,
				AppConfig.screenWidth,
				AppConfig.screenHeight);
		this.closeTimer = timer;
		
		TextLabel title = new TextLabel(message, 0, 0);
		title.setTextColor(color);
		
		// The bar is centred vertically with (height - 24) >> 1, and the label is centred inside
		// it both ways by the same halving.
		titleBar = new FramedPanel(
				4,
				(this.getHeight() - 24) >> 1,
				this.getWidth() - 8,
				24);
		this.add(titleBar);
		
		title.setPosition(
				(titleBar.getWidth() - title.getTextWidth()) >> 1,
				(titleBar.getHeight() - TextLabel.getDefaultHeight()) >> 1);
		titleBar.add(title);
		this.owner = owner;
		
		this.setInteractive(true);
		this.addListener(this);
		
		this.open();
	}
	
	protected void updateRunning (TickCounter tick) {
		if(this.closeTimer < 0) {
			this.close();
			return;
		}
		this.closeTimer--;
	}
	
	public final void onStart () {
		this.getParent().remove(this);
		if(owner != null) {
			owner.getScene().add(owner);
		}
	}
	
	public void onPress (BitFlagEvent event) {
		// A key press closes the dialog only while getPhase() is 0.
		if(this.getPhase() == 0) {
			close();
		}
	}
	
	public final void onRelease (BitFlagEvent event) {}
}
