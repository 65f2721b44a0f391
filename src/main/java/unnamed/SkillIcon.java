/*
 * Draws a 20-pixel skill icon from a sheet, with the column chosen by skill index and the row by
 * type, for skills the current character has learned. When the passed level reaches the skill's
 * gauge cost, a 9 by 12 badge is drawn over the icon's top-right corner, and both bob through
 * frameOffsets, one step per render. Otherwise the bob resets to 0.
 */
package unnamed;

import com.dalsalix.app.AppMarker;
import com.dalsalix.app.ImageCache;
import javax.microedition.lcdui.Image;

public final class SkillIcon implements AppMarker {
	/**
	 * Rows are indexed by character and columns by skill; these are the gauge costs checked in
	 * useSkill.
	 */
	public static final int[][] thresholds = new int[][] {
			{ 30000, 40000, 20000, 0, 0, 0, },
			{ 55000, 95000, 45000, 0, 0, 0, },
			{ 50000, 50000, 50000, 0, 0, 0, },
	};
	
	private byte type;
	private byte index;
	private Image icon;
	private Image colorIcon;
	private int frame;
	
	/**
	 * Bob heights rise from 0 to 4 and fall back, one step per render call, so one full cycle
	 * takes 8 renders.
	 */
	private static final int[] frameOffsets = new int[] {
		0,
		1,
		2,
		3,
		4,
		3,
		2,
		1,
	};
	
	public SkillIcon (byte type, byte index) {
		this.index = index;
		this.type = type;
		
		this.icon = ImageCache.getImage("/skill_icon.png");
		this.colorIcon = ImageCache.getImage("/skill_colw.png");
	}
	
	public final String getName() {
		return MainCanvas.skillNames[type][index];
	}
	
	public final String getDescription() {
		return MainCanvas.skillDescriptions[type][index][GameData.skills[type][index]];
	}
	
	public final byte getType() { return type; }
	
	public final byte getIndex() { return index; }
	
	public final void render(GraphicsWrapper g, int x, int y, int level) {
		if(GameData.skills[PlayerStats.playerIndex][index] > 0) {
			int offset = frameOffsets[frame];
			g.drawImageRegion(
					icon,
					index * 20,
					type * 20,
					20,
					20,
					0,
					x,
					y - offset,
					0);
			
			if(thresholds[type][index] <= level) {
				if(frame < frameOffsets.length - 1) {
					this.frame++;
				}
				else this.frame = 0;
				
				// The badge's right edge lines up with the icon's at x + 20 - 9, and its top with
				// the icon's; both are raised by the same offset.
				g.drawImageRegion(
						colorIcon,
						index * 9, 0,
						9, 12,
						0,
						x + 20 - 9,
						y + 20 - 20 - offset,
						20);
			}
			else this.frame = 0;
		}
	}
}
