/*
 * Combo counter that shows a hit number with blood, hit and flash images while hits keep landing
 * within 32 ticks of each other. registerHit starts or extends the streak, and onUpdate2 counts
 * both timers down each tick. drawSelf draws only while the streak is live.
 */
package unnamed;

public final class HitEffect2 extends OwnedSprite2 {
	private NumberDisplay numberSprite;
	private ClippedSprite hitSprite;
	private ClippedSprite bloodSprite;
	private ClippedSprite flashSprite;
	private int hits;
	private int timeLeft;
	private boolean pulsed;
	private int flashTime;

	public HitEffect2(BattleScene owner, int x, int y, int w, int h) {
		super(owner, x, 32, 48, 32);
		numberSprite = new NumberDisplay(
			0L, 
			com.dalsalix.app.ImageCache.getImage("/number_hit.png"), 
			0, 
			0, 
			17, 
			22
		);
		numberSprite.setAlign(8);
		hitSprite = new ClippedSprite("/message_hit.png", 0, 0);
		hitSprite.setAnchor(24);
		bloodSprite = new ClippedSprite("/message_blood.png", 0, 0);
		bloodSprite.setAnchor(24);
		flashSprite = new ClippedSprite("/message_flash.png", 0, 0);
		flashSprite.setAnchor(24);
	}

	protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		if (timeLeft > 0 && hits > 0) {
			// The number is raised 2 pixels on the first draw after a hit, and then pulsed is
			// cleared, which gives a one-frame bump.
			int j = pulsed ? 2 : 0;
			bloodSprite.onRender(
				g, 
				x + w, 
				y - 20, 
				200, 
				200
			);
			if (flashTime > 0) {
				flashSprite.onRender(
					g, 
					x + w, 
					y - 8, 
					200, 
					200
				);
			}
			hitSprite.onRender(g, x + w, y, 200, 200);
			numberSprite.onRender(
				g, 
				(x + w) - 26, 
				y - j, 
				200, 
				200
			);
		}
		if (pulsed) {
			pulsed = false;
		}
	}

	protected final void onUpdate2(TickCounter tick) {
		if (timeLeft > 0) {
			timeLeft--;
		}
		// The flash shows for the 3 ticks after a hit.
		flashTime = Math.max(0, flashTime - 1);
	}

	public final void registerHit() {
		// A hit after the window has run out starts a new streak at 1. Otherwise the count grows,
		// and column 2 of the current player's stats row keeps the best streak.
		if (timeLeft <= 0) {
			hits = 1;
		} else {
			hits++;
			GameData.stats[PlayerStats.playerIndex][2] = 
				Math.max(GameData.stats[PlayerStats.playerIndex][2], hits);
		}
		// The owner's kill count holds the largest streak seen so far.
		getOwner().setKillCount(Math.max(getOwner().getKillCount(), hits));
		numberSprite.setValue(hits);
		timeLeft = 32;
		pulsed = true;
		flashTime = 3;
	}
}
