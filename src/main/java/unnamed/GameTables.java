package unnamed;

/**
 * Static number tables of the battle and the hero. HP, MP and attack are counted in thousandths
 * of a shown point; dodge and critical chances are per mille.
 */
public final class GameTables {

    /** Exp needed to leave level i (index 1..99); index 0 is never reached but kept above 0. */
    public static final int[] expToLevel = new int[100];

    /**
     * Base monster level per [stage][difficulty]; stages 0..4 have four difficulties, the final
     * stage 5 one.
     */
    public static final int[][] levelRanges = {
        { 1, 20, 40, 60 },
        { 5, 25, 45, 65 },
        { 10, 30, 50, 70 },
        { 15, 35, 55, 75 },
        { 20, 40, 60, 80 },
        { 85 }
    };

    /** Highest monster level of a request battle, per stage 0..4. */
    public static final int[] levelCaps = { 20, 40, 60, 80, 99 };

    /** Base chance of a drop per kill, out of 100000. */
    public static final int dropChance = 10000;

    /**
     * Base stats per actor type (0..2 heroes, 3..18 monsters): max HP, max MP, attack, defence,
     * dodge per mille, critical per mille.
     */
    public static final int[][] baseStats = {
        { 200000, 100000, 10000, 10000, 50, 50 },
        { 160000, 100000, 10000, 5000, 80, 80 },
        { 140000, 50000, 8000, 5000, 50, 50 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 100000, 0, 10000, 0, 20, 20 },
        { 100000, 0, 10000, 0, 20, 20 },
        { 100000, 0, 10000, 0, 20, 20 },
        { 100000, 0, 10000, 0, 20, 20 },
        { 100000, 0, 10000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 100000, 0, 10000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 },
        { 20000, 0, 5000, 0, 20, 20 }
    };

    /** Growth of the same six stats per monster level; the heroes' rows are unused. */
    public static final int[][] statGrowth = {
        { 0, 0, 0, 0, 0, 0 },
        { 0, 0, 0, 0, 0, 0 },
        { 0, 0, 0, 0, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 50000, 0, 1000, 2000, 0, 0 },
        { 50000, 0, 1000, 2000, 0, 0 },
        { 50000, 0, 1000, 2000, 0, 0 },
        { 50000, 0, 1000, 2000, 0, 0 },
        { 50000, 0, 1000, 2000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 50000, 0, 1000, 2000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 },
        { 10000, 0, 1000, 1000, 0, 0 }
    };

    /** Abilities at level 0 per hero: strength, agility, vitality, intelligence. */
    public static final int[][] baseAbilities = {
        { 10, 5, 10, 2 },
        { 6, 10, 6, 4 },
        { 3, 5, 6, 12 }
    };

    /** Ability growth per level, in thousandths, per hero. */
    public static final int[][] abilityGrowth = {
        { 2000, 1000, 2000, 500 },
        { 1000, 2000, 1000, 1000 },
        { 500, 1000, 1000, 2000 }
    };

    /** Skill points to raise a skill from level i to i + 1; the length is the top skill level. */
    public static final int[] skillPointCosts = { 1, 2, 3, 4, 5 };

    static {
        // Index 0 is set apart, since the formula below would give 0 there.
        expToLevel[0] = 10;
        // The loop runs to the array's length, so a longer array extends the curve with no other
        // change.
        for (int i = 1; i < expToLevel.length; i++) {
            // Exp grows with the square of the level: level 1 needs 10, level 10 needs 1000, and
            // level 99 needs 98010.
            expToLevel[i] = 10 * i * i;
        }
    }
}
