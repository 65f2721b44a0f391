/*
 * Static stat calculator for the player selected by playerIndex. It combines level-based tables,
 * equipment and learned skills into four abilities and six attributes, plus per-kind equipment
 * bonuses in public fields. refreshStats must run after the player, level, equipment or skills
 * change, because getAbility and getAttribute only read the cached arrays. Each step replaces its
 * array and logs the result to standard output.
 */
package unnamed;

public final class PlayerStats {

	/**
	 * Selects the row used in every table and in GameData for all computations.
	 */
	public static byte playerIndex = 0;
	private static int[] baseAbilities = new int[4];
	private static int[] equipAbilities = new int[4];
	private static int[] baseAttributes = new int[6];
	private static int[] equipAttributes = new int[6];
	public static int weaponPower = 0;
	public static int ringBonus = 0;
	public static int shieldBonus = 0;
	public static int helmetBonus = 0;
	public static int bootsBonus = 0;
	public static int glovesBonus = 0;
	public static int beltBonus = 0;
	public static int charmBonus = 0;
	public static int weaponKind = 0;
	/**
	 * Set only in the player 1 branch of computeBaseAttributes, as 200 plus 10 per level of skill
	 * [1][4].
	 */
	public static int statCap = 200;

	private static void computeEquipAbilities() {

		equipAbilities = new int[4];
		for (int i = 0; i < equipAbilities.length; i++) {
			equipAbilities[i] = 0;
		}

		// One pass per equipment place of this player (five).
		for (int i = 0; i < GameData.equipment[playerIndex].length; i++) {

			// Indices 0 to 3 hold the strength, defense, constitution and intelligence sums across
			// all of the player's equipment.
			equipAbilities[0] += GameData.equipment[playerIndex][i].getStats().getStrength();
			equipAbilities[1] += GameData.equipment[playerIndex][i].getStats().getDefense();
			equipAbilities[2] += GameData.equipment[playerIndex][i].getStats().getConstitution();
			equipAbilities[3] += GameData.equipment[playerIndex][i].getStats().getIntelligence();
		}

		System.out.println("装备能力:[ " + equipAbilities[0] + "." + equipAbilities[1] + "." + equipAbilities[2] + "."
				+ equipAbilities[3] + " ]");
	}

	private static void computeBaseAttributes() {

		baseAttributes = new int[6];
		for (int i = 0; i < baseAttributes.length; i++) {
			baseAttributes[i] = 0;
		}

		// Each player index has its own formulas. For example, with player 0 and ability 2 equal
		// to 12, attribute 0 gains 96000 and attribute 3 gains 12000. An index outside 0 to 2
		// leaves all six at zero.
		switch (playerIndex) {

		case 0:

			baseAttributes[0] = GameTables.baseStats[playerIndex][0] + getAbility(2) * 8000;
			baseAttributes[1] = GameTables.baseStats[playerIndex][1];
			baseAttributes[2] = GameTables.baseStats[playerIndex][2] + getAbility(0) * 1000;
			baseAttributes[3] = GameTables.baseStats[playerIndex][3] + getAbility(2) * 1000;
			// Shifting left by 1 doubles ability 1.
			baseAttributes[4] = GameTables.baseStats[playerIndex][4] + (getAbility(1) << 1);
			baseAttributes[5] = GameTables.baseStats[playerIndex][5] + (getAbility(1) << 1)
					+ GameData.skills[0][5] * 20;

			break;

		case 1:

			baseAttributes[0] = GameTables.baseStats[playerIndex][0] + getAbility(2) * 8000;
			baseAttributes[1] = GameTables.baseStats[playerIndex][1];
			baseAttributes[2] = GameTables.baseStats[playerIndex][2] + getAbility(0) * 750 + getAbility(1) * 250;
			baseAttributes[3] = GameTables.baseStats[playerIndex][3] + getAbility(2) * 500;
			baseAttributes[4] = GameTables.baseStats[playerIndex][4] + getAbility(1) * 3;
			baseAttributes[5] = GameTables.baseStats[playerIndex][5] + getAbility(1) * 3 + GameData.skills[1][3] * 20;
			statCap = 200 + GameData.skills[1][4] * 10;

			break;

		case 2:

			baseAttributes[0] = GameTables.baseStats[playerIndex][0] + getAbility(2) * 8000;
			baseAttributes[1] = GameTables.baseStats[playerIndex][1] + getAbility(3) * 5000;
			baseAttributes[2] = GameTables.baseStats[playerIndex][2] + getAbility(3) * 1500;
			baseAttributes[3] = GameTables.baseStats[playerIndex][3] + getAbility(2) * 400;
			baseAttributes[4] = GameTables.baseStats[playerIndex][4] + getAbility(1);
			baseAttributes[5] = GameTables.baseStats[playerIndex][5] + getAbility(1) + GameData.skills[2][4] * 50;

			break;
		}

		System.out.println("基本属性:[ " + baseAttributes[0] + "." + baseAttributes[1] + "." + baseAttributes[2] + "."
				+ baseAttributes[3] + "." + baseAttributes[4] + "." + baseAttributes[5] + " ]");
	}

