/*
 * Models an item as a type index into parallel 91-entry static tables, plus an upgrade level,
 * three rolled slots (ItemRoll) and an ItemStats block. The static initializer builds the per-type
 * tables (group, alternate group, icon, item level, hero, base value, cost) and the per-level
 * tables (upgrade chance, bonus). tryCreate and create roll new items: rollCount picks how many
 * slots to fill, rollTable picks a type by level band, and setSlotValue fills each slot with a
 * kind not already held by any slot. write and read share one fixed byte layout, and copyFrom
 * duplicates another unit value by value.
 */
package unnamed;

import com.dalsalix.app.AppMarker;
import com.dalsalix.app.ByteUtils;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Unit implements AppMarker {
    /**
     * Nine rows of fifteen type indices. tryCreate and pickSlot choose the row as level / 7,
     * clamped to the last row, so level 20 uses row 2 and every level from 56 up uses row 8.
     */
    public static final byte[][] rollTable;
    /**
     * Indexed by type (0..90) and read by getItemLevel.
     */
    public static final byte[] levelTable;
    /**
     * Entry 0 is empty, and entries 1..15 each hold three [low, high] pairs. That matches the
     * kinds 1..15 in slotPool and the three grades setSlotValue can assign.
     */
    public static final int[][][] rangeTable;
    /**
     * Indexed by type. computeBonuses passes the entry for this unit's type to ByteUtils.scale.
     */
    public static final int[] costTable;
    /**
     * computeBonuses adds 100 to the entry before scaling, so level 0 contributes 100 and level 4
     * contributes 150.
     */
    public static final int[] bonusTable;
    /**
     * 1 for types 1..27 and 82..90, 2 for types 28..81, and 0 for type 0. The value picks the
     * slotPool row in setSlotValue and the group branch in computeBonuses.
     */
    private static byte[] groupTable;
    /**
     * Read only through getSecondaryGroup.
     */
    private static byte[] altGroupTable;
    private static byte[] iconTable;
    /**
     * Base value per type. Types 82..90 hold 0, so their upgrade cost, max value and upkeep all
     * come out as 0.
     */
    private static int[] baseTable;
    private static byte[] heroTable;
    /**
     * Row 0 holds a single 0, row 1 holds kinds 1..8 and row 2 holds kinds 9..15. Rows 1 and 2
     * each have far more entries than the three slots, so a kind no slot holds can always be
     * drawn.
     */
    private static int[][] slotPool;
    /**
     * Upgrade chance per level. It falls from 100 at level 0 to 0 at level 9.
     */
    private static int[] chanceTable;
    /**
     * Used directly as an index into the 91-entry tables, so it must stay within 0..90.
     */
    private byte type;
    private byte level;
    /**
     * Always exactly three entries. write, read and clearSlots loop to the literal 3 and rely on
     * this count.
     */
    private ItemRoll[] slots = {new ItemRoll(), new ItemRoll(), new ItemRoll()};
    private ItemStats stats = new ItemStats();

    /**
     * Builds a unit of type 0 with empty slots.
     */
    public Unit() {
        this(0);
    }

    /**
     * The int is narrowed to a byte, so only values 0..90 index the tables correctly.
     */
    public Unit(int type) {
        this.type = (byte)type;
    }

    /**
     * Field initializers run before this body, so the slot and stats objects already exist when
     * read stores values into them.
     */
    public Unit(DataInputStream stream) throws IOException {
        this.read(stream);
    }

    public final int getIconIndex() {
        return iconTable[this.type];
    }

    /**
     * The layout is type, level, then three slots of (byte kind, byte grade, int amount), then
     * four stats bytes and a boolean, 25 bytes in all. read must consume exactly this order, so
     * any change here must be made there too.
     */
    public final void write(DataOutputStream stream) throws IOException {
        stream.writeByte(this.type);
        stream.writeByte(this.level);

        for(int index = 0; index < 3; ++index) {
            stream.writeByte(ItemRoll.kindOf(this.slots[index]));
            stream.writeByte(ItemRoll.gradeOf(this.slots[index]));
            stream.writeInt(ItemRoll.amountOf(this.slots[index]));
        }

        stream.writeByte(ItemStats.strengthOf(this.stats));
        stream.writeByte(ItemStats.defenseOf(this.stats));
        stream.writeByte(ItemStats.constitutionOf(this.stats));
        stream.writeByte(ItemStats.intelligenceOf(this.stats));
        // The identified flag is the last field written, closing the 25-byte record.
        stream.writeBoolean(this.stats.isIdentified());
    }

    /**
     * Reads fields in exactly the order write emits them. If the stream ends early,
     * DataInputStream throws EOFException and the unit is left partly overwritten.
     */
    private void read(DataInputStream stream) throws IOException {
        this.type = stream.readByte();
        this.level = stream.readByte();

        for(int index = 0; index < 3; ++index) {
            ItemRoll.assignKind(this.slots[index], stream.readByte());
            ItemRoll.assignGrade(this.slots[index], stream.readByte());
            ItemRoll.assignAmount(this.slots[index], stream.readInt());
        }

        ItemStats.setStrengthOf(this.stats, stream.readByte());
        ItemStats.setDefenseOf(this.stats, stream.readByte());
        ItemStats.setConstitutionOf(this.stats, stream.readByte());
        ItemStats.setIntelligenceOf(this.stats, stream.readByte());
        this.stats.setIdentified(stream.readBoolean());
    }

    /**
     * Only the type is set back to 0. Level, slots and stats keep their current values.
     */
    public final Unit reset() {
        this.type = 0;
        return this;
    }

    /**
     * Looks up chanceTable by level, so only levels 0..9 are valid. Level 3 gives 80, and level 9
     * gives 0.
     */
    public final int getUpgradeChance() {
        return chanceTable[this.level];
    }

    /**
     * Cost grows linearly with level. Type 3 (base 600) at level 2 costs 600 * 3 = 1800.
     */
    public final int getUpgradeCost() {
        return this.getBaseValue() * (this.level + 1);
    }

    /**
     * A slot counts as filled when its kind is nonzero. Because there are three slots, the result
     * is 0..3.
     */
    public final int countFilled() {
        int count = 0;

        for(int index = 0; index < this.slots.length; ++index) {
            count += ItemRoll.kindOf(this.slots[index]) == 0 ? 0 : 1;
        }

        return count;
    }

    /**
     * Types 82..90 get one fixed colour whatever their slots hold. Other types are coloured by how
     * many slots are filled.
     */
    public final int getBorderColor() {
        if (this.type <= 81) {
            switch (this.countFilled()) {
                case 0:
                    return 10263708;
                case 1:
                    return 1604390;
                case 2:
                    return 26568;
                case 3:
                    return 6164883;
                default:
                    return 16777215;
            }
        } else {
            return 13532160;
        }
    }

    /**
     * Picks a colour with the same type and filled-slot rules as getBorderColor.
     */
    public final int getBackgroundColor() {
        if (this.type <= 81) {
            switch (this.countFilled()) {
                case 0:
                    return 14737632;
                case 1:
                    return 51227;
                case 2:
                    return 5678059;
                case 3:
                    return 12674815;
                default:
                    return 16777215;
            }
        } else {
            return 16759296;
        }
    }

    /**
     * The row is chosen by level band as in tryCreate. The column is step multiplied by
     * ByteUtils.randomInt(5).
     */
    public static final int pickSlot(int level, int step) {
        return rollTable[Math.min(rollTable.length - 1, level / 7)][step * ByteUtils.randomInt(5)];
    }

    /**
     * Unboosted, a roll in 0..99999 counts every Chances.thresholds entry at or above it, so a
     * lower roll passes more thresholds and yields more slots. Boosted, out of roll values 0..99,
     * 60 give one slot, 30 give two and 10 give three.
     */
    public static final int rollCount(boolean boosted) {
        int count = 0;
        int roll;
        int thresholdCount;
        if (!boosted) {
            roll = ByteUtils.randomInt(100000);
            thresholdCount = Chances.thresholds.length;

            for(int index = 0; index < thresholdCount; ++index) {
                if (roll <= Chances.thresholds[index]) {
                    ++count;
                }
            }

            return count;
        } else {
            roll = ByteUtils.randomInt(100);
            if (roll < 60) {
                count = 1;
            } else if (roll < 90) {
                count = 2;
            } else {
                count = 3;
            }

            return count;
        }
    }

    /**
     * chance is on a 100000 scale and compared with <=. For example, chance 500 succeeds on rolls
     * 0..500. A failed roll returns null, so callers must check for it.
     */
    public static final Unit tryCreate(int chance, int level) {
        if (ByteUtils.randomInt(100000) <= chance) {
            ByteUtils.randomInt(100000);
            int slotCount = rollCount(false);
            // Level 15 gives row 2. The type is then drawn uniformly from that row's fifteen
            // entries.
            int row = Math.min(rollTable.length - 1, level / 7);
            // The item's level is reused as slotLevel, which raises the grades setSlotValue can
            // roll.
            return create(slotCount, rollTable[row][ByteUtils.randomInt(rollTable[row].length)], level);
        } else {
            return null;
        }
    }

    /**
     * Fills slots 0 through slotCount - 1 in order. slotCount must be 0..3, because a larger count
     * indexes past the three-entry slots array.
     */
    public static final Unit create(int slotCount, int type, int slotLevel) {
        Unit unit = new Unit(type);

        for(int index = 0; index < slotCount; ++index) {
            unit.setSlotValue(index, slotLevel);
        }

        return unit;
    }

    /**
     * Only the kind on each slot and the stats flag are reset. Type and level keep their values.
     */
    public final Unit clearSlots() {
        for(int index = 0; index < 3; ++index) {
            this.slots[index].setKind(0);
        }

        this.stats.setIdentified(false);
        return this;
    }

    /**
     * roll is a random 0..99 plus slotLevel. Below 115 gives grade 0, below 140 gives grade 1, and
     * anything else gives grade 2. For example, slotLevel 30 with a random 90 gives 120, which is
     * grade 1. With slotLevel 0, a roll within 0..99 always gives grade 0.
     */
    public final void setSlotValue(int slotIndex, int slotLevel) {
        byte group = this.getGroup();
        int poolSize = slotPool[group].length;
        int roll = ByteUtils.randomInt(100) + slotLevel;
        int grade = roll < 115 ? 0 : (roll < 140 ? 1 : 2);

        // Draw kinds from the group's pool until one is found that no slot holds yet.
        int kind = 0;
        // A draw is rejected when it is 0 or when any of the three slots already holds it. The
        // slot being filled is checked too, so its old kind cannot be drawn again.
        while (kind <= 0) {
            kind = slotPool[group][ByteUtils.randomInt(poolSize)];
            if (kind == ItemRoll.kindOf(this.slots[0]) || kind == ItemRoll.kindOf(this.slots[1]) || kind == ItemRoll.kindOf(this.slots[2])) {
                kind = 0;
            }
        }

        ItemRoll.assignKind(this.slots[slotIndex], (byte)kind);
        ItemRoll.assignGrade(this.slots[slotIndex], (byte)grade);
        // The amount is rolled only after the kind and grade for this slot have been stored.
        this.slots[slotIndex].rollAmount();
    }

    /**
     * Indexes MainCanvas.itemNames by the raw stored type, without the check that getType applies.
     */
    public final String getName() {
        return MainCanvas.itemNames[this.type];
    }

    /**
     * Copies field values into this unit's own ItemRoll and ItemStats objects rather than sharing other's.
     * The loop runs over other's slots, which always has three entries.
     */
    public final void copyFrom(Unit other) {
        // Each value is assigned into this unit's existing objects, so later changes to other do
        // not reach this unit.
        this.type = other.type;
        this.level = other.level;

        for(int index = 0; index < other.slots.length; ++index) {
            ItemRoll.assignKind(this.slots[index], ItemRoll.kindOf(other.slots[index]));
            ItemRoll.assignGrade(this.slots[index], ItemRoll.gradeOf(other.slots[index]));
            ItemRoll.assignAmount(this.slots[index], ItemRoll.amountOf(other.slots[index]));
        }

        ItemStats.setStrengthOf(this.stats, ItemStats.strengthOf(other.stats));
        ItemStats.setDefenseOf(this.stats, ItemStats.defenseOf(other.stats));
        ItemStats.setConstitutionOf(this.stats, ItemStats.constitutionOf(other.stats));
        ItemStats.setIntelligenceOf(this.stats, ItemStats.intelligenceOf(other.stats));
        this.stats.setIdentified(other.stats.isIdentified());
    }

    /**
     * Charges 1000 per filled slot, so two filled slots cost 2000.
     */
    public final int getRerollCost() {
        return this.countFilled() * 1000;
    }

    /**
     * Returns the live ItemRoll, so any change the caller makes alters this unit.
     */
    public final ItemRoll getSlot(int index) {
        return this.slots[index];
    }

    /**
     * Returns the live ItemStats object itself, not a copy.
     */
    public final ItemStats getStats() {
        return this.stats;
    }

    public final byte getGroup() {
        return groupTable[this.type];
    }

    public final byte getSecondaryGroup() {
        // When MainCanvas.checkIntegrity0() is true this returns 0 instead of the table entry.
        return MainCanvas.checkIntegrity0() ? 0 : altGroupTable[this.type];
    }

    /**
     * 1 for types 1..27, 2 for 28..63, 3 for 64..81, and for 82..90 it runs 1, 1, 1, 2, 2, 2, 3,
     * 3, 3.
     */
    public final byte getHero() {
        return heroTable[this.type];
    }

    public final byte getItemLevel() {
        return levelTable[this.type];
    }

    /**
     * Returns six totals. Groups 1 and 2 add a level-scaled cost value to index 2 or 3. Each slot
     * then adds by kind: kinds 4 and 9 scale their amount into index 2 or 3, kind 7 adds ten times
     * its amount to index 5, kind 10 adds a thousand times its amount to index 0, and kind 14 adds
     * ten times its amount to index 4. Other kinds add nothing, so a slot with kind 10 and amount
     * 3 adds 3000 to index 0.
     */
    public final int[] computeBonuses() {
        int[] bonuses = new int[6];
        switch (this.getGroup()) {
            case 1:
                bonuses[2] += ByteUtils.scale(bonusTable[this.level] + 100,
                        100, costTable[this.type]);
                break;
            case 2:
                bonuses[3] += ByteUtils.scale(bonusTable[this.level] + 100,
                        100, costTable[this.type]);
        }

        // Each slot adds to the totals independently. Because setSlotValue never repeats a kind,
        // at most one slot adds through each case.
        for(int index = 0; index < this.slots.length; ++index) {
            switch (ItemRoll.kindOf(this.slots[index])) {
                case 4:
                    bonuses[2] += ByteUtils.scale(ItemRoll.amountOf(this.slots[index]),
                            100, costTable[this.type]);
                    break;
                case 7:
                    bonuses[5] += 10 * ItemRoll.amountOf(this.slots[index]);
                    break;
                case 9:
                    bonuses[3] += ByteUtils.scale(ItemRoll.amountOf(this.slots[index]),
                            100, costTable[this.type]);
                    break;
                case 10:
                    bonuses[0] += 1000 * ItemRoll.amountOf(this.slots[index]);
                    break;
                case 14:
                    bonuses[4] += 10 * ItemRoll.amountOf(this.slots[index]);
            }
        }

        return bonuses;
    }

    public final int getBaseValue() {
        return baseTable[this.type];
    }

    /**
     * Ten times the base value, so a base of 280 gives 2800.
     */
    public final int getMaxValue() {
        return this.getBaseValue() * 10;
    }

    /**
     * Each filled slot adds one more base value. Two filled slots on a type with base 280 give 3 *
     * 280 = 840.
     */
    public final int getUpkeep() {
        return (this.countFilled() + 1) * baseTable[this.type];
    }

    public final int getType() {
        // When MainCanvas.checkIntegrity0() is true this returns 0 instead of the stored type.
        return MainCanvas.checkIntegrity0() ? 0 : this.type;
    }

    /**
     * Narrowed to a byte, like the constructor argument.
     */
    public final void setType(int type) {
        this.type = (byte)type;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Narrowed to a byte. getUpgradeChance and computeBonuses index ten-entry tables with it, so
     * it must stay 0..9.
     */
    public final void setLevel(int level) {
        this.level = (byte)level;
    }

    /**
     * Returns the raw field. Unlike the public getters, getTypeOf below also skips the
     * MainCanvas.checkIntegrity0() check.
     */
    static byte getLevelOf(Unit unit) {
        return unit.level;
    }

    static byte getTypeOf(Unit unit) {
        return unit.type;
    }

    /**
     * Returns the internal array itself, so callers can replace or edit slots directly.
     */
    static ItemRoll[] getSlots(Unit unit) {
        return unit.slots;
    }

    static ItemStats getStatsOf(Unit unit) {
        return unit.stats;
    }

    static {
        // Runs before any table field is assigned. This is allowed because the constructor only
        // stores the type and reads no table.
        new Unit(0);
        // Builds groupTable from the literal entries below. Entry 0 stays 0, which selects
        // slotPool row 0.
        byte[] table = new byte[91];
        table[1] = 1;
        table[2] = 1;
        table[3] = 1;
        table[4] = 1;
        table[5] = 1;
        table[6] = 1;
        table[7] = 1;
        table[8] = 1;
        table[9] = 1;
        table[10] = 1;
        table[11] = 1;
        table[12] = 1;
        table[13] = 1;
        table[14] = 1;
        table[15] = 1;
        table[16] = 1;
        table[17] = 1;
        table[18] = 1;
        table[19] = 1;
        table[20] = 1;
        table[21] = 1;
        table[22] = 1;
        table[23] = 1;
        table[24] = 1;
        table[25] = 1;
        table[26] = 1;
        table[27] = 1;
        table[28] = 2;
        table[29] = 2;
        table[30] = 2;
        table[31] = 2;
        table[32] = 2;
        table[33] = 2;
        table[34] = 2;
        table[35] = 2;
        table[36] = 2;
        table[37] = 2;
        table[38] = 2;
        table[39] = 2;
        table[40] = 2;
        table[41] = 2;
        table[42] = 2;
        table[43] = 2;
        table[44] = 2;
        table[45] = 2;
        table[46] = 2;
        table[47] = 2;
        table[48] = 2;
        table[49] = 2;
        table[50] = 2;
        table[51] = 2;
        table[52] = 2;
        table[53] = 2;
        table[54] = 2;
        table[55] = 2;
        table[56] = 2;
        table[57] = 2;
        table[58] = 2;
        table[59] = 2;
        table[60] = 2;
        table[61] = 2;
        table[62] = 2;
        table[63] = 2;
        table[64] = 2;
        table[65] = 2;
        table[66] = 2;
        table[67] = 2;
        table[68] = 2;
        table[69] = 2;
        table[70] = 2;
        table[71] = 2;
        table[72] = 2;
        table[73] = 2;
        table[74] = 2;
        table[75] = 2;
        table[76] = 2;
        table[77] = 2;
        table[78] = 2;
        table[79] = 2;
        table[80] = 2;
        table[81] = 2;
        table[82] = 1;
        table[83] = 1;
        table[84] = 1;
        table[85] = 1;
        table[86] = 1;
        table[87] = 1;
        table[88] = 1;
        table[89] = 1;
        table[90] = 1;
        groupTable = table;
        // Row r starts with types r+1, r+10, r+19 and r+28. Some later columns are shared by three
        // consecutive rows, such as 37, 40 and 43 in rows 0..2.
        rollTable = new byte[][]{{1, 10, 19, 28, 37, 40, 43, 46, 55, 58, 61, 64, 73, 76, 79}, {2, 11, 20, 29, 37, 40, 43, 47, 55, 58, 61, 65, 73, 76, 79}, {3, 12, 21, 30, 37, 40, 43, 48, 55, 58, 61, 66, 73, 76, 79}, {4, 13, 22, 31, 38, 41, 44, 49, 56, 59, 62, 67, 74, 77, 80}, {5, 14, 23, 32, 38, 41, 44, 50, 56, 59, 62, 68, 74, 77, 80}, {6, 15, 24, 33, 38, 41, 44, 51, 56, 59, 62, 69, 74, 77, 80}, {7, 16, 25, 34, 39, 42, 45, 52, 57, 60, 63, 70, 75, 78, 81}, {8, 17, 26, 35, 39, 42, 45, 53, 57, 60, 63, 71, 75, 78, 81}, {9, 18, 27, 36, 39, 42, 45, 54, 57, 60, 63, 72, 75, 78, 81}};
        // This table is filled but never stored in a field.
        table = new byte[91];
        table[1] = 1;
        table[2] = 1;
        table[3] = 1;
        table[4] = 1;
        table[5] = 1;
        table[6] = 1;
        table[7] = 1;
        table[8] = 1;
        table[9] = 1;
        table[10] = 2;
        table[11] = 2;
        table[12] = 2;
        table[13] = 2;
        table[14] = 2;
        table[15] = 2;
        table[16] = 2;
        table[17] = 2;
        table[18] = 2;
        table[19] = 3;
        table[20] = 3;
        table[21] = 3;
        table[22] = 3;
        table[23] = 3;
        table[24] = 3;
        table[25] = 3;
        table[26] = 3;
        table[27] = 3;
        table[28] = 4;
        table[29] = 4;
        table[30] = 4;
        table[31] = 4;
        table[32] = 4;
        table[33] = 4;
        table[34] = 4;
        table[35] = 4;
        table[36] = 4;
        table[37] = 5;
        table[38] = 5;
        table[39] = 5;
        table[40] = 6;
        table[41] = 6;
        table[42] = 6;
        table[43] = 7;
        table[44] = 7;
        table[45] = 7;
        table[46] = 8;
        table[47] = 8;
        table[48] = 8;
        table[49] = 8;
        table[50] = 8;
        table[51] = 8;
        table[52] = 8;
        table[53] = 8;
        table[54] = 8;
        table[55] = 9;
        table[56] = 9;
        table[57] = 9;
        table[58] = 10;
        table[59] = 10;
        table[60] = 10;
        table[61] = 11;
        table[62] = 11;
        table[63] = 11;
        table[64] = 12;
        table[65] = 12;
        table[66] = 12;
        table[67] = 12;
        table[68] = 12;
        table[69] = 12;
        table[70] = 12;
        table[71] = 12;
        table[72] = 12;
        table[73] = 13;
        table[74] = 13;
        table[75] = 13;
        table[76] = 14;
        table[77] = 14;
        table[78] = 14;
        table[79] = 15;
        table[80] = 15;
        table[81] = 15;
        table[82] = 1;
        table[83] = 1;
        table[84] = 1;
        table[85] = 2;
        table[86] = 2;
        table[87] = 2;
        table[88] = 3;
        table[89] = 3;
        table[90] = 3;
        // Builds altGroupTable. Entry 0 is -1, types 1..27 and 82..90 stay 0, and types 28..81
        // cycle through 1..4 in blocks.
        table = new byte[91];
        table[0] = -1;
        table[28] = 1;
        table[29] = 1;
        table[30] = 1;
        table[31] = 1;
        table[32] = 1;
        table[33] = 1;
        table[34] = 1;
        table[35] = 1;
        table[36] = 1;
        table[37] = 2;
        table[38] = 2;
        table[39] = 2;
        table[40] = 3;
        table[41] = 3;
        table[42] = 3;
        table[43] = 4;
        table[44] = 4;
        table[45] = 4;
        table[46] = 1;
        table[47] = 1;
        table[48] = 1;
        table[49] = 1;
        table[50] = 1;
        table[51] = 1;
        table[52] = 1;
        table[53] = 1;
        table[54] = 1;
        table[55] = 2;
        table[56] = 2;
        table[57] = 2;
        table[58] = 3;
        table[59] = 3;
        table[60] = 3;
        table[61] = 4;
        table[62] = 4;
        table[63] = 4;
        table[64] = 1;
        table[65] = 1;
        table[66] = 1;
        table[67] = 1;
        table[68] = 1;
        table[69] = 1;
        table[70] = 1;
        table[71] = 1;
        table[72] = 1;
        table[73] = 2;
        table[74] = 2;
        table[75] = 2;
        table[76] = 3;
        table[77] = 3;
        table[78] = 3;
        table[79] = 4;
        table[80] = 4;
        table[81] = 4;
        altGroupTable = table;
        // iconTable maps types 1..81 to themselves and types 82..90 to multiples of 3.
        table = new byte[91];
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[5] = 5;
        table[6] = 6;
        table[7] = 7;
        table[8] = 8;
        table[9] = 9;
        table[10] = 10;
        table[11] = 11;
        table[12] = 12;
        table[13] = 13;
        table[14] = 14;
        table[15] = 15;
        table[16] = 16;
        table[17] = 17;
        table[18] = 18;
        table[19] = 19;
        table[20] = 20;
        table[21] = 21;
        table[22] = 22;
        table[23] = 23;
        table[24] = 24;
        table[25] = 25;
        table[26] = 26;
        table[27] = 27;
        table[28] = 28;
        table[29] = 29;
        table[30] = 30;
        table[31] = 31;
        table[32] = 32;
        table[33] = 33;
        table[34] = 34;
        table[35] = 35;
        table[36] = 36;
        table[37] = 37;
        table[38] = 38;
        table[39] = 39;
        table[40] = 40;
        table[41] = 41;
        table[42] = 42;
        table[43] = 43;
        table[44] = 44;
        table[45] = 45;
        table[46] = 46;
        table[47] = 47;
        table[48] = 48;
        table[49] = 49;
        table[50] = 50;
        table[51] = 51;
        table[52] = 52;
        table[53] = 53;
        table[54] = 54;
        table[55] = 55;
        table[56] = 56;
        table[57] = 57;
        table[58] = 58;
        table[59] = 59;
        table[60] = 60;
        table[61] = 61;
        table[62] = 62;
        table[63] = 63;
        table[64] = 64;
        table[65] = 65;
        table[66] = 66;
        table[67] = 67;
        table[68] = 68;
        table[69] = 69;
        table[70] = 70;
        table[71] = 71;
        table[72] = 72;
        table[73] = 73;
        table[74] = 74;
        table[75] = 75;
        table[76] = 76;
        table[77] = 77;
        table[78] = 78;
        table[79] = 79;
        table[80] = 80;
        table[81] = 81;
        table[82] = 3;
        table[83] = 6;
        table[84] = 9;
        table[85] = 12;
        table[86] = 15;
        table[87] = 18;
        table[88] = 21;
        table[89] = 24;
        table[90] = 27;
        iconTable = table;
        // Builds levelTable. Each of the nine-type blocks from 1..36 repeats the same nine values,
        // and the three-type blocks reuse 1, 33 and 52.
        table = new byte[91];
        table[1] = 1;
        table[2] = 7;
        table[3] = 14;
        table[4] = 19;
        table[5] = 25;
        table[6] = 33;
        table[7] = 39;
        table[8] = 45;
        table[9] = 52;
        table[10] = 1;
        table[11] = 7;
        table[12] = 14;
        table[13] = 19;
        table[14] = 25;
        table[15] = 33;
        table[16] = 39;
        table[17] = 45;
        table[18] = 52;
        table[19] = 1;
        table[20] = 7;
        table[21] = 14;
        table[22] = 19;
        table[23] = 25;
        table[24] = 33;
        table[25] = 39;
        table[26] = 45;
        table[27] = 52;
        table[28] = 1;
        table[29] = 7;
        table[30] = 14;
        table[31] = 19;
        table[32] = 25;
        table[33] = 33;
        table[34] = 39;
        table[35] = 45;
        table[36] = 52;
        table[37] = 1;
        table[38] = 33;
        table[39] = 52;
        table[40] = 1;
        table[41] = 33;
        table[42] = 52;
        table[43] = 1;
        table[44] = 33;
        table[45] = 52;
        table[46] = 1;
        table[47] = 7;
        table[48] = 14;
        table[49] = 19;
        table[50] = 25;
        table[51] = 33;
        table[52] = 39;
        table[53] = 45;
        table[54] = 52;
        table[55] = 1;
        table[56] = 33;
        table[57] = 52;
        table[58] = 1;
        table[59] = 33;
        table[60] = 52;
        table[61] = 1;
        table[62] = 33;
        table[63] = 52;
        table[64] = 1;
        table[65] = 7;
        table[66] = 14;
        table[67] = 19;
        table[68] = 25;
        table[69] = 33;
        table[70] = 39;
        table[71] = 45;
        table[72] = 52;
        table[73] = 1;
        table[74] = 33;
        table[75] = 52;
        table[76] = 1;
        table[77] = 33;
        table[78] = 52;
        table[79] = 1;
        table[80] = 33;
        table[81] = 52;
        table[82] = 1;
        table[83] = 25;
        table[84] = 40;
        table[85] = 1;
        table[86] = 25;
        table[87] = 40;
        table[88] = 1;
        table[89] = 25;
        table[90] = 40;
        levelTable = table;
        // Indexed by type like the byte tables, with 91 entries for types 0..90.
        baseTable = new int[]{0, 100, 280, 600, 1000, 1900, 3200, 5500, 7600, 9400, 100, 280, 600, 1000, 1900, 3200, 5500, 7600, 9400, 100, 280, 600, 1000, 1900, 3200, 5500, 7600, 9400, 100, 280, 600, 1000, 1900, 3200, 5500, 7600, 9400, 260, 1800, 4200, 100, 500, 900, 100, 500, 900, 100, 280, 600, 1000, 1900, 3200, 5500, 7600, 9400, 260, 1800, 4200, 100, 500, 900, 100, 500, 900, 100, 280, 600, 1000, 1900, 3200, 5500, 7600, 9400, 260, 1800, 4200, 100, 500, 900, 100, 500, 900, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Builds heroTable, which getHero reads.
        table = new byte[91];
        table[1] = 1;
        table[2] = 1;
        table[3] = 1;
        table[4] = 1;
        table[5] = 1;
        table[6] = 1;
        table[7] = 1;
        table[8] = 1;
        table[9] = 1;
        table[10] = 2;
        table[11] = 2;
        table[12] = 2;
        table[13] = 2;
        table[14] = 2;
        table[15] = 2;
        table[16] = 2;
        table[17] = 2;
        table[18] = 2;
        table[19] = 3;
        table[20] = 3;
        table[21] = 3;
        table[22] = 3;
        table[23] = 3;
        table[24] = 3;
        table[25] = 3;
        table[26] = 3;
        table[27] = 3;
        table[28] = 1;
        table[29] = 1;
        table[30] = 1;
        table[31] = 1;
        table[32] = 1;
        table[33] = 1;
        table[34] = 1;
        table[35] = 1;
        table[36] = 1;
        table[37] = 1;
        table[38] = 1;
        table[39] = 1;
        table[40] = 1;
        table[41] = 1;
        table[42] = 1;
        table[43] = 1;
        table[44] = 1;
        table[45] = 1;
        table[46] = 2;
        table[47] = 2;
        table[48] = 2;
        table[49] = 2;
        table[50] = 2;
        table[51] = 2;
        table[52] = 2;
        table[53] = 2;
        table[54] = 2;
        table[55] = 2;
        table[56] = 2;
        table[57] = 2;
        table[58] = 2;
        table[59] = 2;
        table[60] = 2;
        table[61] = 2;
        table[62] = 2;
        table[63] = 2;
        table[64] = 3;
        table[65] = 3;
        table[66] = 3;
        table[67] = 3;
        table[68] = 3;
        table[69] = 3;
        table[70] = 3;
        table[71] = 3;
        table[72] = 3;
        table[73] = 3;
        table[74] = 3;
        table[75] = 3;
        table[76] = 3;
        table[77] = 3;
        table[78] = 3;
        table[79] = 3;
        table[80] = 3;
        table[81] = 3;
        table[82] = 1;
        table[83] = 1;
        table[84] = 1;
        table[85] = 2;
        table[86] = 2;
        table[87] = 2;
        table[88] = 3;
        table[89] = 3;
        table[90] = 3;
        heroTable = table;
        // Kinds 9 and 15 share the same ranges, and so do kinds 11 and 12.
        rangeTable = new int[][][]{new int[0][0], {{10, 30}, {30, 60}, {60, 100}}, {{10, 30}, {30, 60}, {60, 100}}, {{10, 30}, {30, 60}, {60, 100}}, {{15, 45}, {45, 90}, {90, 150}}, {{10, 30}, {30, 60}, {60, 100}}, {{10, 30}, {30, 60}, {60, 100}}, {{3, 6}, {7, 11}, {12, 16}}, {{1, 5}, {6, 10}, {11, 15}}, {{30, 70}, {70, 140}, {140, 200}}, {{70, 150}, {150, 280}, {280, 400}}, {{4, 6}, {6, 10}, {10, 15}}, {{4, 6}, {6, 10}, {10, 15}}, {{10, 20}, {20, 50}, {50, 100}}, {{2, 5}, {5, 8}, {8, 15}}, {{30, 70}, {70, 140}, {140, 200}}};
        slotPool = new int[][]{new int[1], {1, 2, 3, 4, 5, 6, 7, 8}, {9, 10, 11, 12, 13, 14, 15}};
        // 91 entries, one per type. The highest value belongs to type 90.
        costTable = new int[]{0, 18000, 23000, 29000, 38000, 50000, 66000, 85000, 110000, 145000, 14000, 18000, 24000, 31000, 40000, 52000, 68000, 88000, 114000, 20000, 26000, 34000, 44000, 57000, 74000, 97000, 125000, 163000, 22000, 28000, 35000, 43000, 54000, 67000, 84000, 2560, 131000, 5000, 8000, 16000, 6000, 15000, 36000, 6000, 14000, 30000, 18000, 23000, 28000, 35000, 44000, 55000, 69000, 86000, 107000, 3000, 6000, 12000, 4000, 10000, 25000, 4000, 11000, 20000, 13000, 16000, 20000, 25000, 32000, 40000, 50000, 62000, 77000, 2000, 5000, 10000, 3000, 7000, 19000, 3000, 7000, 15000, 50000, 110000, 200000, 40000, 88000, 160000, 57000, 125000, 245000};
        // Indexed by level 0..9, like chanceTable below it.
        bonusTable = new int[]{0, 10, 20, 35, 50, 70, 90, 115, 140, 175};
        // Ten entries, the same length as bonusTable, which keeps valid levels within 0..9.
        chanceTable = new int[]{100, 95, 90, 80, 70, 55, 40, 20, 5, 0};
    }
}
