/*
 * Defines eight fixed byte tables as constants of an interface, each built by a static method of
 * the nested Init class when the interface is initialized. The fields hold arrays, which are not
 * compile-time constants, so the first read of any of them initializes the interface and runs all
 * eight builders in declaration order. No builder reads another field, so reordering the
 * declarations changes nothing in how the tables are built. The data lines up by index: the
 * nonzero slots of SPARSE_MASK are the slots where ROW_TABLES has rows, the pairs in FILL_TABLES
 * are the first and last indices of the three grid shapes in MATRIX_TABLES, and every
 * MATRIX_TABLES value is a valid index into PERMUTATION_TABLE.
 */
package unnamed;

import com.dalsalix.app.AppMarker;

/**
 * Every field here is implicitly public static final, so all implementing types share one instance
 * of each array; final fixes only the reference, and writing an element changes it for every
 * reader.
 */
public interface ByteTables extends AppMarker {

    /**
     * Forty entries with seven set (41 at 3, 4, 5, 7 and 16, 94 at 6 and 8); indices 17 to 39 lie
     * beyond the 17 slots of ROW_TABLES and are all zero.
     */
    byte[] SPARSE_MASK = Init.initSparseMask();
    /**
     * Seventeen slots indexed 0 to 16; the number of rows differs per slot, from none to two, so
     * code must read each slot's own length.
     */
    byte[][][] ROW_TABLES = Init.initRowTables();
    /**
     * Six two-byte pairs; the first bytes are 10 to 14 and then 16.
     */
    byte[][] PAIR_TABLES = Init.initPairTables();
    /**
     * Five lists of two-byte pairs of different lengths, so no fixed list size can be assumed.
     */
    byte[][][] SEQUENCE_TABLES = Init.initSequenceTables();
    /**
     * Six entries of groups of four two-byte pairs; entry 5 has fewer groups than the others.
     */
    byte[][][][] QUAD_TABLES = Init.initQuadTables();
    /**
     * Fifteen entries that map 0 to 14 onto themselves with no value repeated.
     */
    byte[] PERMUTATION_TABLE = Init.initPermutationTable();
    /**
     * Six lists of two-byte pairs; the pair values are the first and last indices of groups of
     * MATRIX_TABLES slots.
     */
    byte[][][] FILL_TABLES = Init.initFillTables();
    /**
     * Twenty-one small grids of values from 0 to 14, in three different shapes.
     */
    byte[][][] MATRIX_TABLES = Init.initMatrixTables();

    // The builders sit in a class: MicroEmulator's class loader rewrites the calls to static
    // methods of an interface into calls that the JVM refuses.
    final class Init {

    /**
     * Java zero-fills the new array, so only the seven nonzero slots need writing and the other 33
     * read as 0; shortening the array below 17 would make the write at index 16 throw
     * ArrayIndexOutOfBoundsException.
     */
    static byte[] initSparseMask() {
        byte[] table = new byte[40];
        // Slots 3 to 8 form one contiguous run; 6 and 8 take 94 while 3, 4, 5 and 7 take 41.
        table[3] = 41;
        table[4] = 41;
        table[5] = 41;
        table[6] = (byte) 94;
        table[7] = 41;
        table[8] = (byte) 94;
        // Index 16 is the last slot of ROW_TABLES that has rows, and the zero gap at 9 to 15
        // matches its empty slots there.
        table[16] = 41;
        return table;
    }

