/*
 * Battle HUD panel for the current player, showing the face, HP and MP gauges, an experience bar,
 * the level number and, once the battle has ended, a blinking arrow. Values are read from the
 * player unit and the shared game data on every draw, so only the level display needs an explicit
 * update through setLevel. spawnSparks adds coloured particles as children.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.ImageCache;
import javax.microedition.lcdui.Image;

public final class PlayerInfoPanel extends OwnedSprite2 {

	private Image background;
	private ClippedSprite faceIcon;
	private PlayerUnit player;
	private PlayerInfoFrame[] statBars;
	private GradientStrip[] gauges;
	private NumberDisplay levelDisplay;
	private ClippedSprite arrow;
	private Image expImage;
	private int[] sparkColors;
	private int arrowFrame = 0;

	public PlayerInfoPanel(BattleScene battle, PlayerUnit player, int x, int y, int width, int height) {

		super(battle, 0, 0, width, 60);

		this.player = player;
		// A 16-step colour gradient shared by every spark.
		sparkColors = ByteUtils.gradient(7939328L, 16774002L, 16);
		background = ImageCache.getImage("/ui_player_info_background.png");

		statBars = new PlayerInfoFrame[2];

		for (int idx = 0; idx < 2; idx++) {
			statBars[idx] = new PlayerInfoFrame();
		}

		gauges = new GradientStrip[2];
		gauges[0] = new GradientStrip(0, 9);
		// The MP gauge style follows the player index plus one, while the HP gauge uses style 0.
		gauges[1] = new GradientStrip(PlayerStats.playerIndex + 1, 6);

		// Each face occupies a 31x31 column, picked by player index.
		faceIcon = new ClippedSprite("/ui_player_info_face.png", 12, 10, PlayerStats.playerIndex * 31, 0, 31, 31);

		expImage = ImageCache.getImage("/ui_player_info_exp.png");
		arrow = new ClippedSprite("/ui_big_arrow.png", 0, 0, 30, 0, 30, 11);

		setLevel(GameData.level[PlayerStats.playerIndex]);
	}

	public final void spawnSparks() {

		for (int s = 0; s < 32; s++) {
			// Sparks start within 10 pixels of (63, 40) and head in a direction between 260 and
			// 280 at speed 1 or 2.
			CenteredPanel spark = new CenteredPanel(63 + ByteUtils.randomRange(-10, 10), 40 + ByteUtils.randomRange(-10, 10), 4, 4);
			spark.setColors(sparkColors);
			spark.setDirection(ByteUtils.randomRange(260, 280));
			spark.setSpeed(ByteUtils.randomRange(1, 2));
			add(spark);
		}
	}

	protected final void drawSelf(GraphicsWrapper gfx, int absoluteX, int absoluteY, int originAbsX, int originAbsY) {

		faceIcon.onRender(gfx, absoluteX, absoluteY, originAbsX, originAbsY);
		gfx.drawImage(background, 0, 0, 20);
		statBars[0].drawFrame(gfx, absoluteX + 64, absoluteY + 4, 100, 13);
		statBars[1].drawFrame(gfx, absoluteX + 56, absoluteY + 18, 80, 9);
		// The HP gauge fills up to 98 pixels in proportion to current over maximum; the MP gauge
		// below uses 78.
		gauges[0].drawStrip(gfx, absoluteX + 64, absoluteY + 6, (int) ByteUtils.scaleLong(player.getHp(),
				player.getMaxHp(), 98L));
		gauges[1].drawStrip(gfx, absoluteX + 56, absoluteY + 20, (int) ByteUtils.scaleLong(player.getMp(),
				player.getMaxMp(), 78L));

		// Shows the left part of the exp image, up to 44 pixels wide, scaled by experience against
		// the table value for the current level.
		gfx.drawImageRegion(expImage, 0, 0, ByteUtils.scale(GameData.exp[PlayerStats.playerIndex],
				GameTables.expToLevel[GameData.level[PlayerStats.playerIndex]], 44), 5, 0, absoluteX + 74,
				absoluteY + 29, 0);

		if (levelDisplay != null)
			levelDisplay.onRender(gfx, absoluteX, absoluteY, 64, 64);

		// blinking arrow at the right edge
		if (getOwner().isBattleEnded()) {
			int arrowX = absoluteX + originAbsX - 34;
			// arrowFrame cycles 0 to 8, one step per draw. Frames 0 to 3 show the source row at y
			// 0 and frames 4 to 8 the row at y 11, which makes the blink.
			if (arrowFrame < 8) {
				arrowFrame++;
			} else {
				arrowFrame = 0;
			}
			arrow.setOrigin(30, arrowFrame < 4 ? 0 : 11);
			arrow.onRender(gfx, arrowX, 80, 1000, 1000);
		}
	}

	public final void setLevel(int level) {

		// On first use the display is created at (63, 39) with align 3, which centres it both
		// ways; later calls only replace its digits.
		if (levelDisplay == null) {
			levelDisplay = new NumberDisplay(level, ImageCache.getImage("/number_value.png"), 63, 39, 7, 11);
			levelDisplay.setAlign(3);
		} else {
			levelDisplay.setValue(level);
		}
	}
}
