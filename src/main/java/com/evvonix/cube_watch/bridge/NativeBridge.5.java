/*
 * Fills the four "C" placeholders in a cube-state string with face letters from the cycle R, F, B,
 * L, and optionally swaps a fixed pair of characters after each placeholder is filled. Codes 1 to
 * 4 at list positions 0 and 1 pick R, F, B or L directly. The letter for position 2 comes only
 * from how those first two letters relate in the cycle. Position 3 gets whatever letters of RFBL
 * are still unused. Three local strings carry state through the loop: every letter written, the
 * first two letters, and the shrinking pool of unused letters.
 */
package com.evvonix.cube_watch.bridge;

import android.util.Log;
import com.privalix.bridge.BleModuleBridge;
import java.util.List;

/**
 * Extends BleModuleBridge and adds only a private static string helper, so it keeps no instance
 * state of its own.
 */
public class NativeBridge extends BleModuleBridge {

    // Replaces the four "C" placeholders in the state string with face letters derived from the
    // given codes, optionally swapping the matching sticker pair for each position.
    private static String replaceCenterEdge(List<Integer> state, String beforState, int tof1, int tof2, int tof3, int tof4) {
        // Records every letter written, in order, including the pool remainder written at position
        // 3. It is read by the adjacent-pair rule at position 2 and by the log line at the end.
        String lastStr = "";
        // Pool of unused face letters; each assignment removes its letter. Example: if R, F and L
        // are placed, "B" is left for position 3. Removing a letter that is already gone changes
        // nothing, so repeated letters leave more than one letter in the pool.
        String otherRots = "RFBL";
        // Collects only the letters chosen at positions 0 and 1. Its two-letter value decides
        // which rule derives the letter for position 2.
        String lastrot = "";
        // Works on a copy of the reference; Strings are immutable, so the caller's beforState is
        // never changed.
        String afterState = beforState;
        // Reads exactly the first four list entries; a shorter list makes state.get throw
        // IndexOutOfBoundsException, and a null entry throws NullPointerException when unboxed to
        // int.
        for (int j = 0; j < 4; j++) {
            int a = state.get(j);
            // The code value only gates positions 2 and 3, because their letters are derived, not
            // looked up. A value outside 1 to 4 at any position falls to default: that placeholder
            // is left unfilled, nothing is appended and no swap happens.
            switch (a) {
                case 1:
                    // The inner switch on j picks the role of the position; only positions 0 and 1
                    // use the code value to choose the letter.
                    switch (j) {
                        case 0:
                            // replaceFirst takes a regular expression, and "C" matches a literal
                            // C. It fills the leftmost remaining placeholder, so the four
                            // positions map to placeholders in their order in the string. If no C
                            // is left, the string comes back unchanged.
                            afterState = afterState.replaceFirst("C", "R");
                            lastStr += "R";
                            lastrot += "R";
                            // Takes R out of the pool so position 3 cannot receive it again.
                            otherRots = otherRots.replace("R", "");

                            // Only the exact value 1 triggers the swap. It runs after this
                            // position's replacement, so later replaceFirst calls search the
                            // swapped string; a C moved by the swap changes which placeholder gets
                            // filled next.
                            if (tof1 == 1){
                                afterState = swapCharacters(afterState, 16, 32);
                            }
                            break;
                        case 1:
                            // Position 1 with code 1 repeats position 0's handling but is tied to
                            // the index pair 25 and 28 and the flag tof2.
                            afterState = afterState.replaceFirst("C", "R");
                            lastStr += "R";
                            lastrot += "R";
                            otherRots = otherRots.replace("R", "");

                            if (tof2 == 1){
                                afterState = swapCharacters(afterState, 25, 28);
                            }
                            break;
                        case 2:

                            // Tests whether lastrot is two consecutive letters of the cycle R, F,
                            // B, L, R: "RF", "FB", "BL" or "LR". This branch and the two below
                            // need positions 0 and 1 both to have codes 1 to 4, so that lastrot
                            // holds two letters before substring(1, 2) is called.
                            if ("RFBLR".contains(lastrot)) {
                                // lastStr holds the same two letters as lastrot at this point, so
                                // this reads the second letter. It writes the letter two steps on
                                // in the cycle, which is its opposite: R gives B, B gives R, L
                                // gives F, F gives L. Example: "RF" gives L, and the pool keeps
                                // only B for position 3.
                                switch (lastStr.substring(1, 2)) {
                                    case "R":
                                        afterState = afterState.replaceFirst("C", "B");
                                        lastStr += "B";
                                        otherRots = otherRots.replace("B", "");
                                        break;
                                    case "B":
                                        afterState = afterState.replaceFirst("C", "R");
                                        lastStr += "R";
                                        otherRots = otherRots.replace("R", "");
                                        break;
                                    case "L":
                                        afterState = afterState.replaceFirst("C", "F");
                                        lastStr += "F";
                                        otherRots = otherRots.replace("F", "");
                                        break;
                                    case "F":
                                        afterState = afterState.replaceFirst("C", "L");
                                        lastStr += "L";
                                        otherRots = otherRots.replace("L", "");
                                        break;
                                }
                            } else {
                                // Reverses the pair to catch backward neighbours such as "FR",
                                // "BF", "LB" and "RL".
                                String or = lastrot.substring(1, 2) + lastrot.substring(0, 1);
                                if ("RFBLR".contains(or)) {
                                    // For a backward pair, writes the letter that follows the
                                    // first letter in the cycle: R gives F, F gives B, B gives L,
                                    // L gives R. Example: "FR" gives B, and the pool keeps L.
                                    switch (lastrot.substring(0, 1)) {
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                } else {
                                    // Reached when the two letters are opposites ("RB", "FL") or
                                    // the same letter. Writes the letter that follows the second
                                    // letter: L gives R, R gives F, B gives L, F gives B. Example:
                                    // "RB" gives L, and the pool keeps F.
                                    switch (lastrot.substring(1, 2)) {
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                }
                            }

                            // The third pair, 30 and 43, is used only for position 2 and only when
                            // tof3 is 1.
                            if (tof3 == 1){
                                afterState = swapCharacters(afterState, 30, 43);
                            }
                            break;
                        case 3:
                            // Inserts the whole pool, not a single letter. At most three removals
                            // are made from four letters, so the pool is never empty. Example:
                            // "RR" at positions 0 and 1 gives F at position 2, which leaves "BL",
                            // so two letters replace one C and every later index shifts.
                            afterState = afterState.replaceFirst("C", otherRots);
                            // Adds the pool remainder to the record of written letters; only the
                            // log line reads it afterwards.
                            lastStr += otherRots;

                            // Position 3's swap of 34 and 52 runs after the pool has been
                            // inserted, so a multi-letter pool moves which characters sit at those
                            // indices.
                            if (tof4 == 1){
                                afterState = swapCharacters(afterState, 34, 52);
                            }
                            break;
                        default:
                            break;
                    };break;
                // Code 2 selects F at positions 0 and 1. At positions 2 and 3 this block is the
                // same as the code 1 block, so only the first two codes affect the result.
                case 2:
                    switch (j) {
                        case 0:
                            // F fills the leftmost remaining placeholder and is taken out of the
                            // pool.
                            afterState = afterState.replaceFirst("C", "F");
                            lastStr += "F";
                            lastrot += "F";
                            otherRots = otherRots.replace("F", "");

                            // Same swap rule as under code 1: index pair 16 and 32, applied only
                            // after position 0 is filled.
                            if (tof1 == 1){
                                afterState = swapCharacters(afterState, 16, 32);
                            }
                            break;
                        case 1:
                            // Position 1 with code 2 also writes F. If position 0 already used F,
                            // the pool keeps both of the other letters that nothing else removes.
                            afterState = afterState.replaceFirst("C", "F");
                            lastStr += "F";
                            lastrot += "F";
                            otherRots = otherRots.replace("F", "");

                            if (tof2 == 1){
                                afterState = swapCharacters(afterState, 25, 28);
                            }
                            break;
                        case 2:
                            if ("RFBLR".contains(lastrot)) {
                                // Adjacent pair rule again. Example: "LR" gives B (opposite of R),
                                // and the pool keeps F.
                                switch (lastStr.substring(1, 2)) {
                                    case "R":
                                        afterState = afterState.replaceFirst("C", "B");
                                        lastStr += "B";
                                        otherRots = otherRots.replace("B", "");
                                        break;
                                    case "B":
                                        afterState = afterState.replaceFirst("C", "R");
                                        lastStr += "R";
                                        otherRots = otherRots.replace("R", "");
                                        break;
                                    case "L":
                                        afterState = afterState.replaceFirst("C", "F");
                                        lastStr += "F";
                                        otherRots = otherRots.replace("F", "");
                                        break;
                                    case "F":
                                        afterState = afterState.replaceFirst("C", "L");
                                        lastStr += "L";
                                        otherRots = otherRots.replace("L", "");
                                        break;
                                }
                            } else {
                                // Example of the backward rule: "BF" reverses to "FB", which is
                                // adjacent, so the first letter B gives L and the pool keeps R.
                                String or = lastrot.substring(1, 2) + lastrot.substring(0, 1);
                                if ("RFBLR".contains(or)) {
                                    switch (lastrot.substring(0, 1)) {
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                } else {
                                    // Example of the remaining rule: "FL" are opposites, so the
                                    // second letter L gives R and the pool keeps B.
                                    switch (lastrot.substring(1, 2)) {
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                }
                            }

                            // Swap for position 2 under code 2, the same 30 and 43 pair as under
                            // code 1.
                            if (tof3 == 1){
                                afterState = swapCharacters(afterState, 30, 43);
                            }
                            break;
                        case 3:
                            // The pool remainder fills position 3 whatever the code value, as long
                            // as that value is 1 to 4.
                            afterState = afterState.replaceFirst("C", otherRots);
                            lastStr += otherRots;

                            if (tof4 == 1){
                                afterState = swapCharacters(afterState, 34, 52);
                            }
                            break;
                        default:
                            break;
                    };break;
                // Code 3 selects B at positions 0 and 1 and otherwise follows the same position 2
                // and 3 rules.
                case 3:
                    switch (j) {
                        case 0:
                            // B is written and removed from the pool; a second B at position 1
                            // leaves the pool one letter larger at the end.
                            afterState = afterState.replaceFirst("C", "B");
                            lastStr += "B";
                            lastrot += "B";
                            otherRots = otherRots.replace("B", "");

                            // Position 0 swap, gated on tof1 as in the other code blocks.
                            if (tof1 == 1){
                                afterState = swapCharacters(afterState, 16, 32);
                            }
                            break;
                        case 1:
                            // Position 1 with code 3 writes B, followed by the 25 and 28 swap when
                            // tof2 is 1.
                            afterState = afterState.replaceFirst("C", "B");
                            lastStr += "B";
                            lastrot += "B";
                            otherRots = otherRots.replace("B", "");

                            if (tof2 == 1){
                                afterState = swapCharacters(afterState, 25, 28);
                            }
                            break;
                        case 2:
                            if ("RFBLR".contains(lastrot)) {
                                // Example: "BL" is adjacent, so the second letter L gives F, and
                                // the pool keeps R.
                                switch (lastStr.substring(1, 2)) {
                                    case "R":
                                        afterState = afterState.replaceFirst("C", "B");
                                        lastStr += "B";
                                        otherRots = otherRots.replace("B", "");
                                        break;
                                    case "B":
                                        afterState = afterState.replaceFirst("C", "R");
                                        lastStr += "R";
                                        otherRots = otherRots.replace("R", "");
                                        break;
                                    case "L":
                                        afterState = afterState.replaceFirst("C", "F");
                                        lastStr += "F";
                                        otherRots = otherRots.replace("F", "");
                                        break;
                                    case "F":
                                        afterState = afterState.replaceFirst("C", "L");
                                        lastStr += "L";
                                        otherRots = otherRots.replace("L", "");
                                        break;
                                }
                            } else {
                                // Example: "LB" reverses to "BL", so the first letter L gives R,
                                // and the pool keeps F.
                                String or = lastrot.substring(1, 2) + lastrot.substring(0, 1);
                                if ("RFBLR".contains(or)) {
                                    switch (lastrot.substring(0, 1)) {
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                } else {
                                    // Example: "BR" is neither a forward nor a backward neighbour
                                    // pair, so the second letter R gives F, and the pool keeps L.
                                    switch (lastrot.substring(1, 2)) {
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                }
                            }

                            // Position 2 swap under code 3.
                            if (tof3 == 1){
                                afterState = swapCharacters(afterState, 30, 43);
                            }
                            break;
                        case 3:
                            // The pool remainder goes into the next C, with the same multi-letter
                            // effect when letters repeated.
                            afterState = afterState.replaceFirst("C", otherRots);
                            lastStr += otherRots;

                            if (tof4 == 1){
                                afterState = swapCharacters(afterState, 34, 52);
                            }
                            break;
                        default:
                            break;
                    };break;
                // Code 4 selects L at positions 0 and 1; the rest matches the other code blocks.
                case 4:
                    switch (j) {
                        case 0:
                            // L is written and removed from the pool.
                            afterState = afterState.replaceFirst("C", "L");
                            lastStr += "L";
                            lastrot += "L";
                            otherRots = otherRots.replace("L", "");

                            if (tof1 == 1){
                                afterState = swapCharacters(afterState, 16, 32);
                            }
                            break;
                        case 1:
                            // Position 1 with code 4 writes L; "LL" across positions 0 and 1 leads
                            // to the remaining rule below.
                            afterState = afterState.replaceFirst("C", "L");
                            lastStr += "L";
                            lastrot += "L";
                            otherRots = otherRots.replace("L", "");

                            if (tof2 == 1){
                                afterState = swapCharacters(afterState, 25, 28);
                            }
                            break;
                        case 2:
                            if ("RFBLR".contains(lastrot)) {
                                // Example: "FB" is adjacent, so the second letter B gives R, and
                                // the pool keeps L.
                                switch (lastStr.substring(1, 2)) {
                                    case "R":
                                        afterState = afterState.replaceFirst("C", "B");
                                        lastStr += "B";
                                        otherRots = otherRots.replace("B", "");
                                        break;
                                    case "B":
                                        afterState = afterState.replaceFirst("C", "R");
                                        lastStr += "R";
                                        otherRots = otherRots.replace("R", "");
                                        break;
                                    case "L":
                                        afterState = afterState.replaceFirst("C", "F");
                                        lastStr += "F";
                                        otherRots = otherRots.replace("F", "");
                                        break;
                                    case "F":
                                        afterState = afterState.replaceFirst("C", "L");
                                        lastStr += "L";
                                        otherRots = otherRots.replace("L", "");
                                        break;
                                }
                            } else {
                                // Example: "RL" reverses to "LR", so the first letter R gives F,
                                // and the pool keeps B.
                                String or = lastrot.substring(1, 2) + lastrot.substring(0, 1);
                                if ("RFBLR".contains(or)) {
                                    switch (lastrot.substring(0, 1)) {
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                } else {
                                    // Example: "LL" matches neither pair test, so the second L
                                    // gives R and the pool keeps "FB", which position 3 then
                                    // inserts as two letters.
                                    switch (lastrot.substring(1, 2)) {
                                        case "L":
                                            afterState = afterState.replaceFirst("C", "R");
                                            lastStr += "R";
                                            otherRots = otherRots.replace("R", "");
                                            break;
                                        case "R":
                                            afterState = afterState.replaceFirst("C", "F");
                                            lastStr += "F";
                                            otherRots = otherRots.replace("F", "");
                                            break;
                                        case "B":
                                            afterState = afterState.replaceFirst("C", "L");
                                            lastStr += "L";
                                            otherRots = otherRots.replace("L", "");
                                            break;
                                        case "F":
                                            afterState = afterState.replaceFirst("C", "B");
                                            lastStr += "B";
                                            otherRots = otherRots.replace("B", "");
                                            break;
                                    }
                                }
                            }

                            // Position 2 swap under code 4.
                            if (tof3 == 1){
                                afterState = swapCharacters(afterState, 30, 43);
                            }
                            break;
                        case 3:
                            // The pool remainder fills position 3.
                            afterState = afterState.replaceFirst("C", otherRots);
                            lastStr += otherRots;

                            // Final optional swap; nothing is done to the string after this apart
                            // from returning it.
                            if (tof4 == 1){
                                afterState = swapCharacters(afterState, 34, 52);
                            }
                            break;
                        default:
                            break;
                    };break;
                // A code outside 1 to 4 skips the position entirely, so a C can stay in the
                // returned string.
                default:
                    break;
            }
        }
        // Logs at error level with tag "xxx" on every call, showing the first two letters and all
        // written letters, for example "RF RFLB".
        Log.e("xxx", "****************:" + lastrot + " " + lastStr);
        // Returns the filled and possibly swapped copy; the input string is unchanged.
        return  afterState;
    }

}