    /**
     * Assigns all 17 outer slots explicitly, so none is left null. Bytes above 127 go through a
     * (byte) cast and are stored as two's-complement negatives: (byte) 255 reads back as -1, and
     * (b & 0xFF) returns 255. Row lengths are 96, 84, 114, 96, 84, 117 and 48 for slots 3 to 8 and
     * 16, each a multiple of three. Every call builds new arrays, so calling a builder again never
     * returns the shared constant.
     */
    static byte[][][] initRowTables() {
        byte[][][] table = new byte[17][][];
        // Empty slots get a zero-length array, not null, so a loop over rows in slots 0 to 2 runs
        // zero times instead of throwing NullPointerException.
        table[0] = new byte[0][];
        table[1] = new byte[0][];
        table[2] = new byte[0][];
        // Slot 3 holds two rows of 96 bytes each.
        table[3] = new byte[][] {
                new byte[] {
                        (byte) 255, (byte) 255, (byte) 255, (byte) 25, (byte) 55, (byte) 76, (byte) 73, (byte) 109, (byte) 136,
                        (byte) 55, (byte) 91, (byte) 117, (byte) 15, (byte) 35, (byte) 52, (byte) 5, (byte) 21, (byte) 35,
                        (byte) 3, (byte) 11, (byte) 20, (byte) 42, (byte) 72, (byte) 94, (byte) 109, (byte) 147, (byte) 175,
                        (byte) 141, (byte) 177, (byte) 203, (byte) 93, (byte) 131, (byte) 159, (byte) 11, (byte) 19, (byte) 25,
                        (byte) 39, (byte) 48, (byte) 55, (byte) 36, (byte) 69, (byte) 92, (byte) 41, (byte) 51, (byte) 74,
                        (byte) 133, (byte) 145, (byte) 158, (byte) 72, (byte) 82, (byte) 115, (byte) 91, (byte) 101, (byte) 108,
                        (byte) 84, (byte) 122, (byte) 150, (byte) 69, (byte) 106, (byte) 132, (byte) 122, (byte) 159, (byte) 186,
                        (byte) 19, (byte) 25, (byte) 43, (byte) 18, (byte) 45, (byte) 66, (byte) 188, (byte) 213, (byte) 241,
                        (byte) 177, (byte) 178, (byte) 200, (byte) 54, (byte) 89, (byte) 115, (byte) 0, (byte) 0, (byte) 1,
                        (byte) 102, (byte) 140, (byte) 168, (byte) 223, (byte) 233, (byte) 246, (byte) 255, (byte) 255, (byte) 255,
                        (byte) 156, (byte) 170, (byte) 186, (byte) 25, (byte) 57, (byte) 79
                },
                new byte[] {
                        (byte) 136, (byte) 124, (byte) 133, (byte) 11, (byte) 7, (byte) 10, (byte) 43, (byte) 33, (byte) 41,
                        (byte) 32, (byte) 24, (byte) 30, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
                        (byte) 0, (byte) 0, (byte) 0, (byte) 21, (byte) 15, (byte) 20, (byte) 65, (byte) 53, (byte) 62,
                        (byte) 81, (byte) 68, (byte) 79, (byte) 56, (byte) 44, (byte) 53, (byte) 0, (byte) 0, (byte) 0,
                        (byte) 9, (byte) 5, (byte) 8, (byte) 20, (byte) 14, (byte) 19, (byte) 16, (byte) 10, (byte) 15,
                        (byte) 67, (byte) 55, (byte) 64, (byte) 38, (byte) 28, (byte) 36, (byte) 41, (byte) 31, (byte) 39,
                        (byte) 51, (byte) 40, (byte) 49, (byte) 41, (byte) 31, (byte) 39, (byte) 71, (byte) 59, (byte) 69,
                        (byte) 0, (byte) 0, (byte) 0, (byte) 6, (byte) 4, (byte) 6, (byte) 103, (byte) 90, (byte) 101,
                        (byte) 90, (byte) 77, (byte) 88, (byte) 32, (byte) 24, (byte) 30, (byte) 0, (byte) 0, (byte) 0,
                        (byte) 61, (byte) 49, (byte) 58, (byte) 115, (byte) 102, (byte) 113, (byte) 126, (byte) 113, (byte) 124,
                        (byte) 80, (byte) 67, (byte) 78, (byte) 12, (byte) 8, (byte) 11
                }
        };
        // Slot 4 holds two rows of 84 bytes that agree on their first 48 values and their last 3;
        // for example index 80 is 254 in row 0 and 255 in row 1. Each row is a separate array, so
        // a change to one row leaves the other as it is.
        table[4] = new byte[][] {
                new byte[] {
                        (byte) 40, (byte) 123, (byte) 105, (byte) 133, (byte) 133, (byte) 133, (byte) 68, (byte) 67, (byte) 67,
                        (byte) 0, (byte) 104, (byte) 40, (byte) 83, (byte) 83, (byte) 83, (byte) 96, (byte) 192, (byte) 40,
                        (byte) 184, (byte) 182, (byte) 182, (byte) 183, (byte) 183, (byte) 183, (byte) 8, (byte) 144, (byte) 8,
                        (byte) 248, (byte) 248, (byte) 248, (byte) 240, (byte) 232, (byte) 104, (byte) 33, (byte) 33, (byte) 33,
                        (byte) 34, (byte) 32, (byte) 32, (byte) 240, (byte) 240, (byte) 240, (byte) 243, (byte) 243, (byte) 243,
                        (byte) 189, (byte) 188, (byte) 190, (byte) 61, (byte) 2, (byte) 13, (byte) 133, (byte) 24, (byte) 42,
                        (byte) 112, (byte) 15, (byte) 31, (byte) 167, (byte) 48, (byte) 66, (byte) 212, (byte) 73, (byte) 94,
                        (byte) 18, (byte) 15, (byte) 15, (byte) 38, (byte) 0, (byte) 1, (byte) 75, (byte) 75, (byte) 75,
                        (byte) 129, (byte) 129, (byte) 129, (byte) 194, (byte) 192, (byte) 192, (byte) 255, (byte) 255, (byte) 254,
                        (byte) 0, (byte) 255, (byte) 0
                },
                new byte[] {
                        (byte) 40, (byte) 123, (byte) 105, (byte) 133, (byte) 133, (byte) 133, (byte) 68, (byte) 67, (byte) 67,
                        (byte) 0, (byte) 104, (byte) 40, (byte) 83, (byte) 83, (byte) 83, (byte) 96, (byte) 192, (byte) 40,
                        (byte) 184, (byte) 182, (byte) 182, (byte) 183, (byte) 183, (byte) 183, (byte) 8, (byte) 144, (byte) 8,
                        (byte) 248, (byte) 248, (byte) 248, (byte) 240, (byte) 232, (byte) 104, (byte) 33, (byte) 33, (byte) 33,
                        (byte) 34, (byte) 32, (byte) 32, (byte) 240, (byte) 240, (byte) 240, (byte) 243, (byte) 243, (byte) 243,
                        (byte) 189, (byte) 188, (byte) 190, (byte) 70, (byte) 71, (byte) 21, (byte) 130, (byte) 132, (byte) 39,
                        (byte) 112, (byte) 114, (byte) 32, (byte) 157, (byte) 161, (byte) 60, (byte) 195, (byte) 199, (byte) 81,
                        (byte) 18, (byte) 15, (byte) 15, (byte) 50, (byte) 51, (byte) 14, (byte) 75, (byte) 75, (byte) 75,
                        (byte) 129, (byte) 129, (byte) 129, (byte) 194, (byte) 192, (byte) 192, (byte) 255, (byte) 255, (byte) 255,
                        (byte) 0, (byte) 255, (byte) 0
                }

        };
        // Slot 5 holds two rows of 114 bytes that agree on their first 39 values; at index 39 row
        // 0 has 50 and row 1 has 34.
        table[5] = new byte[][] {
                new byte[] {
                        (byte) 53, (byte) 124, (byte) 108, (byte) 16, (byte) 16, (byte) 16, (byte) 63, (byte) 68, (byte) 77,
                        (byte) 57, (byte) 41, (byte) 9, (byte) 107, (byte) 128, (byte) 140, (byte) 136, (byte) 136, (byte) 152,
                        (byte) 91, (byte) 109, (byte) 119, (byte) 184, (byte) 194, (byte) 215, (byte) 96, (byte) 96, (byte) 112,
                        (byte) 14, (byte) 25, (byte) 30, (byte) 69, (byte) 86, (byte) 93, (byte) 138, (byte) 167, (byte) 182,
                        (byte) 234, (byte) 236, (byte) 238, (byte) 50, (byte) 63, (byte) 12, (byte) 63, (byte) 68, (byte) 77,
                        (byte) 91, (byte) 109, (byte) 119, (byte) 28, (byte) 43, (byte) 50, (byte) 107, (byte) 128, (byte) 140,
                        (byte) 138, (byte) 167, (byte) 182, (byte) 33, (byte) 41, (byte) 5, (byte) 132, (byte) 82, (byte) 0,
                        (byte) 63, (byte) 79, (byte) 14, (byte) 111, (byte) 134, (byte) 37, (byte) 77, (byte) 98, (byte) 14,
                        (byte) 204, (byte) 203, (byte) 220, (byte) 248, (byte) 248, (byte) 248, (byte) 231, (byte) 150, (byte) 0,
                        (byte) 200, (byte) 200, (byte) 216, (byte) 155, (byte) 184, (byte) 60, (byte) 14, (byte) 25, (byte) 30,
                        (byte) 165, (byte) 103, (byte) 0, (byte) 232, (byte) 200, (byte) 0, (byte) 236, (byte) 237, (byte) 239,
                        (byte) 47, (byte) 62, (byte) 69, (byte) 249, (byte) 249, (byte) 249, (byte) 28, (byte) 43, (byte) 50,
                        (byte) 168, (byte) 168, (byte) 184, (byte) 188, (byte) 212, (byte) 106
                },
                new byte[] {
                        (byte) 53, (byte) 124, (byte) 108, (byte) 16, (byte) 16, (byte) 16, (byte) 63, (byte) 68, (byte) 77,
                        (byte) 57, (byte) 41, (byte) 9, (byte) 107, (byte) 128, (byte) 140, (byte) 136, (byte) 136, (byte) 152,
                        (byte) 91, (byte) 109, (byte) 119, (byte) 184, (byte) 194, (byte) 215, (byte) 96, (byte) 96, (byte) 112,
                        (byte) 14, (byte) 25, (byte) 30, (byte) 69, (byte) 86, (byte) 93, (byte) 138, (byte) 167, (byte) 182,
                        (byte) 234, (byte) 236, (byte) 238, (byte) 34, (byte) 32, (byte) 43, (byte) 149, (byte) 102, (byte) 13,
                        (byte) 181, (byte) 123, (byte) 11, (byte) 60, (byte) 25, (byte) 23, (byte) 245, (byte) 169, (byte) 7,
                        (byte) 246, (byte) 220, (byte) 7, (byte) 20, (byte) 19, (byte) 27, (byte) 132, (byte) 82, (byte) 0,
                        (byte) 41, (byte) 39, (byte) 53, (byte) 78, (byte) 75, (byte) 95, (byte) 50, (byte) 47, (byte) 65,
                        (byte) 204, (byte) 203, (byte) 220, (byte) 248, (byte) 248, (byte) 248, (byte) 231, (byte) 150, (byte) 0,
                        (byte) 200, (byte) 200, (byte) 216, (byte) 112, (byte) 109, (byte) 135, (byte) 32, (byte) 43, (byte) 49,
                        (byte) 165, (byte) 103, (byte) 0, (byte) 232, (byte) 200, (byte) 0, (byte) 236, (byte) 237, (byte) 239,
                        (byte) 47, (byte) 62, (byte) 69, (byte) 249, (byte) 249, (byte) 249, (byte) 28, (byte) 43, (byte) 50,
                        (byte) 168, (byte) 168, (byte) 184, (byte) 151, (byte) 148, (byte) 170
                }
        };
        // Slot 6 holds two rows of 96 bytes that already differ at index 0 (31 against 66) and
        // both end in three 255 values.
        table[6] = new byte[][] {
                new byte[] {
                        (byte) 31, (byte) 60, (byte) 61, (byte) 40, (byte) 110, (byte) 135, (byte) 18, (byte) 25, (byte) 27,
                        (byte) 61, (byte) 72, (byte) 110, (byte) 45, (byte) 63, (byte) 81, (byte) 59, (byte) 133, (byte) 191,
                        (byte) 61, (byte) 29, (byte) 24, (byte) 110, (byte) 120, (byte) 182, (byte) 64, (byte) 42, (byte) 23,
                        (byte) 85, (byte) 102, (byte) 147, (byte) 103, (byte) 63, (byte) 22, (byte) 216, (byte) 48, (byte) 0,
                        (byte) 248, (byte) 136, (byte) 8, (byte) 248, (byte) 200, (byte) 72, (byte) 9, (byte) 60, (byte) 73,
                        (byte) 206, (byte) 154, (byte) 106, (byte) 117, (byte) 109, (byte) 124, (byte) 140, (byte) 83, (byte) 64,
                        (byte) 183, (byte) 116, (byte) 90, (byte) 22, (byte) 85, (byte) 102, (byte) 103, (byte) 59, (byte) 44,
                        (byte) 54, (byte) 141, (byte) 156, (byte) 137, (byte) 91, (byte) 34, (byte) 178, (byte) 173, (byte) 191,
                        (byte) 247, (byte) 235, (byte) 173, (byte) 45, (byte) 69, (byte) 50, (byte) 163, (byte) 120, (byte) 52,
                        (byte) 96, (byte) 123, (byte) 89, (byte) 223, (byte) 175, (byte) 147, (byte) 248, (byte) 240, (byte) 168,
                        (byte) 48, (byte) 92, (byte) 68, (byte) 255, (byte) 255, (byte) 255
                },
                new byte[] {
                        (byte) 66, (byte) 24, (byte) 26, (byte) 153, (byte) 44, (byte) 21, (byte) 27, (byte) 16, (byte) 15,
                        (byte) 118, (byte) 95, (byte) 51, (byte) 87, (byte) 57, (byte) 37, (byte) 216, (byte) 94, (byte) 33,
                        (byte) 61, (byte) 29, (byte) 24, (byte) 196, (byte) 171, (byte) 95, (byte) 64, (byte) 42, (byte) 23,
                        (byte) 158, (byte) 124, (byte) 72, (byte) 103, (byte) 63, (byte) 22, (byte) 216, (byte) 48, (byte) 0,
                        (byte) 248, (byte) 136, (byte) 8, (byte) 248, (byte) 200, (byte) 72, (byte) 80, (byte) 8, (byte) 0,
                        (byte) 206, (byte) 154, (byte) 106, (byte) 117, (byte) 109, (byte) 124, (byte) 140, (byte) 83, (byte) 64,
                        (byte) 183, (byte) 116, (byte) 90, (byte) 117, (byte) 19, (byte) 6, (byte) 103, (byte) 59, (byte) 44,
                        (byte) 175, (byte) 39, (byte) 33, (byte) 137, (byte) 91, (byte) 34, (byte) 178, (byte) 173, (byte) 191,
                        (byte) 247, (byte) 235, (byte) 173, (byte) 56, (byte) 40, (byte) 50, (byte) 163, (byte) 120, (byte) 52,
                        (byte) 112, (byte) 56, (byte) 75, (byte) 223, (byte) 175, (byte) 147, (byte) 248, (byte) 240, (byte) 168,
                        (byte) 66, (byte) 24, (byte) 26, (byte) 255, (byte) 255, (byte) 255
                }
        };
        // Slot 7 holds two rows of 84 bytes that agree on their first 12 values; at index 12 row 0
        // has 191 and row 1 has 59.
        table[7] = new byte[][] {
                new byte[] {
                        (byte) 39, (byte) 123, (byte) 104, (byte) 12, (byte) 12, (byte) 14, (byte) 252, (byte) 214, (byte) 0,
                        (byte) 250, (byte) 154, (byte) 0, (byte) 191, (byte) 141, (byte) 50, (byte) 33, (byte) 52, (byte) 71,
                        (byte) 131, (byte) 146, (byte) 184, (byte) 17, (byte) 14, (byte) 14, (byte) 97, (byte) 113, (byte) 153,
                        (byte) 77, (byte) 89, (byte) 116, (byte) 183, (byte) 197, (byte) 233, (byte) 255, (byte) 255, (byte) 255,
                        (byte) 75, (byte) 75, (byte) 75, (byte) 218, (byte) 230, (byte) 255, (byte) 59, (byte) 33, (byte) 0,
                        (byte) 50, (byte) 75, (byte) 100, (byte) 191, (byte) 191, (byte) 191, (byte) 147, (byte) 7, (byte) 0,
                        (byte) 147, (byte) 87, (byte) 0, (byte) 254, (byte) 255, (byte) 255, (byte) 99, (byte) 58, (byte) 0,
                        (byte) 183, (byte) 197, (byte) 233, (byte) 64, (byte) 91, (byte) 119, (byte) 191, (byte) 57, (byte) 50,
                        (byte) 133, (byte) 74, (byte) 0, (byte) 97, (byte) 113, (byte) 153, (byte) 59, (byte) 3, (byte) 0,
                        (byte) 255, (byte) 203, (byte) 40
                },
                new byte[] {
                        (byte) 39, (byte) 123, (byte) 104, (byte) 12, (byte) 12, (byte) 14, (byte) 252, (byte) 214, (byte) 0,
                        (byte) 250, (byte) 154, (byte) 0, (byte) 59, (byte) 191, (byte) 50, (byte) 33, (byte) 52, (byte) 71,
                        (byte) 184, (byte) 131, (byte) 184, (byte) 17, (byte) 14, (byte) 14, (byte) 153, (byte) 97, (byte) 153,
                        (byte) 116, (byte) 77, (byte) 116, (byte) 233, (byte) 183, (byte) 233, (byte) 255, (byte) 255, (byte) 255,
                        (byte) 75, (byte) 75, (byte) 75, (byte) 255, (byte) 218, (byte) 255, (byte) 0, (byte) 59, (byte) 0,
                        (byte) 50, (byte) 75, (byte) 100, (byte) 191, (byte) 191, (byte) 191, (byte) 147, (byte) 7, (byte) 0,
                        (byte) 0, (byte) 147, (byte) 0, (byte) 254, (byte) 255, (byte) 255, (byte) 0, (byte) 99, (byte) 0,
                        (byte) 233, (byte) 183, (byte) 233, (byte) 64, (byte) 91, (byte) 119, (byte) 191, (byte) 57, (byte) 50,
                        (byte) 133, (byte) 74, (byte) 0, (byte) 153, (byte) 97, (byte) 153, (byte) 59, (byte) 3, (byte) 0,
                        (byte) 44, (byte) 255, (byte) 40
                }
        };
        // Slot 8 holds one row of 117 bytes, so only row index 0 is valid here, unlike slots 3 to
        // 7.
        table[8] = new byte[][] {
                new byte[] {
                        (byte) 25, (byte) 2, (byte) 3, (byte) 237, (byte) 27, (byte) 35, (byte) 97, (byte) 70, (byte) 100,
                        (byte) 133, (byte) 106, (byte) 143, (byte) 187, (byte) 163, (byte) 191, (byte) 31, (byte) 21, (byte) 39,
                        (byte) 53, (byte) 35, (byte) 68, (byte) 84, (byte) 56, (byte) 108, (byte) 103, (byte) 117, (byte) 117,
                        (byte) 158, (byte) 181, (byte) 171, (byte) 130, (byte) 88, (byte) 169, (byte) 128, (byte) 144, (byte) 144,
                        (byte) 160, (byte) 192, (byte) 192, (byte) 208, (byte) 224, (byte) 224, (byte) 232, (byte) 239, (byte) 232,
                        (byte) 249, (byte) 250, (byte) 240, (byte) 255, (byte) 255, (byte) 255, (byte) 176, (byte) 191, (byte) 210,
                        (byte) 122, (byte) 148, (byte) 164, (byte) 92, (byte) 116, (byte) 130, (byte) 88, (byte) 88, (byte) 88,
                        (byte) 54, (byte) 81, (byte) 93, (byte) 41, (byte) 58, (byte) 66, (byte) 200, (byte) 135, (byte) 60,
                        (byte) 218, (byte) 127, (byte) 67, (byte) 203, (byte) 121, (byte) 67, (byte) 119, (byte) 98, (byte) 160,
                        (byte) 153, (byte) 93, (byte) 47, (byte) 168, (byte) 92, (byte) 35, (byte) 54, (byte) 44, (byte) 72,
                        (byte) 40, (byte) 32, (byte) 53, (byte) 57, (byte) 27, (byte) 9, (byte) 118, (byte) 57, (byte) 3,
                        (byte) 119, (byte) 65, (byte) 15, (byte) 76, (byte) 62, (byte) 102, (byte) 32, (byte) 26, (byte) 41,
                        (byte) 31, (byte) 14, (byte) 0, (byte) 255, (byte) 244, (byte) 104, (byte) 255, (byte) 255, (byte) 255
                }
        };
        // Slots 9 to 15 are empty like slots 0 to 2; they leave the gap before slot 16 that
        // SPARSE_MASK also shows as zeros.
        table[9] = new byte[0][];
        table[10] = new byte[0][];
        table[11] = new byte[0][];
        table[12] = new byte[0][];
        table[13] = new byte[0][];
        table[14] = new byte[0][];
        table[15] = new byte[0][];
        // Slot 16 holds one row of 48 bytes, the shortest row in the table.
        table[16] = new byte[][] {
                new byte[] {
                        (byte) 255, (byte) 255, (byte) 255, (byte) 72, (byte) 72, (byte) 72, (byte) 56, (byte) 56, (byte) 56,
                        (byte) 38, (byte) 38, (byte) 38, (byte) 248, (byte) 248, (byte) 248, (byte) 131, (byte) 131, (byte) 131,
                        (byte) 32, (byte) 32, (byte) 32, (byte) 160, (byte) 160, (byte) 160, (byte) 199, (byte) 199, (byte) 199,
                        (byte) 91, (byte) 91, (byte) 91, (byte) 54, (byte) 54, (byte) 54, (byte) 57, (byte) 57, (byte) 57,
                        (byte) 113, (byte) 113, (byte) 113, (byte) 131, (byte) 131, (byte) 131, (byte) 69, (byte) 69, (byte) 69,
                        (byte) 198, (byte) 198, (byte) 198
                }
        };
        return table;
    }

