/*
 * Holds static tables of attribute ids as int arrays, and for some of them int fields that give
 * the position of one entry in the array with the same name stem, so styleableY[styleableY_3]
 * reads that array's fourth entry, 2130968655. The class is abstract and declares only static
 * fields and no methods, so callers reach everything through the class name and index the arrays
 * directly. No field is final: the JVM sets each one once when the class initializes, and any
 * later assignment is seen by every reader. An index field only has meaning against its own array,
 * because the same id sits at different positions in different arrays.
 */
package app.resources;

// Attribute id arrays together with the indices of their entries.
public abstract class ResourceIds
{

    /**
     * Positions into styleableLowerT, which has 27 entries, so the valid range is 0 to 26. This
     * field has no initializer, so it holds 0 through the Java default for a static int rather
     * than through an explicit assignment; the same is true of every other field here whose name
     * ends in _0. Because none of these fields is final, they are not compile-time constants and
     * cannot serve as switch case labels.
     */
    public static int styleableLowerT_0;
    /**
     * Each numbered field holds the same number as its suffix, so styleableLowerT_1 is 1 and reads
     * the second entry, 2130968647. Adding or moving an id early in the array would change which
     * id every later index selects, with no compile error to flag it.
     */
    public static int styleableLowerT_1 = 1;
    public static int styleableLowerT_2 = 2;
    public static int styleableLowerT_3 = 3;
    public static int styleableLowerT_4 = 4;
    public static int styleableLowerT_5 = 5;
    public static int styleableLowerT_6 = 6;
    public static int styleableLowerT_7 = 7;
    public static int styleableLowerT_8 = 8;
    public static int styleableLowerT_9 = 9;
    public static int styleableLowerT_10 = 10;
    public static int styleableLowerT_11 = 11;
    public static int styleableLowerT_12 = 12;
    public static int styleableLowerT_13 = 13;
    public static int styleableLowerT_14 = 14;
    public static int styleableLowerT_15 = 15;
    public static int styleableLowerT_16 = 16;
    public static int styleableLowerT_17 = 17;
    public static int styleableLowerT_18 = 18;
    public static int styleableLowerT_19 = 19;
    public static int styleableLowerT_20 = 20;
    public static int styleableLowerT_21 = 21;
    public static int styleableLowerT_22 = 22;
    public static int styleableLowerT_23 = 23;
    public static int styleableLowerT_24 = 24;
    public static int styleableLowerT_25 = 25;
    public static int styleableLowerT_26 = 26;

    /**
     * Positions into styleableY, whose 24 entries make 0 to 23 the valid range. Its first five
     * entries match the first five of styleableV4, so styleableY_2 and styleableV4_2 both pick
     * 16843840, but the lists part after that: styleableY[5] is 2130968681 while styleableV4[5] is
     * 2130968888.
     */
    public static int styleableY_0;
    public static int styleableY_1 = 1;
    public static int styleableY_2 = 2;
    public static int styleableY_3 = 3;
    public static int styleableY_4 = 4;
    public static int styleableY_5 = 5;
    public static int styleableY_6 = 6;
    public static int styleableY_7 = 7;
    public static int styleableY_8 = 8;
    public static int styleableY_9 = 9;
    public static int styleableY_10 = 10;
    public static int styleableY_11 = 11;
    public static int styleableY_12 = 12;
    public static int styleableY_13 = 13;
    public static int styleableY_14 = 14;
    public static int styleableY_15 = 15;
    public static int styleableY_16 = 16;
    public static int styleableY_17 = 17;
    public static int styleableY_18 = 18;
    public static int styleableY_19 = 19;
    public static int styleableY_20 = 20;
    public static int styleableY_21 = 21;
    /**
     * styleableY_23 selects the final entry, 2130969482; any index of 24 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int styleableY_23 = 23;

    /**
     * Sole position into styleableLowerZ0, a one-entry array holding 2130968735, so 0 is the only
     * index that does not throw.
     */
    public static int styleableLowerZ0_0;

    /**
     * Positions into styleableC0, which has 42 entries; styleableC0_0 reads 16842804 and
     * styleableC0_41 reads 2130969638, its last element. The array is in ascending order, so an id
     * inserted anywhere in it would raise the position of every id after it by one and leave these
     * constants pointing at different ids.
     */
    public static int styleableC0_0;
    public static int styleableC0_1 = 1;
    public static int styleableC0_3 = 3;
    public static int styleableC0_4 = 4;
    public static int styleableC0_5 = 5;
    public static int styleableC0_6 = 6;
    public static int styleableC0_7 = 7;
    public static int styleableC0_8 = 8;
    public static int styleableC0_9 = 9;
    public static int styleableC0_10 = 10;
    public static int styleableC0_11 = 11;
    public static int styleableC0_12 = 12;
    public static int styleableC0_13 = 13;
    public static int styleableC0_14 = 14;
    public static int styleableC0_15 = 15;
    public static int styleableC0_16 = 16;
    public static int styleableC0_17 = 17;
    public static int styleableC0_18 = 18;
    public static int styleableC0_19 = 19;
    public static int styleableC0_20 = 20;
    public static int styleableC0_21 = 21;
    public static int styleableC0_22 = 22;
    public static int styleableC0_23 = 23;
    public static int styleableC0_24 = 24;
    public static int styleableC0_25 = 25;
    public static int styleableC0_26 = 26;
    public static int styleableC0_27 = 27;
    public static int styleableC0_28 = 28;
    public static int styleableC0_29 = 29;
    public static int styleableC0_30 = 30;
    public static int styleableC0_31 = 31;
    public static int styleableC0_32 = 32;
    public static int styleableC0_33 = 33;
    public static int styleableC0_34 = 34;
    public static int styleableC0_35 = 35;
    public static int styleableC0_36 = 36;
    public static int styleableC0_37 = 37;
    public static int styleableC0_39 = 39;
    public static int styleableC0_40 = 40;
    public static int styleableC0_41 = 41;

