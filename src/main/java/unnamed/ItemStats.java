/*
 * Four byte stat bonuses for an item that stay hidden until it is identified: while identified is
 * false, every getter returns 0 and describe returns a fixed unidentified label. randomize rolls
 * each stat from a level-based range. The static accessors read and write the raw bytes whatever
 * the identification state.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class ItemStats {
	private byte strength;
	private byte defense;
	private byte constitution;
	private byte intelligence;
	private boolean identified;
	
	/**
	 * All four stats start at 0 and identification starts off, whatever values are passed in.
	 */
	private ItemStats (byte s, byte d, byte con, byte in) {
		this.identified = false;
		this.strength = this.defense = this.constitution = this.intelligence = 0;
	}
	
	public ItemStats () {
		this((byte)0, (byte)0, (byte)0, (byte)0);
	}
	
	public final int getStrength () {
		if(this.isIdentified()) {
			return strength;
		}
		return 0;
	}
	
	public final int getDefense () {
		if(this.isIdentified()) {
			return defense;
		}
		return 0;
	}
	
	public final int getConstitution () {
		if(this.isIdentified()) {
			return constitution;
		}
		return 0;
	}
	
	public final int getIntelligence () {
		if(this.isIdentified()) {
			return intelligence;
		}
		return 0;
	}
	
	public final boolean isIdentified () {
		return this.identified;
	}
	
	public final void setIdentified (boolean identified) {
		this.identified = identified;
	}
	
	public final void randomize (int level) {
		// The upper bound is 2 plus half the level, rounded down, so level 5 calls
		// randomBetween(0, 4) for each stat.
		this.strength = (byte)ByteUtils.randomBetween(0, 2 + (level >> 1));
		this.defense = (byte)ByteUtils.randomBetween(0, 2 + (level >> 1));
		this.constitution = (byte)ByteUtils.randomBetween(0, 2 + (level >> 1));
		this.intelligence = (byte)ByteUtils.randomBetween(0, 2 + (level >> 1));
	}
	
	public final String describe() {
		if(this.isIdentified()) {
			StringBuffer buf = new StringBuffer();
			// Zero stats are skipped. Positive values get an explicit plus sign and negative ones
			// carry their own minus, so strength 3 and defense -1 give +3Sức Mạnh-1Phòng Thủ.
			if(strength != 0) {
				if(strength > 0) {
					buf.append("+" + strength);
				}
				else {
					buf.append(String.valueOf(strength));
				}
				
				buf.append("Sức Mạnh");
			}
			if(defense != 0) {
				if(defense > 0) {
					buf.append("+" + defense);
				}
				else {
					buf.append(String.valueOf(defense));
				}
				
				buf.append("Phòng Thủ");
			}
			if(constitution != 0) {
				if(constitution > 0) {
					buf.append("+" + constitution);
				}
				else {
					buf.append(String.valueOf(constitution));
				}
				
				buf.append("Cơ thể ");
			}
			if(intelligence != 0) {
				if(intelligence > 0) {
					buf.append("+" + intelligence);
				}
				else {
					buf.append(String.valueOf(intelligence));
				}
				
				buf.append("Trí tuệ ");
			}
			return buf.toString();
		}
		return "Vật Phẩm Chưa Xác Định";
	}
	
	// Raw field access for Unit's write, read and copyFrom (not gated by identified).
	static byte strengthOf(ItemStats s) { return s.strength; }
	static byte defenseOf(ItemStats s) { return s.defense; }
	static byte constitutionOf(ItemStats s) { return s.constitution; }
	static byte intelligenceOf(ItemStats s) { return s.intelligence; }
	static void setStrengthOf(ItemStats s, byte v) { s.strength = v; }
	static void setDefenseOf(ItemStats s, byte v) { s.defense = v; }
	static void setConstitutionOf(ItemStats s, byte v) { s.constitution = v; }
	static void setIntelligenceOf(ItemStats s, byte v) { s.intelligence = v; }
}