    /**
     * Builds six pairs from literals; no value here or in any later builder goes above 127, so
     * none needs a cast and every value reads back as written.
     */
    static byte[][] initPairTables() {
        byte[][] table = new byte[6][];
        table[0] = new byte[] { 10, 0 };
        table[1] = new byte[] { 11, 0 };
        table[2] = new byte[] { 12, 0 };
        table[3] = new byte[] { 13, 0 };
        table[4] = new byte[] { 14, 0 };
        // This last pair is the one whose second byte is 1, and its first byte skips 15 after the
        // run 10 to 14.
        table[5] = new byte[] { 16, 1 };
        return table;
    }

    /**
     * Builds five lists of two-byte pairs of lengths 3, 2, 2, 2 and 3. The first bytes lie in 3 to
     * 9 and the second bytes in 0 to 2, which are the same ranges found in the pairs of
     * QUAD_TABLES.
     */
    static byte[][][] initSequenceTables() {
        byte[][][] table = new byte[5][][];
        // List 0 uses first byte 8 twice, with second bytes 0 and then 1.
        table[0] = new byte[][] {
                new byte[] { 8, 0 }, new byte[] { 8, 1 }, new byte[] { 4, 2 }
        };
        table[1] = new byte[][] {
                new byte[] { 9, 2 }, new byte[] { 4, 2 }
        };
        table[2] = new byte[][] {
                new byte[] { 7, 2 }, new byte[] { 6, 0 }
        };
        table[3] = new byte[][] {
                new byte[] { 3, 2 }, new byte[] { 5, 2 }
        };
        // List 4 begins with the same two pairs as list 3, {3, 2} and {5, 2}, in separate arrays,
        // and adds {8, 1}.
        table[4] = new byte[][] {
                new byte[] { 3, 2 }, new byte[] { 5, 2 }, new byte[] { 8, 1 }
        };
        return table;
    }