    /**
     * Positions into the two-entry styleableT1, so styleableT1_1 reads 2130968780 and is the last
     * valid index.
     */
    public static int styleableT1_0;
    public static int styleableT1_1 = 1;

    /**
     * Positions into the three-entry styleableW1, not into styleableW1b, which is a separate
     * ten-entry array. styleableW1_1 reads 2130969295, the same value that styleableLowerY4 holds
     * at index 0.
     */
    public static int styleableW1_0;
    public static int styleableW1_1 = 1;
    public static int styleableW1_2 = 2;

    /**
     * Positions into the two-entry styleableO1. Its entry 0, 2130968678, is also the only entry of
     * styleableS1b, so styleableO1[styleableO1_0] and styleableS1b[styleableS1b_0] return the same
     * id from two different arrays.
     */
    public static int styleableO1_0;
    public static int styleableO1_1 = 1;

    /**
     * Only valid index for the one-entry styleableS1b.
     */
    public static int styleableS1b_0;

    /**
     * Positions into styleableX1, whose three entries 16843017, 16843264 and 2130969078 sit at
     * indices 0, 1 and 2.
     */
    public static int styleableX1_0;
    public static int styleableX1_1 = 1;
    public static int styleableX1_2 = 2;

    /**
     * Positions into styleableLowerT2, seven entries, so styleableLowerT2_6 reads the last one,
     * 2130969498, and styleableLowerT2_2 reads 2130968960, the first entry after the two smaller
     * ids.
     */
    public static int styleableLowerT2_0;
    public static int styleableLowerT2_1 = 1;
    public static int styleableLowerT2_2 = 2;
    public static int styleableLowerT2_3 = 3;
    public static int styleableLowerT2_4 = 4;
    public static int styleableLowerT2_5 = 5;
    public static int styleableLowerT2_6 = 6;

    /**
     * Positions into styleableB2, which has 22 entries. Counting along the list from 16842964 at
     * index 0, styleableB2_19 lands on 2130969534 and styleableB2_21 reads 2130969683, the last
     * element.
     */
    public static int styleableB2_0;
    public static int styleableB2_1 = 1;
    public static int styleableB2_2 = 2;
    public static int styleableB2_3 = 3;
    public static int styleableB2_4 = 4;
    public static int styleableB2_5 = 5;
    public static int styleableB2_6 = 6;
    public static int styleableB2_7 = 7;
    public static int styleableB2_8 = 8;
    public static int styleableB2_9 = 9;
    public static int styleableB2_10 = 10;
    public static int styleableB2_11 = 11;
    public static int styleableB2_12 = 12;
    public static int styleableB2_13 = 13;
    public static int styleableB2_14 = 14;
    public static int styleableB2_15 = 15;
    public static int styleableB2_16 = 16;
    public static int styleableB2_19 = 19;
    public static int styleableB2_20 = 20;
    public static int styleableB2_21 = 21;

    /**
     * Positions into the four-entry styleableW2, whose index 0 holds 16842766 and index 3 holds
     * 2130969501.
     */
    public static int styleableW2_0;
    public static int styleableW2_1 = 1;
    public static int styleableW2_2 = 2;
    public static int styleableW2_3 = 3;

    /**
     * Positions into styleableB3, which has 11 entries; styleableB3_1 reads 2130968655 and
     * styleableB3_10 reads 2130969746, its last element.
     */
    public static int styleableB3_1 = 1;
    public static int styleableB3_2 = 2;
    public static int styleableB3_3 = 3;
    public static int styleableB3_4 = 4;
    public static int styleableB3_5 = 5;
    public static int styleableB3_7 = 7;
    public static int styleableB3_8 = 8;
    public static int styleableB3_9 = 9;
    public static int styleableB3_10 = 10;

    /**
     * Positions into styleableL3; its ten entries make 0 to 9 the whole range, and styleableL3_4
     * reads 2130969133, the first entry after the four leading smaller ids.
     */
    public static int styleableL3_0;
    public static int styleableL3_1 = 1;
    public static int styleableL3_2 = 2;
    public static int styleableL3_3 = 3;
    public static int styleableL3_4 = 4;
    public static int styleableL3_5 = 5;
    public static int styleableL3_6 = 6;
    public static int styleableL3_7 = 7;
    public static int styleableL3_8 = 8;
    public static int styleableL3_9 = 9;

    /**
     * Positions into styleableX3, 11 entries; styleableX3_6 reads 2130968736 and styleableX3_10
     * reads the last one, 2130969721.
     */
    public static int styleableX3_0;
    public static int styleableX3_1 = 1;
    public static int styleableX3_2 = 2;
    public static int styleableX3_3 = 3;
    public static int styleableX3_4 = 4;
    public static int styleableX3_6 = 6;
    public static int styleableX3_7 = 7;
    public static int styleableX3_8 = 8;
    public static int styleableX3_9 = 9;
    public static int styleableX3_10 = 10;

    /**
     * Positions into styleableK3, whose two entries 2130968725 and 2130969721 also appear in
     * styleableX3 at indices 5 and 10, so an index has to come from the constants of the array it
     * is applied to.
     */
    public static int styleableK3_0;
    public static int styleableK3_1 = 1;

    /**
     * Positions into styleableN3, which holds 2130969470 and 2130969478. The same pair recurs in
     * many arrays at other positions, for example at indices 17 and 18 of styleableB2, so
     * styleableN3_0 cannot be used to read those arrays.
     */
    public static int styleableN3_0;
    public static int styleableN3_1 = 1;

    /**
     * Positions into styleableR3. It and styleableV3 share entries 1 and 2, 16844159 and
     * 2130969241, and differ only at index 0, where styleableR3 holds 16843958 and styleableV3
     * holds 16842804.
     */
    public static int styleableR3_0;
    public static int styleableR3_1 = 1;
    public static int styleableR3_2 = 2;

    /**
     * Positions into the three-entry styleableV3; index 0 reads 16842804, the id that also opens
     * styleableM7, styleableH4 and styleableI4.
     */
    public static int styleableV3_0;
    public static int styleableV3_1 = 1;
    public static int styleableV3_2 = 2;

