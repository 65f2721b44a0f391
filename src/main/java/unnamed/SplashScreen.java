/*
 * The first screen: it shows one logo and then a second, each for more than 3000 on
 * MainCanvas.currentTime's clock, then asks whether to turn sound on. onUpdate2 advances stages 0
 * and 1 by time, onPress moves stage 2 to 3 by key, and setStage swaps the logo sprites or, at
 * stage 3, saves system data and hands control to CoverScreen. reset shows the first logo,
 * registers for input and loads or rebuilds the system settings.
 */
package unnamed;

import com.dalsalix.app.AppConfig;

public final class SplashScreen extends BaseScreen implements InputListener {
	// 显示logo 动画对象
	private ClippedSprite 	logo;
	// 设置 startTime
	private long 			startTime = 0;
	//设置 当前状态 stage 值
	private int 			stage = 0;
	
	// 初始化界面，读取系统数据，读取失败时重置并保存
	public final void reset() {
		//设置值为0
		this.setStage(0);
		

		// 注册自身为输入监听并开启交互
		this.getMenuLayer().addListener(this);
		this.getMenuLayer().setInteractive(true);

		// When the system record cannot be read, defaults are set and saved at once so later loads
		// find a record; sound defaults to on, but stage 2 still asks and overwrites it.
		if(false == GameData.loadSystem()) {
			System.out.println("开始重置系统数据");
			GameData.resetPending = true;
			GameData.tutorialStep = 0;
			GameData.soundEnabled = true;
			
			for(int i = 0; i < GameData.progress.length; i++) {
				GameData.progress[i] = 0;
			}
			
			for(int i = 0; i < GameData.bonusUnlocked.length; i++) {
				GameData.bonusUnlocked[i] = false;
			}
			
			GameData.musicEnabled  = true;
			GameData.introShown    = true;
			GameData.helpShown     = true;
			GameData.hintShown     = true;
			GameData.tipShown      = true;
			GameData.eventShown    = true;
			GameData.extraShown    = true;
			System.out.println("重置系统数据成功");
			GameData.saveSystem();
			return;
		}
	}
	
	/**
	 * 绘制方法，根据状态值绘制不同界面
	 * @para g Graphics对象
	 * @para x x坐标（本方法中未使用）
	 * @para y y坐标（本方法中未使用）
	 * @para w 宽度（本方法中未使用）
	 * @para h 高度（本方法中未使用）
	 */
	public final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		switch(this.stage) {
		case 0: 
			//设置填充颜色 ：橙色
			g.setColor(0xff9000);
			g.fillRect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
			return;
		case 1: 
			//填充 白色颜色
			g.setColor(0xffffff);
			g.fillRect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
			return;
		case 2: 
			g.setColor(0);
			g.fillRect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
			g.setColor(16777215);
			g.drawText("Được Bật Nhạc ?", AppConfig.screenWidth >> 1, AppConfig.screenHeight >> 1, 17);
			g.drawText("Có", 2, AppConfig.screenHeight - 2, 36);
			g.drawText("Không", AppConfig.screenWidth - 2, AppConfig.screenHeight - 2, 40);
		case 3:
		default: return;
		}
	}
	
	/**
	 * 设置当前状态值，根据值绘制Logo, 或者退出自身进入CoverScreen
	 */
	private void setStage(int stage) {
		this.stage = stage;
		switch (this.stage) {
			case 0:
				startTime = MainCanvas.currentTime();
				logo      = new ClippedSprite("/logo.png", AppConfig.screenWidth >> 1, AppConfig.screenHeight >> 1);
				logo.setAnchor(3);
				this.getMenuLayer().add(logo);
				return;
			
			case 1:
				this.getMenuLayer().remove(logo);
				startTime = MainCanvas.currentTime();
				logo      = new ClippedSprite("/logocp.png", AppConfig.screenWidth >> 1, AppConfig.screenHeight >> 1);
				logo.setAnchor(3);
				this.getMenuLayer().add(logo);
				return;
				
			case 2:
				this.getMenuLayer().remove(logo);
				return;
			
			case 3:
				// Saving before the engine swap keeps the sound choice made at stage 2.
				GameData.saveSystem();
				com.dalsalix.app.MainCanvas.getInstance().setEngine(new CoverScreen());
				return;
			
		}
	}
	
	/**
	 * 设置开始时间，根据时间判断状态值设置
	 */
	public final void onUpdate2( TickCounter time) {
		if(this.stage <= 1) {
			long nTime = MainCanvas.currentTime();
			// startTime is reset on entering stages 0 and 1, so each logo gets a full interval;
			// from stage 2 on, only a key press moves the screen.
			if(nTime - startTime > 3000) {
				this.setStage(stage + 1);
			}
		}
	}
	
	/**
	 * setStage 设置音乐开启，退出自身
	 */
	public final void onPress(BitFlagEvent event) {
		if(stage == 2) {
			// Only an exact flag value matches: 32768 turns sound on, 65536 turns it off, and any
			// other value leaves the question showing.
			if(event.getFlags() == 32768) {
				GameData.soundEnabled = true;
				MusicManager.getInstance().setEnabled(true);
				this.setStage(3);
				return;
			}
			
			if(event.getFlags() == 65536) {
				// 如果是 不开启音乐
				GameData.soundEnabled = false;
				MusicManager.getInstance().setEnabled(false);
				this.setStage(3);
			}
		}
		
	}
	
	public final void onRelease(BitFlagEvent event) {
	}

}
