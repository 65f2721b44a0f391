package unnamed;

/**
 * 条件渲染精灵类：根据游戏状态和模式控制显示，支持上下浮动动画
 */
public final class ConditionalSprite extends ClippedSprite {
	//显示模式，0-5对应不同的显示条件
	private int mode;
	/**
	 * Counts only the frames that are drawn, and drives the bob.
	 */
	private int frameCount;

	public ConditionalSprite(TownScreen townScreen, String imagePath, int x, int y, int mode) {
		super(imagePath, x, y, 0, 0, 16, 16);
		this.mode = mode;
	}
	
	/**
	 * 绘制自身单元：根据条件判断是否绘制
	 * @param g 绘图上下文
	 * @param x 起始x坐标
	 * @param y 起始y坐标
	 * @param nWidth 宽度
	 * @param nHeight 高度
	 */
	protected final void drawSelf(GraphicsWrapper g, int x, int y, int nWidth, int nHeight) {
		boolean bHandled = false;

		switch(this.mode) {
			// mode=0: 声音等级为1时绘制
			case 0:
				// Modes 0, 1, 3 and 4 each match a single tutorialStep value.
				if(GameData.tutorialStep == 1) {
					bHandled = true;
				}
				break;
			// mode=1: 声音等级为2时绘制
			case 1:
				if(GameData.tutorialStep == 2) {
					bHandled = true;
				}
				break;
			// mode=2: 声音等级>4时按任务状态判断，否则声音等级为0时绘制
			case 2:
				// 当声音等级>4时，检查进度条件
				if(GameData.tutorialStep > 4) {
					byte st = 0;
					// 任务5的状态小于3、剧情进度<=5，且当前任务状态为0或3时
					if(GameData.questState[PlayerStats.playerIndex][5] < 3 && GameData.storyIndex[PlayerStats.playerIndex] <= 5 && ((st = GameData.questState[PlayerStats.playerIndex][GameData.storyIndex[PlayerStats.playerIndex]]) == 0 || st == 3)) {
						bHandled = true;
					}
					break;
				}

				// 声音等级为0时绘制
				if(GameData.tutorialStep == 0) {
					bHandled = true;
				}
				break;
			// mode=3: 声音等级为3时绘制
			case 3:
				if(GameData.tutorialStep == 3) {
					bHandled = true;
				}
				break;
			// mode=4: 声音等级为4时绘制
			case 4:
				if(GameData.tutorialStep == 4) {
					bHandled = true;
				}
				break;
			// mode=5: 当前任务状态为1或2时绘制
			case 5:
				byte st = 0;
				// 声音等级>4且剧情进度<=5时，检查当前任务的状态
				if(GameData.tutorialStep > 4 && GameData.storyIndex[PlayerStats.playerIndex] <= 5 && ((st = GameData.questState[PlayerStats.playerIndex][GameData.storyIndex[PlayerStats.playerIndex]]) == 1 || st == 2)) {
					bHandled = true;
				}
				break;
		}
		
		// 满足条件时执行绘制
		if(bHandled) {
			++this.frameCount;
			// 每4帧交替执行上下浮动
			if(this.frameCount % 8 >= 4) {
				this.setPosition(this.getX(), this.getY() + 1);
			}
			else {
				this.setPosition(this.getX(), this.getY() - 1);
			}

			super.drawSelf(g, x, y, nWidth, nHeight);
		}
	}
}