    /**
     * Entries 0 to 4 each hold four groups of four pairs. In each of them group 0 equals group 1
     * and group 2 equals group 3, yet each group is a separate array, so changing one leaves its
     * twin as it was. Inside an entry the first byte at a position stays the same in all groups;
     * only the second byte changes from groups 0 and 1 to groups 2 and 3, and it never goes down.
     * For example, in entry 0 position 0 goes from {3, 0} to {3, 1}.
     */
    static byte[][][][] initQuadTables() {
        byte[][][][] table = new byte[6][][][];
        table[0] = new byte[][][] {
                new byte[][] {
                        new byte[] { 3, 0 }, new byte[] { 8, 0 }, new byte[] { 9, 0 }, new byte[] { 4, 0 }
                },
                new byte[][] {
                        new byte[] { 3, 0 }, new byte[] { 8, 0 }, new byte[] { 9, 0 }, new byte[] { 4, 0 }
                },
                new byte[][] {
                        new byte[] { 3, 1 }, new byte[] { 8, 0 }, new byte[] { 9, 1 }, new byte[] { 4, 1 }
                },
                new byte[][] {
                        new byte[] { 3, 1 }, new byte[] { 8, 0 }, new byte[] { 9, 1 }, new byte[] { 4, 1 }
                }
        };
        // Entry 1 has first bytes 4, 7, 5, 6; its last two positions go from second byte 0 to 1
        // and 2 in groups 2 and 3.
        table[1] = new byte[][][] {
                new byte[][] {
                        new byte[] { 4, 1 }, new byte[] { 7, 0 }, new byte[] { 5, 0 }, new byte[] { 6, 0 }
                },
                new byte[][] {
                        new byte[] { 4, 1 }, new byte[] { 7, 0 }, new byte[] { 5, 0 }, new byte[] { 6, 0 }
                },
                new byte[][] {
                        new byte[] { 4, 1 }, new byte[] { 7, 0 }, new byte[] { 5, 1 }, new byte[] { 6, 2 }
                },
                new byte[][] {
                        new byte[] { 4, 1 }, new byte[] { 7, 0 }, new byte[] { 5, 1 }, new byte[] { 6, 2 }
                }
        };
        // Entry 2 has first bytes 4, 9, 5, 6, and in groups 2 and 3 every second byte is 2.
        table[2] = new byte[][][] {
                new byte[][] {
                        new byte[] { 4, 2 }, new byte[] { 9, 1 }, new byte[] { 5, 1 }, new byte[] { 6, 1 }
                },
                new byte[][] {
                        new byte[] { 4, 2 }, new byte[] { 9, 1 }, new byte[] { 5, 1 }, new byte[] { 6, 1 }
                },
                new byte[][] {
                        new byte[] { 4, 2 }, new byte[] { 9, 2 }, new byte[] { 5, 2 }, new byte[] { 6, 2 }
                },
                new byte[][] {
                        new byte[] { 4, 2 }, new byte[] { 9, 2 }, new byte[] { 5, 2 }, new byte[] { 6, 2 }
                }
        };
        // Entry 3 has first bytes 8, 9, 7, 8, so first byte 8 appears twice within one group, at
        // positions 0 and 3.
        table[3] = new byte[][][] {
                new byte[][] {
                        new byte[] { 8, 0 }, new byte[] { 9, 1 }, new byte[] { 7, 1 }, new byte[] { 8, 1 }
                },
                new byte[][] {
                        new byte[] { 8, 0 }, new byte[] { 9, 1 }, new byte[] { 7, 1 }, new byte[] { 8, 1 }
                },
                new byte[][] {
                        new byte[] { 8, 0 }, new byte[] { 9, 2 }, new byte[] { 7, 2 }, new byte[] { 8, 1 }
                },
                new byte[][] {
                        new byte[] { 8, 0 }, new byte[] { 9, 2 }, new byte[] { 7, 2 }, new byte[] { 8, 1 }
                }
        };
        // Entry 4 changes at position 0 alone, from {3, 1} to {3, 2}; positions 1 to 3 hold second
        // byte 2 in all four groups.
        table[4] = new byte[][][] {
                new byte[][] {
                        new byte[] { 3, 1 }, new byte[] { 5, 2 }, new byte[] { 6, 2 }, new byte[] { 7, 2 }
                },
                new byte[][] {
                        new byte[] { 3, 1 }, new byte[] { 5, 2 }, new byte[] { 6, 2 }, new byte[] { 7, 2 }
                },
                new byte[][] {
                        new byte[] { 3, 2 }, new byte[] { 5, 2 }, new byte[] { 6, 2 }, new byte[] { 7, 2 }
                },
                new byte[][] {
                        new byte[] { 3, 2 }, new byte[] { 5, 2 }, new byte[] { 6, 2 }, new byte[] { 7, 2 }
                }
        };
        // Entry 5 holds one group, so group index 0 is the only valid one here and index 1 throws
        // ArrayIndexOutOfBoundsException.
        table[5] = new byte[][][] {
                new byte[][] {
                        new byte[] { 3, 2 }, new byte[] { 4, 2 }, new byte[] { 6, 2 }, new byte[] { 8, 1 }
                }
        };

        return table;
    }

