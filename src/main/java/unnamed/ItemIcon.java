/*
 * Item lying in the battle scene that draws a shadow and a bobbing icon. When the player's hit
 * area covers its position, it tries to put the item into the inventory. It removes itself once
 * the item has been added.
 */
package unnamed;

public final class ItemIcon extends Container implements
	com.dalsalix.app.AppMarker {
	private BattleScene player;
	private Unit item;
	private ClippedSprite icon;
	private boolean hasOffer;
	private int frame;

	public ItemIcon(BattleScene owner, Unit currentItem, int x, int y) {
		super(x, y, 16, 16);
		player = owner;
		item = currentItem;
		// The source x is type*16, so each item type is a 16-pixel column in the strip; type 3
		// starts at x 48.
		icon = new ClippedSprite(
			"/icon_item.png", 
			0, 
			0, 
			item.getType() << 4, 
			0, 
			16, 
			16
		);
	}

	protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
		g.setColor(0);
		g.fillOval(
			x - 8, 
			y - 4, 
			16, 
			8, 
			0, 
			360
		);
		// In each 8 frames the icon moves up 1 pixel four times and then down four times, so it
		// bobs without drifting.
		if (frame % 8 < 4) {
			icon.setPosition(
				icon.getX(), 
				icon.getY() - 1
			);
		} else {
			icon.setPosition(
				icon.getX(), 
				icon.getY() + 1
			);
		}
		frame++;
		icon.render(
			g, 
			x - 8, 
			y - 16, 
			16, 
			16
		);
		ActorView actor = player.getPlayer();
		// hasOffer stays true while the player stands on the item, so a pickup is tried once per
		// contact, not every frame.
		if (hasOffer) {
			if (!actor.getHitArea().containsPointer(
				getSpace())
			) {
				hasOffer = false;
			}
		} else if (actor.getHitArea().containsPointer(
			getSpace())
		) {
			if (player.getUnitLayer().isVisible()) {
				byte addResult;
				if ((addResult = GameData.addItem(item)) >= 0) {
					if (getParent() != null) {
						player.add(
							(new MessageDialog2(
								(new StringBuffer("Nhận")).append(
									item.getName()).toString(), 
								16, 
								new Color(item.getBackgroundColor()))
							)
						);
						setInteractive(false);
						getParent().remove(this);
					}
				} else if (addResult == -1) {
					player.add(
						new MessageDialog2(
							"Ba lô đầy", 
							16, 
							new InventoryScreen2(player)
						)
					);
				}
			}
			hasOffer = true;
		}
	}
}
