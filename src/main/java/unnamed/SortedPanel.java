package unnamed;

import com.dalsalix.app.ByteUtils;

/**
 * Container that reorders its children by y before drawing and does nothing on its own per-tick
 * update.
 */
public final class SortedPanel extends Container {
	public SortedPanel(BattleScene owner, BattleScene scene, int mx, int my, int width, int height) {
		super(mx, my, width, height);
		ByteUtils.gradient(0L, -1593901056L, 64);
	}

	public final void remove(SceneNode node) {
		super.remove(node);
	}

	protected final void onUpdate2(TickCounter counter) {
	}

	// orders enabled children by their y position before drawing
	protected final void drawChildren(GraphicsWrapper gfx, int absoluteX, int absoluteY, int originAbsX, int originAbsY) {
		int count;
		// Pairwise exchange sort over enabled children only: a disabled child is never compared or
		// moved, and fewer than two children are left alone. The swaps persist in the child list,
		// leaving smaller y earlier.
		if ((count = size()) >= 2)
			for (int i = 0; i < count; i++) {
				if (get(i).isEnabled())
					for (int j = i + 1; j < count; j++)
						if (get(j).isEnabled()) {
							if (get(i).getY() > get(j).getY())
								swap(i, j);
						}
			}
		super.drawChildren(gfx, absoluteX, absoluteY, originAbsX, originAbsY);
	}
}
