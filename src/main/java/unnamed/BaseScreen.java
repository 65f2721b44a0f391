/*
 * A full-screen pausable screen that owns one full-screen menu layer and ties the shared
 * MusicManager to its lifecycle: entering resumes music, pausing pauses it, and leaving clears the
 * image cache and stops music. The update, message and reset hooks do nothing, and shouldPause
 * returns false.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.AppMarker;
import com.dalsalix.app.ImageCache;

public class BaseScreen extends PausableScreen implements AppMarker {
	private Container menuLayer;
	
	public BaseScreen() {
		super(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
		this.menuLayer = new Container(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
		
		this.add(menuLayer);
	}
	
	protected void onUpdate2(TickCounter tick) { }
	public void onMessage(String msg) { }
	public boolean shouldPause() { return false; }
	
	public final Container getMenuLayer() {
		return menuLayer;
	}
	
	public final void onEnter() {
		MusicManager.getInstance().resume();
	}
	
	public void pauseScreen() {
		MusicManager.getInstance().pause();
	}
	
	public void reset() { }
	
	public void onLeave() {
		ImageCache.clearCache();
		MusicManager.getInstance().stop();
	}
}