    /**
     * Index 0 keeps its default 0, and indices 1 to 14 receive the values 1 to 14 once each, so
     * the array is a permutation of 0 to 14. Starting at 1 and following it gives a single cycle
     * of 13 values, 1, 8, 5, 10, 13, 12, 7, 6, 9, 11, 14, 3, 4 and back to 1, which leaves 0 and 2
     * as the only fixed points.
     */
    static byte[] initPermutationTable() {
        byte[] table = new byte[15];
        // A lookup is a single array read: table[1] is 8, and looking up 8 gives 5, the next step
        // of the cycle.
        table[1] = 8;
        // Index 2 maps to itself, the one fixed point apart from index 0.
        table[2] = 2;
        table[3] = 4;
        table[4] = 1;
        table[5] = 10;
        table[6] = 9;
        table[7] = 6;
        table[8] = 5;
        table[9] = 11;
        table[10] = 13;
        table[11] = 14;
        table[12] = 7;
        table[13] = 12;
        table[14] = 3;
        return table;
    }

    /**
     * Entries 0 to 4 each hold four pairs, with any {12, 19} pairs placed before the {0, 11}
     * pairs. The count of {12, 19} pairs drops 3, 2, 1, 0 over entries 0 to 3 while {0, 11} fills
     * the rest, and entry 4 equals entry 3. The bytes 0, 11, 12, 19 and 20 are the first and last
     * indices of the three grid shapes in MATRIX_TABLES.
     */
    static byte[][][] initFillTables() {
        byte[][][] table = new byte[6][][];
        table[0] = new byte[][] {
                new byte[] { 12, 19 }, new byte[] { 12, 19 }, new byte[] { 12, 19 }, new byte[] { 0, 11 }
        };
        table[1] = new byte[][] {
                new byte[] { 12, 19 }, new byte[] { 12, 19 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }
        };
        table[2] = new byte[][] {
                new byte[] { 12, 19 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }
        };
        table[3] = new byte[][] {
                new byte[] { 0, 11 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }
        };
        table[4] = new byte[][] {
                new byte[] { 0, 11 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }, new byte[] { 0, 11 }
        };
        // Entry 5 holds a single pair whose two bytes are both 20, the last index of
        // MATRIX_TABLES, so it has fewer pairs than entries 0 to 4.
        table[5] = new byte[][] {
                new byte[] { 20, 20 }
        };
        return table;
    }

