package unnamed;

import com.dalsalix.app.ByteUtils;

public final class ItemRoll {
	/** 稀有度等级 */
	private byte tier    = 0;
	
	/** 属性类型索引 */
	private byte slot   = 0;
	
	/** 属性取值（由rollAmount()生成） */
	private int  amount = 0;
	
	/**
	 * Ignores its arguments, so the no-argument constructor leaves every field at its default of
	 * zero.
	 */
	private ItemRoll(byte tier, byte slot, int amount) {
	}
	
	public ItemRoll() {
		this((byte)0, (byte)0, 0);
	}
	
	/**
	 * 获取属性名称
	 * @return 名称
	 */
	public final String getName() {
		// tier and slot index the name table directly, so both must be in range.
		return MainCanvas.itemAttributeNames[this.tier][this.slot];
	}
	
	public final String getLabel() {
		return new StringBuffer(String.valueOf(MainCanvas.statBonusNames[this.tier][0])).append(this.amount).append(MainCanvas.statBonusNames[this.tier][1]).toString();
	}
	
	// 属性类型索引固定设为3，参数slot不使用
	public final void setValues(int tier, int slot, int amount) {
		this.tier   = (byte)tier;
		// The slot is always 3 whatever argument is passed.
		this.slot   = (byte)3;
		this.amount = amount;		
	}
	
	public final byte getTier() {
		return this.tier;
	}
	
	public final byte getSlot() {
		return this.slot;
	}
	
	public final int getAmount() {
		return this.amount;
	}
	
	public final void setTier(int tier) {
		this.tier = (byte)tier;
	}
	
	// 在属性表给出的范围内随机生成属性取值
	public final void rollAmount() {
		// Reads the low and high bounds for the current tier and slot and draws a value between
		// them.
		this.amount = ByteUtils.randomRange(Unit.rangeTable[this.tier][this.slot][0], Unit.rangeTable[this.tier][this.slot][1]);
	}
	
	// 供同包类直接读写字段
	static byte tierOf(ItemRoll roll) {
		return roll.tier;
	}
	
	static int amountOf(ItemRoll roll) {
		return roll.amount;
	}
	
	static byte slotOf(ItemRoll roll) {
		return roll.slot;
	}
	
	static void assignTier(ItemRoll roll, byte tier) {
		roll.tier = tier;
	}
	
	static void assignSlot(ItemRoll roll, byte slot) {
		roll.slot = slot;
	}
	
	static void assignAmount(ItemRoll roll, int amount) {
		roll.amount = amount;
	}
	
}