    /**
     * Positions into styleableLowerA4, five entries, so styleableLowerA4_4 reads the last one,
     * 2130969669.
     */
    public static int styleableLowerA4_0;
    public static int styleableLowerA4_1 = 1;
    public static int styleableLowerA4_2 = 2;
    public static int styleableLowerA4_3 = 3;
    public static int styleableLowerA4_4 = 4;

    /**
     * Only index of the one-entry styleableLowerY4.
     */
    public static int styleableLowerY4_0;

    /**
     * Index 0 into styleableC4, which has 12 entries; this field reads its first entry, 16842948.
     */
    public static int styleableC4_0;

    /**
     * Only index of the one-entry styleableF4, which holds 2130968685.
     */
    public static int styleableF4_0;

    /**
     * Positions into styleableJ4, ten entries from 0 to 9. The ids jump from 2130968893 at index 4
     * to 2130968895 at index 5, yet styleableJ4_5 still means the sixth element, because these
     * fields count positions, not offsets from the first id.
     */
    public static int styleableJ4_0;
    public static int styleableJ4_1 = 1;
    public static int styleableJ4_2 = 2;
    public static int styleableJ4_3 = 3;
    public static int styleableJ4_4 = 4;
    public static int styleableJ4_5 = 5;
    public static int styleableJ4_6 = 6;
    public static int styleableJ4_7 = 7;
    public static int styleableJ4_8 = 8;
    public static int styleableJ4_9 = 9;

    /**
     * Positions into styleableV4, which has eight entries; styleableV4_6 reads 2130969470, and
     * index 7, its last, holds 2130969478.
     */
    public static int styleableV4_2 = 2;
    public static int styleableV4_3 = 3;
    public static int styleableV4_4 = 4;
    public static int styleableV4_5 = 5;
    public static int styleableV4_6 = 6;

    /**
     * Positions into styleableD5, ten entries; styleableD5_0 reads 16843039 and styleableD5_9
     * reads 2130969478.
     */
    public static int styleableD5_0;
    public static int styleableD5_1 = 1;
    public static int styleableD5_2 = 2;
    public static int styleableD5_3 = 3;
    public static int styleableD5_4 = 4;
    public static int styleableD5_5 = 5;
    public static int styleableD5_6 = 6;
    public static int styleableD5_7 = 7;
    public static int styleableD5_8 = 8;
    public static int styleableD5_9 = 9;

    /**
     * Positions into styleableV5, whose three entries are 16842754, 16842994 and 16843087.
     */
    public static int styleableV5_0;
    public static int styleableV5_1 = 1;
    public static int styleableV5_2 = 2;

    /**
     * Positions into styleableZ5, 27 entries. Indices 0 to 21 hold consecutive ids starting at
     * 2130969555, but the ids then jump, so styleableZ5_22 reads 2130969578, not 2130969555 + 22 =
     * 2130969577, and styleableZ5_26 reads 2130969583; deriving an id from an index instead of
     * reading the array gives the wrong value.
     */
    public static int styleableZ5_0;
    public static int styleableZ5_1 = 1;
    public static int styleableZ5_2 = 2;
    public static int styleableZ5_3 = 3;
    public static int styleableZ5_4 = 4;
    public static int styleableZ5_5 = 5;
    public static int styleableZ5_6 = 6;
    public static int styleableZ5_7 = 7;
    public static int styleableZ5_8 = 8;
    public static int styleableZ5_9 = 9;
    public static int styleableZ5_10 = 10;
    public static int styleableZ5_11 = 11;
    public static int styleableZ5_12 = 12;
    public static int styleableZ5_13 = 13;
    public static int styleableZ5_14 = 14;
    public static int styleableZ5_15 = 15;
    public static int styleableZ5_16 = 16;
    public static int styleableZ5_17 = 17;
    public static int styleableZ5_18 = 18;
    public static int styleableZ5_19 = 19;
    public static int styleableZ5_20 = 20;
    public static int styleableZ5_21 = 21;
    public static int styleableZ5_22 = 22;
    public static int styleableZ5_23 = 23;
    public static int styleableZ5_24 = 24;
    public static int styleableZ5_25 = 25;
    public static int styleableZ5_26 = 26;

    /**
     * Positions into styleableB6, 16 entries. styleableB6_12 reads 2130969064 and styleableB6_14
     * reads 2130969588; both values also sit in styleableLowerR, at indices 16 and 20 there.
     */
    public static int styleableB6_0;
    public static int styleableB6_1 = 1;
    public static int styleableB6_2 = 2;
    public static int styleableB6_3 = 3;
    public static int styleableB6_4 = 4;
    public static int styleableB6_5 = 5;
    public static int styleableB6_6 = 6;
    public static int styleableB6_7 = 7;
    public static int styleableB6_8 = 8;
    public static int styleableB6_9 = 9;
    public static int styleableB6_10 = 10;
    public static int styleableB6_12 = 12;
    public static int styleableB6_14 = 14;

    /**
     * Only index of the one-entry styleableP6, which holds 2130969632.
     */
    public static int styleableP6_0;

