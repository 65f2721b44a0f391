package unnamed;

import com.dalsalix.app.ByteUtils;

public final class ItemRoll {
	/** 属性类型索引 */
	private byte kind    = 0;
	
	/** 稀有度等级 */
	private byte grade  = 0;
	
	/** 属性取值（由rollAmount()生成） */
	private int  amount = 0;
	
	/**
	 * Ignores its arguments, so the no-argument constructor leaves every field at its default of
	 * zero.
	 */
	private ItemRoll(byte kind, byte grade, int amount) {
	}
	
	public ItemRoll() {
		this((byte)0, (byte)0, 0);
	}
	
	/**
	 * 获取属性名称
	 * @return 名称
	 */
	public final String getName() {
		// kind and grade index the name table directly, so both must be in range.
		return MainCanvas.itemAttributeNames[this.kind][this.grade];
	}
	
	public final String getLabel() {
		return new StringBuffer(String.valueOf(MainCanvas.statBonusNames[this.kind][0])).append(this.amount).append(MainCanvas.statBonusNames[this.kind][1]).toString();
	}
	
	// 稀有度等级固定设为3，参数grade不使用
	public final void setValues(int kind, int grade, int amount) {
		this.kind   = (byte)kind;
		// The grade is always 3 whatever argument is passed.
		this.grade  = 3;
		this.amount = amount;		
	}
	
	public final byte getKind() {
		return this.kind;
	}
	
	public final byte getGrade() {
		return this.grade;
	}
	
	public final int getAmount() {
		return this.amount;
	}
	
	public final void setKind(int kind) {
		this.kind = (byte)kind;
	}
	
	// 在属性表给出的范围内随机生成属性取值
	public final void rollAmount() {
		// Reads the low and high bounds for the current kind and grade and draws a value between
		// them.
		this.amount = ByteUtils.randomRange(Unit.rangeTable[this.kind][this.grade][0], Unit.rangeTable[this.kind][this.grade][1]);
	}
	
	// 供同包类直接读写字段
	static byte kindOf(ItemRoll roll) {
		return roll.kind;
	}
	
	static int amountOf(ItemRoll roll) {
		return roll.amount;
	}
	
	static byte gradeOf(ItemRoll roll) {
		return roll.grade;
	}
	
	static void assignKind(ItemRoll roll, byte kind) {
		roll.kind = kind;
	}
	
	static void assignGrade(ItemRoll roll, byte grade) {
		roll.grade = grade;
	}
	
	static void assignAmount(ItemRoll roll, int amount) {
		roll.amount = amount;
	}
	
}