    /**
     * Grids 0 to 11 have six rows of six, grids 12 to 19 four rows of six, and grid 20 a single
     * row of seven, so row and column counts must come from each grid's own arrays. Every value
     * lies in 0 to 14, the index range of PERMUTATION_TABLE. Zero appears only in grids 12 to 19.
     */
    static byte[][][] initMatrixTables() {
        byte[][][] table = new byte[21][][];
        table[0] = new byte[][] {
                new byte[] { 1, 11, 13, 13, 7, 2 }, new byte[] { 5, 8, 5, 7, 9, 8 }, new byte[] { 9, 7, 14, 6, 10, 7 },
                new byte[] { 4, 14, 6, 3, 1, 12 }, new byte[] { 2, 14, 5, 11, 7, 14 }, new byte[] { 6, 10, 8, 4, 6, 8 }
        };
        table[1] = new byte[][] {
                new byte[] { 2, 5, 11, 13, 13, 7 }, new byte[] { 9, 8, 4, 2, 5, 12 }, new byte[] { 9, 13, 3, 9, 8, 14 },
                new byte[] { 6, 7, 5, 8, 5, 12 }, new byte[] { 5, 10, 12, 5, 12, 4 }, new byte[] { 6, 3, 6, 8, 6, 3 }
        };
        table[2] = new byte[][] {
                new byte[] { 5, 13, 11, 7, 5, 3 }, new byte[] { 6, 7, 4, 9, 8, 2 }, new byte[] { 1, 12, 2, 9, 13, 12 },
                new byte[] { 2, 9, 10, 12, 5, 12 }, new byte[] { 14, 9, 3, 9, 10, 12 }, new byte[] { 6, 10, 13, 10, 13, 8 }
        };
        table[3] = new byte[][] {
                new byte[] { 1, 11, 11, 13, 7, 2 }, new byte[] { 5, 12, 9, 11, 10, 8 }, new byte[] { 14, 4, 14, 14, 1, 7 },
                new byte[] { 9, 11, 8, 4, 5, 12 }, new byte[] { 14, 14, 5, 11, 12, 14 }, new byte[] { 4, 6, 8, 4, 6, 8 }
        };
        table[4] = new byte[][] {
                new byte[] { 5, 11, 13, 11, 3, 2 }, new byte[] { 14, 6, 7, 6, 11, 8 }, new byte[] { 14, 1, 10, 7, 6, 7 },
                new byte[] { 9, 3, 2, 6, 11, 8 }, new byte[] { 6, 7, 14, 5, 12, 2 }, new byte[] { 1, 10, 10, 8, 6, 8 }
        };
        table[5] = new byte[][] {
                new byte[] { 1, 7, 5, 11, 13, 7 }, new byte[] { 5, 12, 4, 6, 11, 8 }, new byte[] { 14, 9, 13, 3, 9, 3 },
                new byte[] { 9, 10, 13, 7, 6, 7 }, new byte[] { 9, 11, 3, 9, 13, 8 }, new byte[] { 4, 6, 13, 10, 13, 3 }
        };
        // Grid 6 has the same first row as grid 5, {1, 7, 5, 11, 13, 7}, held in a separate array.
        table[6] = new byte[][] {
                new byte[] { 1, 7, 5, 11, 13, 7 }, new byte[] { 5, 10, 12, 4, 5, 8 }, new byte[] { 14, 5, 8, 2, 9, 3 },
                new byte[] { 14, 6, 13, 8, 6, 7 }, new byte[] { 9, 7, 5, 13, 13, 12 }, new byte[] { 4, 6, 10, 3, 1, 8 }
        };
        table[7] = new byte[][] {
                new byte[] { 2, 1, 11, 11, 11, 7 }, new byte[] { 6, 7, 14, 6, 12, 14 }, new byte[] { 5, 10, 10, 11, 10, 12 },
                new byte[] { 9, 3, 1, 12, 2, 14 }, new byte[] { 14, 5, 11, 10, 10, 12 }, new byte[] { 6, 8, 4, 1, 13, 8 }
        };
        table[8] = new byte[][] {
                new byte[] { 5, 13, 3, 2, 5, 7 }, new byte[] { 9, 11, 11, 10, 8, 14 }, new byte[] { 14, 4, 9, 3, 1, 12 },
                new byte[] { 9, 11, 10, 11, 11, 8 }, new byte[] { 14, 9, 7, 14, 6, 7 }, new byte[] { 6, 10, 10, 10, 3, 4 }
        };
        table[9] = new byte[][] {
                new byte[] { 5, 3, 1, 11, 7, 2 }, new byte[] { 9, 13, 13, 8, 6, 12 }, new byte[] { 6, 7, 5, 13, 7, 14 },
                new byte[] { 1, 12, 4, 5, 8, 14 }, new byte[] { 5, 8, 2, 9, 11, 8 }, new byte[] { 6, 13, 10, 8, 6, 3 }
        };
        // Grid 10 has the same last row as grid 9, {6, 13, 10, 8, 6, 3}.
        table[10] = new byte[][] {
                new byte[] { 1, 13, 11, 13, 7, 2 }, new byte[] { 5, 13, 12, 1, 10, 12 }, new byte[] { 6, 7, 6, 13, 11, 12 },
                new byte[] { 1, 12, 1, 13, 12, 14 }, new byte[] { 5, 10, 7, 2, 9, 8 }, new byte[] { 6, 13, 10, 8, 6, 3 }
        };
        table[11] = new byte[][] {
                new byte[] { 5, 7, 5, 11, 11, 3 }, new byte[] { 4, 9, 8, 14, 6, 7 }, new byte[] { 5, 10, 7, 4, 1, 12 },
                new byte[] { 6, 7, 6, 11, 3, 14 }, new byte[] { 5, 10, 7, 6, 7, 14 }, new byte[] { 4, 1, 10, 13, 10, 8 }
        };
        // Grids 12 to 19 contain zeros, unlike grids 0 to 11 and grid 20; for example row 0 of
        // grid 12 is {0, 5, 11, 7, 2, 0}, zero at both ends.
        table[12] = new byte[][] {
                new byte[] { 0, 5, 11, 7, 2, 0 }, new byte[] { 0, 14, 4, 6, 12, 0 }, new byte[] { 5, 12, 0, 2, 9, 3 },
                new byte[] { 4, 6, 13, 10, 8, 0 }
        };
        table[13] = new byte[][] {
                new byte[] { 1, 11, 11, 11, 3, 0 }, new byte[] { 0, 14, 4, 6, 11, 3 }, new byte[] { 0, 14, 5, 13, 12, 0 },
                new byte[] { 0, 6, 8, 0, 4, 0 }
        };
        table[14] = new byte[][] {
                new byte[] { 0, 5, 7, 0, 5, 3 }, new byte[] { 2, 14, 9, 3, 14, 0 }, new byte[] { 6, 12, 14, 5, 12, 0 },
                new byte[] { 0, 4, 6, 8, 4, 0 }
        };
        table[15] = new byte[][] {
                new byte[] { 1, 11, 11, 13, 7, 0 }, new byte[] { 5, 8, 9, 3, 14, 0 }, new byte[] { 4, 0, 14, 5, 10, 3 },
                new byte[] { 0, 1, 10, 8, 0, 0 }
        };
        table[16] = new byte[][] {
                new byte[] { 0, 0, 5, 11, 3, 0 }, new byte[] { 1, 11, 8, 14, 0, 2 }, new byte[] { 0, 14, 1, 12, 5, 8 },
                new byte[] { 0, 6, 13, 10, 10, 3 }
        };
        table[17] = new byte[][] {
                new byte[] { 0, 2, 5, 7, 2, 0 }, new byte[] { 0, 9, 8, 14, 9, 7 }, new byte[] { 0, 14, 1, 12, 14, 4 },
                new byte[] { 1, 8, 0, 6, 8, 0 }
        };
        table[18] = new byte[][] {
                new byte[] { 0, 2, 0, 5, 7, 0 }, new byte[] { 0, 9, 13, 8, 14, 0 }, new byte[] { 1, 10, 7, 2, 14, 0 },
                new byte[] { 0, 1, 10, 10, 10, 3 }
        };
        table[19] = new byte[][] {
                new byte[] { 0, 5, 11, 13, 7, 2 }, new byte[] { 1, 12, 4, 0, 9, 8 }, new byte[] { 0, 9, 7, 2, 14, 0 },
                new byte[] { 0, 4, 6, 10, 8, 0 }
        };
        // Grid 20 is the only grid with a single row and the only one seven wide; its five middle
        // cells are all 13.
        table[20] = new byte[][] {
                new byte[] { 1, 13, 13, 13, 13, 13, 3 }
        };
        // All 21 outer slots are assigned above, so no grid slot is null.
        return table;
    }
}
}