    /**
     * Positions into styleableR6, which has 74 entries, so the valid indices run from 0 to 73 and
     * styleableR6_0 reads 16842766.
     */
    public static int styleableR6_0;
    public static int styleableR6_1 = 1;
    public static int styleableR6_2 = 2;
    public static int styleableR6_3 = 3;
    public static int styleableR6_4 = 4;
    public static int styleableR6_5 = 5;
    public static int styleableR6_6 = 6;
    public static int styleableR6_7 = 7;
    public static int styleableR6_8 = 8;
    public static int styleableR6_9 = 9;
    public static int styleableR6_10 = 10;
    public static int styleableR6_11 = 11;
    public static int styleableR6_12 = 12;
    public static int styleableR6_13 = 13;
    public static int styleableR6_14 = 14;
    public static int styleableR6_15 = 15;
    public static int styleableR6_16 = 16;
    public static int styleableR6_17 = 17;
    public static int styleableR6_18 = 18;
    public static int styleableR6_19 = 19;
    public static int styleableR6_20 = 20;
    public static int styleableR6_21 = 21;
    public static int styleableR6_22 = 22;
    public static int styleableR6_23 = 23;
    public static int styleableR6_24 = 24;
    public static int styleableR6_25 = 25;
    public static int styleableR6_26 = 26;
    public static int styleableR6_27 = 27;
    public static int styleableR6_28 = 28;
    public static int styleableR6_29 = 29;
    public static int styleableR6_30 = 30;
    public static int styleableR6_31 = 31;
    public static int styleableR6_32 = 32;
    public static int styleableR6_33 = 33;
    public static int styleableR6_34 = 34;
    public static int styleableR6_35 = 35;
    public static int styleableR6_36 = 36;
    public static int styleableR6_37 = 37;
    public static int styleableR6_38 = 38;
    public static int styleableR6_39 = 39;
    public static int styleableR6_40 = 40;
    public static int styleableR6_41 = 41;
    public static int styleableR6_42 = 42;
    public static int styleableR6_43 = 43;
    public static int styleableR6_44 = 44;
    public static int styleableR6_45 = 45;
    public static int styleableR6_46 = 46;
    public static int styleableR6_47 = 47;
    public static int styleableR6_48 = 48;
    public static int styleableR6_49 = 49;
    public static int styleableR6_50 = 50;
    public static int styleableR6_51 = 51;
    public static int styleableR6_52 = 52;
    public static int styleableR6_53 = 53;
    public static int styleableR6_54 = 54;
    public static int styleableR6_55 = 55;
    public static int styleableR6_56 = 56;
    public static int styleableR6_57 = 57;
    public static int styleableR6_58 = 58;
    public static int styleableR6_59 = 59;
    public static int styleableR6_60 = 60;
    public static int styleableR6_61 = 61;
    /**
     * styleableR6_64 reads 2130969515, while positions 62 and 63 just before it hold 2130969470
     * and 2130969478, the pair that styleableN3 carries at 0 and 1.
     */
    public static int styleableR6_64 = 64;
    public static int styleableR6_65 = 65;
    public static int styleableR6_66 = 66;
    public static int styleableR6_67 = 67;
    public static int styleableR6_68 = 68;
    public static int styleableR6_69 = 69;
    public static int styleableR6_70 = 70;
    public static int styleableR6_71 = 71;
    public static int styleableR6_72 = 72;
    /**
     * styleableR6_73 reads 2130969549, the last element; anything higher throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int styleableR6_73 = 73;

    /**
     * Positions into styleableM7, three entries; styleableM7_0 reads 16842804 and styleableM7_2
     * reads 2130968983.
     */
    public static int styleableM7_0;
    public static int styleableM7_1 = 1;
    public static int styleableM7_2 = 2;

    /**
     * The id arrays start here, each allocated once when the class initializes. Being public,
     * static and non-final, both the reference and the elements can be changed by any code, and a
     * write to an element is seen by every reader of that array. This one holds 16842931, which is
     * also the first entry of styleableJ1, styleableLowerO2 and styleableLowerS4.
     */
    public static int[] styleableLowerB = new int[]{16842931};
    public static int[] styleableLowerC = new int[]{16843071};
    /**
     * Length zero, so any index throws ArrayIndexOutOfBoundsException and a loop over it runs no
     * iterations; styleableLowerN is the same.
     */
    public static int[] styleableLowerD = new int[0];
    /**
     * Six ids in ascending order; five of them reappear in styleableLowerA, but 2130968788 does
     * not.
     */
    public static int[] styleableLowerE = new int[]{2130968646, 2130968653, 2130968788, 2130969086, 2130969546, 2130969682};
    public static int[] styleableLowerF = new int[]{2130968995, 2130969125};
    public static int[] styleableLowerG = new int[]{16842994, 2130968718, 2130968721, 2130969248, 2130969249, 2130969377,
            2130969491, 2130969499};
    /**
     * styleableLowerH and styleableQ5 hold the same six values in the same order, but each
     * initializer builds its own array object, so writing an element of one leaves the other
     * unchanged.
     */
    public static int[] styleableLowerH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableLowerI = new int[]{16842960, 16843161};
    /**
     * 16843161 opens this array, is also entry 1 of styleableLowerI, and is the only entry of
     * styleableR5.
     */
    public static int[] styleableLowerJ = new int[]{16843161, 16843849, 16843850, 16843851};
    public static int[] styleableLowerK = new int[]{16842964, 16843919, 16844096, 2130968968, 2130968996, 2130969237,
            2130969238, 2130969239, 2130969532};
    public static int[] styleableLowerL = new int[]{2130969523, 2130969524, 2130969528, 2130969529};
    public static int[] styleableLowerM = new int[]{2130969234, 2130969235, 2130969236};
    public static int[] styleableLowerN = new int[0];
    public static int[] styleableLowerO = new int[]{16843033, 2130969512, 2130969665, 2130969666};
    public static int[] styleableLowerP = new int[]{16843074, 2130969659, 2130969660, 2130969661};
    public static int[] styleableLowerQ = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 entries; the first, 16842804, is the same id that starts styleableLowerQ, so index 0
     * selects the same value in both arrays while indices 1 to 6 select different ones.
     */
    public static int[] styleableLowerR = new int[]{16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643,
            2130968948, 2130968949, 2130968950, 2130968951, 2130968953, 2130968954, 2130968955, 2130968956, 2130968972,
            2130969028, 2130969064, 2130969074, 2130969169, 2130969241, 2130969588, 2130969637};
    /**
     * 127 entries, so the last index is 126 and reads 2130969743. Code that reads it by position
     * relies on this exact order; inserting one id early shifts every id after it.
     */
    public static int[] styleableLowerS = new int[]{16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579,
            2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588,
            2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968613, 2130968618, 2130968619, 2130968620, 2130968621, 2130968637, 2130968691, 2130968710,
            2130968711, 2130968712, 2130968713, 2130968714, 2130968723, 2130968724, 2130968741, 2130968752, 2130968801,
            2130968802, 2130968803, 2130968805, 2130968806, 2130968807, 2130968808, 2130968833, 2130968835, 2130968857,
            2130968886, 2130968932, 2130968933, 2130968934, 2130968938, 2130968943, 2130968961, 2130968962, 2130968965,
            2130968966, 2130968967, 2130969100, 2130969116, 2130969244, 2130969245, 2130969246, 2130969247, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969407,
            2130969408, 2130969409, 2130969428, 2130969430, 2130969441, 2130969443, 2130969444, 2130969445, 2130969464,
            2130969465, 2130969466, 2130969467, 2130969509, 2130969510, 2130969553, 2130969611, 2130969613, 2130969614,
            2130969615, 2130969617, 2130969618, 2130969619, 2130969620, 2130969626, 2130969627, 2130969685, 2130969686,
            2130969688, 2130969689, 2130969725, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
            2130969740, 2130969741, 2130969742, 2130969743};
    /**
     * Read through styleableLowerT_0 to styleableLowerT_26, one per entry;
     * styleableLowerT[styleableLowerT_18] gives 2130969102, the first id after the run ending at
     * 2130968673.
     */
    public static int[] styleableLowerT = new int[]{2130968636, 2130968647, 2130968657, 2130968658, 2130968659,
            2130968660, 2130968661, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669,
            2130968670, 2130968671, 2130968672, 2130968673, 2130969102, 2130969103, 2130969168, 2130969317, 2130969321,
            2130969387, 2130969389, 2130969723, 2130969724};