	private static void computeEquipAttributes() {

		equipAttributes = new int[6];
		for (int i = 0; i < equipAttributes.length; i++) {
			equipAttributes[i] = 0;
		}

		// Every bonus field is reset so that repeated refreshes do not accumulate.
		weaponPower = 0;
		ringBonus = 0;
		shieldBonus = 0;
		helmetBonus = 0;
		bootsBonus = 0;
		glovesBonus = 0;
		beltBonus = 0;
		charmBonus = 0;
		weaponKind = 0;

		for (int i = 0; i < GameData.equipment[playerIndex].length; i++) {

			int[] bonuses = GameData.equipment[playerIndex][i].computeBonuses();

			for (int t = 0; t < equipAttributes.length; t++) {
				equipAttributes[t] += bonuses[t];
			}

			// Each item has three slots. Kinds 1 to 3 add weapon power, the other listed kinds
			// feed their own bonus field, and unlisted kinds are ignored.
			for (int t = 0; t < 3; t++) {

				byte type;

				switch (type = GameData.equipment[playerIndex][i].getSlot(t).getKind()) {

				case 1:
				case 2:
				case 3:

					// Only the first weapon-kind slot found sets weaponKind; later ones add power
					// but keep the kind. For example, a kind 2 slot of amount 5 followed by a kind
					// 1 slot of amount 3 gives weaponPower 8000 and weaponKind 2.
					if (weaponKind <= 0) {
						weaponKind = type;
					}

					weaponPower += GameData.equipment[playerIndex][i].getSlot(t).getAmount() * 1000;
					break;

				case 5:
					ringBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;

				case 6:
					shieldBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;

				case 8:
					helmetBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;

				case 11:
					bootsBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;

				case 12:
					glovesBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;

				case 13:
					beltBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;

				case 15:
					charmBonus += GameData.equipment[playerIndex][i].getSlot(t).getAmount();
					break;
				}
			}
		}

		System.out.println("装备属性:[ " + equipAttributes[0] + "." + equipAttributes[1] + "." + equipAttributes[2] + "."
				+ equipAttributes[3] + "." + equipAttributes[4] + "." + equipAttributes[5] + " ]");
	}

	public static final void refreshStats() {

		baseAbilities = new int[4];

		for (int i = 0; i < baseAbilities.length; i++) {
			baseAbilities[i] = 0;
		}

		for (int i = 0; i < baseAbilities.length; i++) {
			// Growth is integer per thousand levels. For example, base 10, growth 1500 and level
			// 10 give 10 + 15000/1000 = 25.
			baseAbilities[i] = GameTables.baseAbilities[playerIndex][i]
					+ GameTables.abilityGrowth[playerIndex][i] * GameData.level[playerIndex] / 1000;
		}

		switch (playerIndex) {

		case 0:

			baseAbilities[0] += GameData.skills[0][3] * 10;
			break;
		}

		System.out.println("基本能力:[ " + baseAbilities[0] + "." + baseAbilities[1] + "." + baseAbilities[2] + "."
				+ baseAbilities[3] + " ]");

		// These run after the base abilities are set. computeBaseAttributes must follow
		// computeEquipAbilities because its formulas read getAbility.
		computeEquipAbilities();
		computeBaseAttributes();
		computeEquipAttributes();
	}

	/**
	 * Valid for 0 to 3; the result stays stale until refreshStats runs.
	 */
	public static final int getAbility(int i) {
		return baseAbilities[i] + equipAbilities[i];
	}

	/**
	 * Valid for 0 to 5.
	 */
	public static final int getAttribute(int i) {
		return baseAttributes[i] + equipAttributes[i];
	}
}
