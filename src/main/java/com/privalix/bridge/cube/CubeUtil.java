/*
 * Converts between cube move notation and integer move ids, and between a 54-character facelet
 * string and corner and edge permutation and orientation arrays. Formula text goes through
 * parseFormula2Moves: it is split into tokens with bracket repeats expanded, rejoined without
 * brackets, and then scanned greedily into ids using the shared name table. toFaceCube and
 * reverseFaceCube read the same corner and edge facelet tables with the same orientation rule, so
 * for a valid state one undoes the other. All state is static and is built once when the class is
 * initialized.
 */
package com.privalix.bridge.cube;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CubeUtil {

    /**
     * Maps a move name to its id. Each of the 18 move groups takes three consecutive ids: quarter
     * turn is group*3, half turn is group*3+1 and inverse is group*3+2, so "R" is 3, "R2" is 4 and
     * "R'" is 5. The map is filled only in the static block below, and a lookup of any other
     * spelling returns null.
     */
    static Map<String, Integer> CubeMoveNameIndex = new HashMap<>();

    static {

        CubeMoveNameIndex.put("U", 0);
        CubeMoveNameIndex.put("U2", 1);
        // "U'2" is an alias of "U2" because an inverse half turn reaches the same state; every
        // group repeats this pattern.
        CubeMoveNameIndex.put("U'2", 1);
        CubeMoveNameIndex.put("U'", 2);

        CubeMoveNameIndex.put("R", 3);
        CubeMoveNameIndex.put("R2", 4);
        CubeMoveNameIndex.put("R'2", 4);
        CubeMoveNameIndex.put("R'", 5);

        CubeMoveNameIndex.put("F", 6);
        CubeMoveNameIndex.put("F2", 7);
        CubeMoveNameIndex.put("F'2", 7);
        CubeMoveNameIndex.put("F'", 8);

        CubeMoveNameIndex.put("D", 9);
        CubeMoveNameIndex.put("D2", 10);
        CubeMoveNameIndex.put("D'2", 10);
        CubeMoveNameIndex.put("D'", 11);

        CubeMoveNameIndex.put("L", 12);
        CubeMoveNameIndex.put("L2", 13);
        CubeMoveNameIndex.put("L'2", 13);
        CubeMoveNameIndex.put("L'", 14);

        CubeMoveNameIndex.put("B", 15);
        CubeMoveNameIndex.put("B2", 16);
        CubeMoveNameIndex.put("B'2", 16);
        CubeMoveNameIndex.put("B'", 17);

        CubeMoveNameIndex.put("x", 18);
        CubeMoveNameIndex.put("x2", 19);
        CubeMoveNameIndex.put("x'2", 19);
        CubeMoveNameIndex.put("x'", 20);

        CubeMoveNameIndex.put("y", 21);
        CubeMoveNameIndex.put("y2", 22);
        CubeMoveNameIndex.put("y'2", 22);
        CubeMoveNameIndex.put("y'", 23);

        CubeMoveNameIndex.put("z", 24);
        CubeMoveNameIndex.put("z2", 25);
        CubeMoveNameIndex.put("z'2", 25);
        CubeMoveNameIndex.put("z'", 26);

        CubeMoveNameIndex.put("E", 27);
        CubeMoveNameIndex.put("E2", 28);
        CubeMoveNameIndex.put("E'2", 28);
        CubeMoveNameIndex.put("E'", 29);

        CubeMoveNameIndex.put("M", 30);
        CubeMoveNameIndex.put("M2", 31);
        CubeMoveNameIndex.put("M'2", 31);
        CubeMoveNameIndex.put("M'", 32);

        CubeMoveNameIndex.put("S", 33);
        CubeMoveNameIndex.put("S2", 34);
        CubeMoveNameIndex.put("S'2", 34);
        CubeMoveNameIndex.put("S'", 35);

        CubeMoveNameIndex.put("u", 36);
        CubeMoveNameIndex.put("u2", 37);
        CubeMoveNameIndex.put("u'2", 37);
        CubeMoveNameIndex.put("u'", 38);

        CubeMoveNameIndex.put("r", 39);
        CubeMoveNameIndex.put("r2", 40);
        CubeMoveNameIndex.put("r'2", 40);
        CubeMoveNameIndex.put("r'", 41);

        CubeMoveNameIndex.put("f", 42);
        CubeMoveNameIndex.put("f2", 43);
        CubeMoveNameIndex.put("f'2", 43);
        CubeMoveNameIndex.put("f'", 44);

        CubeMoveNameIndex.put("d", 45);
        CubeMoveNameIndex.put("d2", 46);
        CubeMoveNameIndex.put("d'2", 46);
        CubeMoveNameIndex.put("d'", 47);

        CubeMoveNameIndex.put("l", 48);
        CubeMoveNameIndex.put("l2", 49);
        CubeMoveNameIndex.put("l'2", 49);
        CubeMoveNameIndex.put("l'", 50);

        CubeMoveNameIndex.put("b", 51);
        CubeMoveNameIndex.put("b2", 52);
        CubeMoveNameIndex.put("b'2", 52);
        CubeMoveNameIndex.put("b'", 53);

    }


    /**
     * Lists, for each of the 8 corner positions, the three facelet indices it occupies. Facelets
     * 0-8 are U, 9-17 R, 18-26 F, 27-35 D, 36-44 L and 45-53 B, so index/9 gives the face. The
     * order of the three entries defines orientation 0 for twist values.
     */
    static final byte[][] cornerFacelet = {
            {8, 9, 20},  /* URF */
            {6, 18, 38}, /* UFL */
            {0, 36, 47}, /* ULB */
            {2, 45, 11}, /* UBR */
            {29, 26, 15}, /* DFR */
            {27, 44, 24}, /* DLF */
            {33, 53, 42}, /* DBL */
            {35, 17, 51}  /* DRB */
    };

    /**
     * Lists the same for the 12 edges, with two facelets each; the first entry is the reference
     * for flip 0. The centers (4, 13, 22, 31, 40 and 49) appear in neither table.
     */
    static final byte[][] edgeFacelet = {
            {5, 10},   /* UR */
            {7, 19},   /* UF */
            {3, 37},   /* UL */
            {1, 46},   /* UB */
            {32, 16},  /* DR */
            {28, 25},  /* DF */
            {30, 43},  /* DL */
            {34, 52},  /* DB */
            {23, 12},  /* FR */
            {21, 41},  /* FL */
            {50, 39},  /* BL */
            {48, 14}   /* BR */
    };


    /**
     * Face ids, in the same U, R, F, D, L, B order as the faceLetters arrays below.
     */
    static final byte U = (byte) 0;
    static final byte R = (byte) 1;
    static final byte F = (byte) 2;
    static final byte D = (byte) 3;
    static final byte L = (byte) 4;
    static final byte B = (byte) 5;

    /**
     * Facelet ids, computed as face*9 plus the position 0-8 within the face, matching the indices
     * in the corner and edge tables.
     */
    static final byte U1 = (byte) 0;
    static final byte U2 = (byte) 1;
    static final byte U3 = (byte) 2;
    static final byte U4 = (byte) 3;
    static final byte U5 = (byte) 4;
    static final byte U6 = (byte) 5;
    static final byte U7 = (byte) 6;
    static final byte U8 = (byte) 7;
    static final byte U9 = (byte) 8;

    static final byte R1 = (byte) 9;
    static final byte R2 = (byte) 10;
    static final byte R3 = (byte) 11;
    static final byte R4 = (byte) 12;
    static final byte R5 = (byte) 13;
    static final byte R6 = (byte) 14;
    static final byte R7 = (byte) 15;
    static final byte R8 = (byte) 16;
    static final byte R9 = (byte) 17;

    static final byte F1 = (byte) 18;
    static final byte F2 = (byte) 19;
    static final byte F3 = (byte) 20;
    static final byte F4 = (byte) 21;
    static final byte F5 = (byte) 22;
    static final byte F6 = (byte) 23;
    static final byte F7 = (byte) 24;
    static final byte F8 = (byte) 25;
    static final byte F9 = (byte) 26;

    static final byte D1 = (byte) 27;
    static final byte D2 = (byte) 28;
    static final byte D3 = (byte) 29;
    static final byte D4 = (byte) 30;
    static final byte D5 = (byte) 31;
    static final byte D6 = (byte) 32;
    static final byte D7 = (byte) 33;
    static final byte D8 = (byte) 34;
    static final byte D9 = (byte) 35;

    static final byte L1 = (byte) 36;
    static final byte L2 = (byte) 37;
    static final byte L3 = (byte) 38;
    static final byte L4 = (byte) 39;
    static final byte L5 = (byte) 40;
    static final byte L6 = (byte) 41;
    static final byte L7 = (byte) 42;
    static final byte L8 = (byte) 43;
    static final byte L9 = (byte) 44;

    static final byte B1 = (byte) 45;
    static final byte B2 = (byte) 46;
    static final byte B3 = (byte) 47;
    static final byte B4 = (byte) 48;
    static final byte B5 = (byte) 49;
    static final byte B6 = (byte) 50;
    static final byte B7 = (byte) 51;
    static final byte B8 = (byte) 52;
    static final byte B9 = (byte) 53;


    /**
     * Face turn ids, computed as face*3 plus 0, 1 or 2; these are the same values
     * CubeMoveNameIndex gives to "U" through "B'".
     */
    static final byte Ux1 = (byte) 0;
    static final byte Ux2 = (byte) 1;
    static final byte Ux3 = (byte) 2;
    static final byte Rx1 = (byte) 3;
    static final byte Rx2 = (byte) 4;
    static final byte Rx3 = (byte) 5;
    static final byte Fx1 = (byte) 6;
    static final byte Fx2 = (byte) 7;
    static final byte Fx3 = (byte) 8;
    static final byte Dx1 = (byte) 9;
    static final byte Dx2 = (byte) 10;
    static final byte Dx3 = (byte) 11;
    static final byte Lx1 = (byte) 12;
    static final byte Lx2 = (byte) 13;
    static final byte Lx3 = (byte) 14;
    static final byte Bx1 = (byte) 15;
    static final byte Bx2 = (byte) 16;
    static final byte Bx3 = (byte) 17;

    /**
     * Builds an int whose lowest end - start bits are set by summing powers of two; start 3 and
     * end 8 give 1+2+4+8+16 = 31. A difference of zero or less yields 0, and at most 31 bits are
     * set, so the largest result is 0x7FFFFFFF.
     */
    public static int _generateHighZeroByteMask(int start, int end) {
        int diff = end - start;
        int mask = 0;

        // 为了避免溢出，检查 diff 的大小（假设最多到 31 位是安全操作）
        for (int i = 0; i < Math.min(diff, 31); i++) {
            // Math.pow returns a double, but for i below 31 it is an exact power of two, so the
            // cast loses nothing.
            mask += (int) Math.pow(2, i);
        }

        return mask;
    }



    /**
     * Splits a formula into one-character tokens and keeps "(" and ")" as tokens. A "'" is glued
     * onto the token before it, a bracket group followed by "'" is inverted, and one followed by
     * 2 or 3 is expanded, so "(R U)2" gives ["(", "R", "U", ")", "(", "R", "U", ")"]. A "2" or "3"
     * that does not follow ")" stays a token of its own.
     */
    public static List<String> formattingFormulaForCheck(String formulaStr) {
        // Spaces are stripped first, so "R U" and "RU" produce the same tokens; input made only of
        // spaces returns an empty list.
        formulaStr = formulaStr.replaceAll(" ", "");
        if (formulaStr.equals("")) {
            return new ArrayList<String>();
        }
        List<String> formulaTable = new ArrayList<String>();
        // Hold the 1-based positions in formulaTable of the last "(" and ")" seen. Only the most
        // recent pair is kept, so with nested groups a repeat copies the latest pair.
        int lastBracketLeft = 0;
        int lastBracketRight = 0;
        for (int i = 0; i < formulaStr.length(); i++) {
            String tempStr = formulaStr.substring(i, i + 1);
            String lastStr = null;
            if (i > 0) {
                lastStr = formulaTable.get(formulaTable.size() - 1);
            }
            String nextStr;
            if (i < formulaStr.length() - 1) {
                nextStr = formulaStr.substring(i + 1, i + 2);
            }

            if (tempStr.equals("(")) {
                // The size before adding, plus one, is the 1-based slot the "(" token will take,
                // because tempStr is still non-empty and is added at the bottom of the loop.
                lastBracketLeft = formulaTable.size() + 1;
            } else if (tempStr.equals(")")) {
                lastBracketRight = formulaTable.size() + 1;
            } else if (tempStr.equals("2")) {
                if (lastStr != null && lastStr.equals(")")) {
                    // Copies from the "(" token through the ")" token, brackets included. In "(R
                    // U)2", j runs from 0 to 3 and four tokens are appended, while the "2" itself
                    // is dropped.
                    for (int j = lastBracketLeft - 1; j < lastBracketRight; j++) {
                        formulaTable.add(formulaTable.get(j));
                    }
                    tempStr = "";
                }
            } else if (tempStr.equals("3")) {
                if (lastStr != null && lastStr.equals(")")) {
                    // Appends the group twice more, so it appears three times in total.
                    for (int k = 0; k < 2; k++) {
                        for (int j = lastBracketLeft - 1; j < lastBracketRight; j++) {
                            formulaTable.add(formulaTable.get(j));
                        }
                    }
                    tempStr = "";
                }
            } else if (tempStr.equals("'")) {
                // A "'" right after a group undoes it: its moves in reverse order, each turned the
                // other way and a half turn kept, so "(R U2)'" gives ["(", "U", "2", "R'", ")"].
                if (lastBracketRight > 0 && formulaTable.size() == lastBracketRight) {
                    List<String> inverse = new ArrayList<String>();
                    for (int j = lastBracketRight - 2; j >= lastBracketLeft; j--) {
                        String move = formulaTable.get(j);
                        if (move.equals("2") && j > lastBracketLeft) {
                            inverse.add(formulaTable.get(--j));
                            inverse.add(move);
                        } else {
                            inverse.add(move.endsWith("'") ? move.substring(0, move.length() - 1) : move + "'");
                        }
                    }
                    formulaTable.subList(lastBracketLeft, lastBracketRight - 1).clear();
                    formulaTable.addAll(lastBracketLeft, inverse);
                    continue;
                }
                // A "'" with nothing to attach to, or one following a lone "'" or any other
                // bracket, stops parsing and returns the tokens gathered so far.
                if (formulaTable.size() == 0 || formulaTable.get(formulaTable.size() - 1).equals("'") || formulaTable.get(formulaTable.size() - 1).equals(")") || formulaTable.get(formulaTable.size() - 1).equals("(")) {
                    return formulaTable;
                }
                // Otherwise the prime joins the previous move token, so "R'" becomes a single
                // token.
                formulaTable.set(formulaTable.size() - 1, formulaTable.get(formulaTable.size() - 1) + "'");
                tempStr = "";
            }
            if (!tempStr.equals("")) {
                formulaTable.add(tempStr);
            }
        }
        return formulaTable;
    }

    /**
     * Joins the tokens in order and skips bracket tokens, so the expanded example above becomes
     * "RURU".
     */
    public static String formulaTableToStr(List<String> formulaTable) {
        String formulaStr = "";
        for (int i = 0; i < formulaTable.size(); i++) {
            if (!formulaTable.get(i).equals("(") && !formulaTable.get(i).equals(")")) {
                formulaStr = formulaStr + formulaTable.get(i);
            }
        }
        return formulaStr;
    }


    /**
     * Runs the full path from formula text to move ids: split into tokens and expand repeats,
     * rejoin without brackets, then scan the string into ids.
     */
    public static List<Integer> parseFormula2Moves(String formulaStr) {
        List<String> formulaStrTable = formattingFormulaForCheck(formulaStr);
        String formulaStr2 = formulaTableToStr(formulaStrTable);
        List<Integer> moves = smartParseFormula2Moves(formulaStr2);
        return moves;
    }
    /**
     * Undoes toFaceCube: reads a 54-character facelet string of the letters U, R, F, D, L and B
     * and fills the caller's arrays. cPerm and twist need 8 entries, and ePerm and flip need 12.
     * For each position it tries every unused cubie at every orientation and keeps the first whose
     * colors all match, so a solved string gives identity permutations and zero orientations. If
     * no cubie matches, that position's entries keep whatever the caller's arrays already held.
     */
    public static  void reverseFaceCube( String faceCube, int[] cPerm, int[] twist, int[] ePerm, int[] flip){
        char faceLetters[] = new char[] {'U','R','F','D','L','B'};
        char facelet[] = faceCube.toCharArray();
        boolean[] c_f = new boolean [8];
        int ori, i, j, k;
        for (i = 0; i < 8; i++)
        {
            // The label lets a match leave both the cubie loop and the orientation loop at once
            // and move on to the next position.
            search:
            for (j = 0; j < 8; j++) {
                // c_f marks the cubies already assigned, so repeated colors in the input cannot
                // map two positions to the same cubie.
                if (c_f[j]) {
                    continue;
                }
                for (ori = 0; ori < 3; ori++) {

                    for (k = 0; k < 3; k++) {
                        // Checks the same relation toFaceCube writes: the facelet at offset (k +
                        // ori) % 3 of position i must show the face of facelet k of cubie j. A
                        // mismatch breaks early and leaves k below 3.
                        if (facelet[cornerFacelet[i][(k + ori) % 3]] != faceLetters[cornerFacelet[j][k] / 9]) {
                            break;
                        }
                    }
                    // k reaches 3 only when all three facelets matched.
                    if (k == 3) {
                        cPerm[i] = j;
                        twist[i] = ori;
                        c_f[j] = true;
                        break search;
                    }
                }
            }
        }
        // The edges repeat the corner search with two facelets and orientation 0 or 1, using a
        // fresh array of used flags.
        c_f = new boolean [12];
        for (i = 0; i < 12; i++)
        {
            search:
            for (j = 0; j < 12; j++) {
                if (c_f[j]) {
                    continue;
                }
                for (ori = 0; ori < 2; ori++) {

                    for (k = 0; k < 2; k++) {
                        if (facelet[edgeFacelet[i][(k + ori) % 2]] != faceLetters[edgeFacelet[j][k] / 9]) {
                            break;
                        }
                    }
                    if (k == 2) {
                        ePerm[i] = j;
                        flip[i] = ori;
                        c_f[j] = true;
                        break search;
                    }
                }
            }
        }
    }
    /**
     * Scans a notation string greedily into move ids. At each character that is not a space or
     * bracket, it tries a three-character name, then two, then one, and advances past whatever
     * matched. Characters that match nothing are skipped, so "RQU" gives [3, 0]. Near the end the
     * missing characters are "", so a final "R" matches as the two-character name "R" + "".
     */
    public static List<Integer> smartParseFormula2Moves(String formulaStr) {
        List<Integer> moves = new ArrayList<Integer>();
        Integer moveId = null;
        int i = 0;
        while (i < formulaStr.length()) {
            String tempStr = formulaStr.substring(i, i + 1); // 获取单个字符
            if (!tempStr.equals(" ") && !tempStr.equals("(") && !tempStr.equals(")")) {
                // 到达末尾时没有后续字符，用空串代替
                String nextStr = i + 2 <= formulaStr.length() ? formulaStr.substring(i + 1, i + 2) : ""; // 获取下一个字符
                String nextStr2 = i + 3 <= formulaStr.length() ? formulaStr.substring(i + 2, i + 3) : ""; // 获取下下一个字符
                // Three-character names are tried first so that "R'2" is read as one move, not as
                // "R'" followed by a stray "2".
                moveId = translateMoveNameWith3Char(tempStr, nextStr, nextStr2);
                if (moveId != null) {
                    moves.add(moveId);
                    i += 3; // 匹配到三个字符，指针前移三位
                } else {
                    moveId = translateMoveNameWith2Char(tempStr, nextStr);
                    if (moveId != null) {
                        moves.add(moveId);
                        i += 2; // 匹配到两个字符，指针前移两位
                    } else {
                        moveId = translateMoveNameWith1Char(tempStr);
                        if (moveId != null) {
                            moves.add(moveId);
                        }
                        // A lone digit reaching this point goes to translateMoveNameWith1Char,
                        // which returns the digit's own value as the id.
                        i += 1; // 无论单个字符是否匹配，指针前移一位
                    }
                }
            } else {
                i += 1; // 如果是空格或括号，直接移动指针跳过
            }
        }
        return moves;
    }

    /**
     * Builds the 54-character facelet string that reverseFaceCube reads. The arrays need 8 and 12
     * entries, with positions in range and orientations of 0-2 for corners and 0-1 for edges.
     * Identity permutations with zero orientations give nine U, then nine R, and so on.
     */
    public static String toFaceCube(int[] cPerm, int[] twist, int[] ePerm, int[] flip) {

        // Prints the input arrays to standard output on every call.
        System.out.println("toFaceCube");
        System.out.println("cPerm: " + Arrays.toString(cPerm));
        System.out.println("ePerm: " + Arrays.toString(ePerm));
        System.out.println("twist: " + Arrays.toString(twist));
        System.out.println("flip: " + Arrays.toString(flip));

        int i;
        char[] faceCube = new char[54];
        char[] faceLetters = new char[] {'U','R','F','D','L','B'};
        // Every facelet starts as its own face letter; the loops below never write the centers, so
        // the centers keep it.
        for (i = 0; i < 54; i++)
        {
            faceCube[i] = faceLetters[i/9];
        }
        // Position c shows the colors of cubie j rotated by ori. With cPerm[0] = 0 and twist[0] =
        // 1, facelet 9 gets U, facelet 20 gets R and facelet 8 gets F.
        for (byte c = 0; c < 8; c++)
        {
            int j = cPerm[c];
            int ori = twist[c];
            for (byte n = 0; n < 3; n++)
                faceCube[cornerFacelet[c][(n + ori) % 3]] = faceLetters[cornerFacelet[j][n] / 9];
        }
        // Edges follow the same rule with two facelets; flip 1 swaps which facelet shows which
        // color.
        for (byte e = 0; e < 12; e++)
        {
            int j = ePerm[e];
            int ori = flip[e];
            for (byte n = 0; n < 2; n++)
                faceCube[edgeFacelet[e][(n + ori) % 2]] = faceLetters[edgeFacelet[j][n]/9];
        }
        return new String(faceCube);
    }

    /**
     * A string that parses as an integer is returned as that number, so "5" maps to id 5. Anything
     * else is looked up in CubeMoveNameIndex and may come back null.
     */
    public static Integer translateMoveNameWith1Char(String moveName) {
        Integer move = null;
        try {
            move = Integer.parseInt(moveName);
        } catch (NumberFormatException e) {
            move = CubeMoveNameIndex.get(moveName);
        }
        return move;
    }

    /**
     * Returns null when either part is null or the name is unknown. A second character "3" is read
     * as a prime, so "R3" gives the id of "R'", which is 5; otherwise the two characters are
     * joined, so "R2" gives 4.
     */
    public static Integer translateMoveNameWith2Char(String moveName1, String moveName2) {
        if (moveName1 != null && moveName2 != null) {
            if (moveName2.equals("3")) {
                return CubeMoveNameIndex.get(moveName1.concat("'"));
            } else {
                return CubeMoveNameIndex.get(moveName1.concat(moveName2));
            }
        } else {
            return null;
        }
    }

    /**
     * Resolves two three-character shapes. A move followed by a prime and "3" maps to the plain
     * move, since three inverse quarter turns equal one forward turn. A known two-character name
     * followed by a digit is looked up as the first character plus that digit, so "R'2" gives
     * "R2", which is 4. Everything else returns null, and the caller falls back to shorter names.
     */
    public static Integer translateMoveNameWith3Char(String moveName1, String moveName2, String moveName3) {
        if (moveName1 != null && moveName2 != null) {
            Integer move = CubeMoveNameIndex.get(moveName1.concat(moveName2));
            if (moveName2.equals("'") && moveName3.equals("3")) {
                return CubeMoveNameIndex.get(moveName1); // 逆向转三次等于正向转一次
            } else if (move != null && moveName3.matches("\\d+")) {
                return CubeMoveNameIndex.get(moveName1.concat(moveName3)); // 处理特殊移动
            }
        }
        return null;
    }

}