    public static int[] styleableV = new int[]{16843065, 2130969091, 2130969119, 2130969124, 2130969329, 2130969483,
            2130969485, 2130969697, 2130969700, 2130969707};
    /**
     * 2130968968 sits here at index 2 and also in styleableLowerK at index 3 and in styleableN1 at
     * index 1, so a position taken from one array does not carry over to another.
     */
    public static int[] styleableW = new int[]{2130968617, 2130968655, 2130968968, 2130969014, 2130969015, 2130969016,
            2130969017, 2130969018, 2130969019, 2130969020, 2130969095, 2130969326, 2130969380, 2130969399, 2130969401,
            2130969402, 2130969451};
    public static int[] styleableX = new int[]{16843072, 2130968863, 2130969135, 2130969470, 2130969478};
    /**
     * Read through the styleableY_ fields; styleableY[styleableY_21] gives 2130969470 and
     * styleableY[styleableY_23] gives 2130969482.
     */
    public static int[] styleableY = new int[]{16843039, 16843040, 16843840, 2130968655, 2130968680, 2130968681,
            2130968682, 2130968683, 2130968684, 2130968686, 2130968687, 2130968688, 2130968689, 2130969081, 2130969264,
            2130969265, 2130969266, 2130969399, 2130969401, 2130969402, 2130969406, 2130969470, 2130969478, 2130969482};
    public static int[] styleableLowerW0 = new int[]{2130968622};
    public static int[] styleableLowerX0 = new int[]{2130969440, 2130969481};
    public static int[] styleableLowerY0 = new int[]{16843071, 16843072, 2130968727, 2130968728, 2130968729, 2130968731,
            2130968732, 2130968733, 2130968877, 2130968878, 2130968880, 2130968881, 2130968883};
    /**
     * One-entry array read through styleableLowerZ0_0.
     */
    public static int[] styleableLowerZ0 = new int[]{2130968735};
    public static int[] styleableB0 = new int[]{16843016, 2130968738, 2130968739, 2130968740};
    /**
     * Read through the styleableC0_ fields; styleableC0_37 reads 2130969470 and styleableC0_39
     * reads 2130969488.
     */
    public static int[] styleableC0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968744, 2130968745, 2130968749, 2130968750, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758,
            2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968768, 2130968769, 2130968770, 2130968772,
            2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968984, 2130969092,
            2130969106, 2130969110, 2130969453, 2130969470, 2130969478, 2130969488, 2130969628, 2130969638};
    public static int[] styleableR1 = new int[]{2130968743, 2130968764, 2130968765, 2130968766, 2130969468, 2130969500,
            2130969501};
    public static int[] styleableS1 = new int[]{2130969120, 2130969122, 2130969123};
    /**
     * Two-entry array read through styleableT1_0 and styleableT1_1.
     */
    public static int[] styleableT1 = new int[]{2130968777, 2130968780};
    /**
     * Read through styleableW1_0 to styleableW1_2, one per entry.
     */
    public static int[] styleableW1 = new int[]{2130968778, 2130969295, 2130969469};
    public static int[] styleableA1 = new int[]{2130968792, 2130968793, 2130968794, 2130968884, 2130968998, 2130968999,
            2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969013, 2130969076, 2130969320,
            2130969458, 2130969460, 2130969533, 2130969668, 2130969670, 2130969671, 2130969678, 2130969681, 2130969684};
    public static int[] styleableB1 = new int[]{2130969178, 2130969179};
    public static int[] styleableC1 = new int[]{16843173, 16843551, 16844359, 2130968623, 2130969164};
    public static int[] styleableD1 = new int[]{16843015, 2130968715, 2130968725, 2130968726};
    /**
     * styleableE1 and styleableH1 begin with the same 13 ids and then part: at index 13
     * styleableE1 holds 16843551 while styleableH1 holds 16843189, so any position past 12 names a
     * different id in each.
     */
    public static int[] styleableE1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968628, 2130968675, 2130968676, 2130968677, 2130968737, 2130968867, 2130968947, 2130969044, 2130969045,
            2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969055, 2130969056, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969180, 2130969181,
            2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190,
            2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199,
            2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969371, 2130969372, 2130969415, 2130969422, 2130969711, 2130969713,
            2130969726};
    /**
     * Starts like styleableE1 with 16842948 but differs from index 1 on, where it holds 16842965
     * and styleableE1 holds 16842960.
     */
    public static int[] styleableF1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968675, 2130968676, 2130968677,
            2130968737, 2130968864, 2130968867, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049,
            2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969058, 2130969059,
            2130969060, 2130969061, 2130969062, 2130969172, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
            2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230,
            2130969233};
    public static int[] styleableG1 = new int[]{2130968869, 2130969426};
    public static int[] styleableH1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968628, 2130968675, 2130968676, 2130968677, 2130968737, 2130968867, 2130968931,
            2130968947, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051,
            2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187,
            2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205,
            2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214,
            2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969371, 2130969372, 2130969415,
            2130969422, 2130969711, 2130969713};
    public static int[] styleableI1 = new int[]{2130969163, 2130969531};
    public static int[] styleableJ1 = new int[]{16842931, 2130969175, 2130969176, 2130969177, 2130969222, 2130969231,
            2130969232};
    public static int[] styleableK1 = new int[]{2130968635, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915,
            2130968916, 2130968918, 2130968919};
    public static int[] styleableL1 = new int[]{2130968633, 2130968634, 2130968674, 2130968800, 2130968952, 2130969080,
            2130969508, 2130969640};
    /**
     * Holds only 2130968968, which also appears at index 1 of styleableN1 and index 4 of
     * styleableR1b.
     */
    public static int[] styleableM1 = new int[]{2130968968};
    public static int[] styleableN1 = new int[]{2130968791, 2130968968, 2130969006, 2130969007, 2130969092, 2130969488,
            2130969492};
    public static int[] styleableO1 = new int[]{2130968678, 2130968679};
    /**
     * A distinct array from styleableR1; the two share no id, so positions in one say nothing
     * about the other.
     */
    public static int[] styleableR1b = new int[]{16842766, 2130968655, 2130968656, 2130968690, 2130968968, 2130968984,
            2130969021, 2130969022, 2130969092, 2130969104, 2130969319, 2130969435, 2130969453, 2130969470, 2130969478,
            2130969488, 2130969719};
    /**
     * One-entry array read through styleableS1b_0; its only id also fills styleableO1[0].
     */
    public static int[] styleableS1b = new int[]{2130968678};
    public static int[] styleableU1 = new int[]{2130969152, 2130969242};
    public static int[] styleableV1 = new int[]{2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072};
    public static int[] styleableW1b = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969063,
            2130969073, 2130969074, 2130969075, 2130969718};
    /**
     * Read through styleableX1_0 to styleableX1_2.
     */
    public static int[] styleableX1 = new int[]{16843017, 16843264, 2130969078};
    /**
     * Differs from styleableLowerC2 only by 16842960, whose absence there moves 16842961 from
     * index 2 here to index 1 in styleableLowerC2.
     */
    public static int[] styleableLowerB2 = new int[]{16842755, 16842960, 16842961};
    public static int[] styleableLowerC2 = new int[]{16842755, 16842961};
    public static int[] styleableLowerD2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172,
            16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleableLowerE2 = new int[]{16843173, 16844052};
    public static int[] styleableLowerF2 = new int[]{2130968625, 2130968709, 2130968885, 2130968906, 2130969397,
            2130969454, 2130969455, 2130969456, 2130969728};
    public static int[] styleableLowerG2 = new int[]{2130969264, 2130969265, 2130969266, 2130969399, 2130969401,
            2130969402, 2130969404, 2130969406};
    public static int[] styleableLowerH2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968910, 2130969079, 2130969371, 2130969373,
            2130969711, 2130969713};
    /**
     * styleableLowerI2 and styleableLowerK2 each have 20 entries and agree on the first 16. At
     * index 16 this array reads 2130969730 and styleableLowerK2 reads 2130969729, and 2130969730
     * to 2130969732 each sit one place further along in styleableLowerK2.
     */
    public static int[] styleableLowerI2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968910, 2130969079, 2130969371, 2130969373, 2130969711,
            2130969713, 2130969730, 2130969731, 2130969732, 2130969733};
    public static int[] styleableLowerJ2 = new int[]{2130968910, 2130968947, 2130969079, 2130969161, 2130969373,
            2130969415, 2130969417, 2130969418, 2130969419, 2130969420, 2130969502, 2130969711};
    public static int[] styleableLowerK2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130968910, 2130969079, 2130969371, 2130969373, 2130969711,
            2130969713, 2130969729, 2130969730, 2130969731, 2130969732};
    public static int[] styleableLowerL2 = new int[]{2130969079, 2130969373, 2130969374, 2130969375, 2130969390,
            2130969392, 2130969393, 2130969715, 2130969716, 2130969717};
    public static int[] styleableLowerM2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001,
            16843002, 16843701, 16843702, 2130968675, 2130968676, 2130968677, 2130968737, 2130968867, 2130969180,
            2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969318, 2130969323, 2130969328, 2130969332};
    public static int[] styleableLowerN2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968936,
            2130968941, 2130969324, 2130969486};
    public static int[] styleableLowerO2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] styleableLowerP2 = new int[]{2130969117, 2130969121, 2130969706};
    public static int[] styleableLowerQ2 = new int[]{16843436, 16843437};
    public static int[] styleableLowerR2 = new int[]{2130968648, 2130968649, 2130968650, 2130968651, 2130968655};
    public static int[] styleableLowerS2 = new int[]{2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272};
    /**
     * Read through styleableLowerT2_0 to styleableLowerT2_6 for its seven entries.
     */
    public static int[] styleableLowerT2 = new int[]{16843296, 16843916, 2130968960, 2130969495, 2130969496, 2130969497,
            2130969498};
    /**
     * Read through the styleableB2_ fields, whose highest value, 21, is the last index of its 22
     * entries.
     */
    public static int[] styleableB2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655,
            2130968656, 2130968894, 2130968968, 2130969105, 2130969107, 2130969108, 2130969109, 2130969111, 2130969112,
            2130969453, 2130969470, 2130969478, 2130969534, 2130969535, 2130969683};
    /**
     * Read through styleableW2_0 to styleableW2_3.
     */
    public static int[] styleableW2 = new int[]{16842766, 2130968742, 2130969468, 2130969501};
    /**
     * Read through the styleableB3_ fields; its 11 entries run from 16843277 at index 0 to
     * 2130969746 at index 10.
     */
    public static int[] styleableB3 = new int[]{16843277, 2130968655, 2130968920, 2130968921, 2130968922, 2130968923,
            2130969386, 2130969442, 2130969744, 2130969745, 2130969746};
    /**
     * Read through styleableL3_0 to styleableL3_9, which cover all ten entries.
     */
    public static int[] styleableL3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969133, 2130969145,
            2130969146, 2130969153, 2130969154, 2130969159};
    public static int[] styleableW3 = new int[]{16843237, 2130968730, 2130968744, 2130968746, 2130968747, 2130968748,
            2130968749, 2130969453, 2130969470, 2130969478, 2130969525, 2130969534, 2130969535};
    /**
     * Read through the styleableX3_ fields; its last entry, 2130969721, is also entry 1 of
     * styleableK3 and the only entry of styleableU5.
     */
    public static int[] styleableX3 = new int[]{16843015, 2130968715, 2130968717, 2130968719, 2130968720, 2130968725,
            2130968736, 2130968751, 2130968985, 2130968992, 2130969721};
    public static int[] styleableI3 = new int[]{2130969526, 2130969527};
    public static int[] styleableJ3 = new int[]{2130968937, 2130968939, 2130968940, 2130968942, 2130969170};
    /**
     * Read through styleableK3_0 and styleableK3_1.
     */
    public static int[] styleableK3 = new int[]{2130968725, 2130969721};
    /**
     * Read through styleableN3_0 and styleableN3_1.
     */
    public static int[] styleableN3 = new int[]{2130969470, 2130969478};
    public static int[] styleableQ3 = new int[]{2130969644, 2130969645, 2130969646, 2130969647, 2130969701, 2130969702,
            2130969703};
    /**
     * Read through styleableR3_0 to styleableR3_2.
     */
    public static int[] styleableR3 = new int[]{16843958, 16844159, 2130969241};
    /**
     * Read through styleableV3_0 to styleableV3_2.
     */
    public static int[] styleableV3 = new int[]{16842804, 16844159, 2130969241};
    public static int[] styleableZ3 = new int[]{2130968655, 2130968779, 2130969162};
    /**
     * Read through styleableLowerA4_0 to styleableLowerA4_4.
     */
    public static int[] styleableLowerA4 = new int[]{2130969260, 2130969262, 2130969380, 2130969543, 2130969669};
    public static int[] styleableLowerG4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int[] styleableLowerH4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230,
            16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611,
            2130968624, 2130968870, 2130969111, 2130969112, 2130969388, 2130969484, 2130969691};
    public static int[] styleableLowerI4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056,
            16843057, 2130969434, 2130969536};
    public static int[] styleableLowerJ4 = new int[]{2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338};
    public static int[] styleableLowerK4 = new int[]{2130968628, 2130968947, 2130969370, 2130969372, 2130969415,
            2130969711};
    public static int[] styleableLowerL4 = new int[]{2130969391, 2130969394};
    public static int[] styleableLowerM4 = new int[]{2130968631, 2130968907, 2130969172, 2130969339, 2130969371,
            2130969489};
    public static int[] styleableLowerN4 = new int[]{2130968924, 2130969173};
    public static int[] styleableLowerO4 = new int[]{2130969585, 2130969586, 2130969587};
    public static int[] styleableLowerP4 = new int[]{16843093, 16843097, 16843173, 2130969263, 2130969470};
    public static int[] styleableLowerQ4 = new int[]{2130968612, 2130968655, 2130968968, 2130969131, 2130969132,
            2130969137, 2130969138, 2130969142, 2130969143, 2130969144, 2130969156, 2130969157, 2130969158, 2130969159,
            2130969167, 2130969325};
    public static int[] styleableLowerR4 = new int[]{2130969085, 2130969140, 2130969327, 2130969399, 2130969404,
            2130969406, 2130969470, 2130969478};
    public static int[] styleableLowerS4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968693, 2130968939,
            2130968940, 2130968958, 2130968968, 2130969085, 2130969132, 2130969134, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969155, 2130969157, 2130969159, 2130969160, 2130969325, 2130969470, 2130969478, 2130969537, 2130969538,
            2130969539, 2130969540, 2130969692};
    public static int[] styleableLowerT4 = new int[]{2130968776, 2130969584};
    public static int[] styleableLowerU4 = new int[]{2130968944, 2130968945, 2130968946, 2130969240, 2130969314,
            2130969322, 2130969376, 2130969384, 2130969395, 2130969693, 2130969694, 2130969695};
    public static int[] styleableLowerV4 = new int[]{16843126, 16843465, 2130969396};
    public static int[] styleableLowerW4 = new int[]{2130969522};
    public static int[] styleableLowerX4 = new int[]{16842972, 16843551, 2130969211, 2130969371, 2130969726};
    /**
     * Read through styleableLowerY4_0; its single id equals styleableW1[1].
     */
    public static int[] styleableLowerY4 = new int[]{2130969295};
    public static int[] styleableA4 = new int[]{2130969330, 2130969722};
    public static int[] styleableB4 = new int[]{2130969398, 2130969405};
    /**
     * Read at index 0 through styleableC4_0, which gives 16842948.
     */
    public static int[] styleableC4 = new int[]{16842948, 16842987, 16842993, 2130969023, 2130969024, 2130969025,
            2130969026, 2130969027, 2130969174, 2130969452, 2130969507, 2130969513};
    public static int[] styleableE4 = new int[]{2130969126};
    /**
     * Read through styleableF4_0.
     */
    public static int[] styleableF4 = new int[]{2130968685};
    public static int[] styleableH4 = new int[]{16842804, 16843087, 16843088, 2130968655, 2130968925, 2130968927,
            2130968968, 2130969077, 2130969093, 2130969380, 2130969534, 2130969535, 2130969667};
    public static int[] styleableI4 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968626, 2130968627, 2130968638, 2130968645, 2130968655, 2130968781, 2130968862, 2130968926, 2130969082,
            2130969085, 2130969093, 2130969113, 2130969171, 2130969438, 2130969439, 2130969461, 2130969462, 2130969463,
            2130969541, 2130969550, 2130969720, 2130969727};
    /**
     * Read through the styleableJ4_ fields, one per entry from 0 to 9.
     */
    public static int[] styleableJ4 = new int[]{2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968895,
            2130968896, 2130968897, 2130968898, 2130968899};
    public static int[] styleableU4 = new int[]{2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882,
            2130968883, 2130969470, 2130969478, 2130969534, 2130969535};
    /**
     * Read through styleableV4_2 to styleableV4_6; see styleableY for the five leading ids both
     * arrays share.
     */
    public static int[] styleableV4 = new int[]{16843039, 16843040, 16843840, 2130968655, 2130968680, 2130968888,
            2130969470, 2130969478};
    public static int[] styleableB5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969083,
            2130969084, 2130969165, 2130969166, 2130969331, 2130969641, 2130969642, 2130969643, 2130969648, 2130969649,
            2130969650, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969662, 2130969663, 2130969664,
            2130969697, 2130969698, 2130969699, 2130969704, 2130969705, 2130969706};
    public static int[] styleableC5 = new int[]{2130969504, 2130969505, 2130969506};
    /**
     * Read through the styleableD5_ fields, which cover all ten entries.
     */
    public static int[] styleableD5 = new int[]{16843039, 2130968610, 2130968629, 2130968652, 2130968655, 2130968656,
            2130968968, 2130969315, 2130969470, 2130969478};
    public static int[] styleableO5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969429};
    public static int[] styleableP5 = new int[]{16842960, 2130968868};
    /**
     * The same six values as styleableLowerH, in the same order, held in its own array object.
     */
    public static int[] styleableQ5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] styleableR5 = new int[]{16843161};
    public static int[] styleableS5 = new int[]{2130968928};
    public static int[] styleableT5 = new int[]{16843044, 16843045, 16843074, 2130969490, 2130969511, 2130969551,
            2130969552, 2130969554, 2130969651, 2130969652, 2130969653, 2130969696, 2130969708, 2130969709};
    /**
     * Holds only 2130969721, the last entry of styleableX3.
     */
    public static int[] styleableU5 = new int[]{2130969721};
    /**
     * Read through styleableV5_0 to styleableV5_2.
     */
    public static int[] styleableV5 = new int[]{16842754, 16842994, 16843087};
    /**
     * Read through the styleableZ5_ fields; see those fields for why an index here is not an
     * offset from the first id.
     */
    public static int[] styleableZ5 = new int[]{2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560,
            2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569,
            2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969578, 2130969579,
            2130969581, 2130969582, 2130969583};
    /**
     * 16 entries, so the highest valid index is 15, which holds 2130969637.
     */
    public static int[] styleableB6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969064, 2130969074, 2130969588, 2130969637};
    /**
     * Read through styleableP6_0.
     */
    public static int[] styleableP6 = new int[]{2130969632};
    /**
     * Read through the styleableR6_ fields; its 74 entries are in ascending order, from 16842766
     * at index 0 to 2130969549 at index 73.
     */
    public static int[] styleableR6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706,
            2130968707, 2130968708, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968908,
            2130968909, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981,
            2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968997,
            2130969087, 2130969088, 2130969089, 2130969090, 2130969096, 2130969097, 2130969098, 2130969099, 2130969410,
            2130969411, 2130969412, 2130969413, 2130969414, 2130969423, 2130969424, 2130969425, 2130969431, 2130969432,
            2130969433, 2130969470, 2130969478, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520,
            2130969521, 2130969547, 2130969548, 2130969549};
    /**
     * Read through styleableM7_0 to styleableM7_2.
     */
    public static int[] styleableM7 = new int[]{16842804, 2130968982, 2130968983};
    public static int[] styleableQ7 = new int[]{16842927, 16843072, 2130968716, 2130968789, 2130968790, 2130968871,
            2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130969259, 2130969261, 2130969316, 2130969325,
            2130969378, 2130969379, 2130969429, 2130969542, 2130969544, 2130969545, 2130969668, 2130969672, 2130969673,
            2130969674, 2130969675, 2130969676, 2130969677, 2130969679, 2130969680};
    public static int[] styleableR7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968655, 2130969487};
    public static int[] styleableS7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840};
    public static int[] styleableT7 = new int[]{16842960, 2130968644, 2130968865, 2130968866, 2130968963, 2130969173,
            2130969368, 2130969415, 2130969514, 2130969710, 2130969712};
    public static int[] styleableU7 = new int[]{2130968868, 2130969447, 2130969448, 2130969449, 2130969450};
    public static int[] styleableV7 = new int[]{16842752, 16842970, 2130969400, 2130969403, 2130969639};
    public static int[] styleableW7 = new int[]{16842964, 2130968655, 2130968656};
    /**
     * Holds only 16842948, which is also the first entry of styleableC4, styleableE1, styleableF1,
     * styleableH1 and styleableLowerM2.
     */
    public static int[] styleableX7 = new int[]{16842948};
    public static int[] styleableY7 = new int[]{16842960, 16842994, 16842995};
    /**
     * 29 entries in ascending order. 2130968871 is at index 3 here but at index 5 in styleableQ7,
     * so positions taken from one of these arrays cannot be reused on the other.
     */
    public static int[] styleableLowerA = new int[]
            {
                    2130968646, 2130968653, 2130968654, 2130968871, 2130968872, 2130968873, 2130968874,
                    2130968875, 2130968876, 2130968917, 2130968935, 2130968936, 2130968968, 2130969086, 2130969094,
                    2130969100, 2130969101, 2130969105, 2130969118, 2130969141, 2130969259, 2130969381, 2130969429,
                    2130969436, 2130969437, 2130969542, 2130969546, 2130969668, 2130969682
            };
}
