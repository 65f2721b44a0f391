/*
 * A phased actor that keeps the battle scene passed in at construction and returns it from
 * getOwner.
 */
package unnamed;

public class OwnedSprite2 extends PhasedActor implements ByteTables {
	private BattleScene owner;
	
	public OwnedSprite2(BattleScene owner, int x, int y, int width, int height) {
		super(x, y, width, height);
		this.owner = owner;
	}
	
	public final BattleScene getOwner() {
		return this.owner;
	}
}
