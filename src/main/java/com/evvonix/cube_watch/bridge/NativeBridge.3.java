/*
 * Chooses a starting cube state for a named PLL case and asks a solver for the moves from it to a
 * caller-supplied destination state. Each call builds a fresh list of 54-character facelet strings
 * for the requested case in a string switch and passes it to randomFindDestFacelet to get one
 * string. That string and the destination are put into a small JSON object and passed to
 * solver_to_dest. The solver's reply and the chosen string are returned together in a two-element
 * array. The only shared state is whatever getCubeNativeBridge() reports from the inherited
 * bridge, which must be non-null for any work to happen.
 */
package com.evvonix.cube_watch.bridge;

import android.util.Log;
import com.privalix.bridge.BleModuleBridge;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/*
 * Builds the facelet candidates for a PLL case, picks one at random, and asks the
 * solver for the solution toward the destination.
 */
public class NativeBridge extends BleModuleBridge {

    /**
     * Returns {solverInfo, facelet}, or null when the inherited bridge reports no native bridge.
     * The state sent to the solver depends on pllName: recognised names map to a candidate list in
     * the switch, and any other non-null name reaches the default branch, leaving facelet at its
     * initial value. A null pllName is not caught here, because a Java switch on a String calls
     * hashCode on it and so throws NullPointerException. destFacelet is never read or checked
     * until it is placed into the solver request.
     */
    private String[] pllFormula(String destFacelet, String pllName) {
        // Early exit before any list is built or the solver is called, so callers must handle a
        // null array and not just null elements inside it.
        if (getCubeNativeBridge() == null) return null;
        // The list is local and created anew on every call, so candidates from earlier calls or
        // other cases never build up; each case only sees the strings it adds below.
        List<String> pllFaceLetsArr = new ArrayList<String>();

        Random r = new Random();
        // Stays empty when the PLL name is unknown.
        String facelet = "";
        // String switch with exact, case-sensitive matching: "PLL_1" or "pll_01" would fall to
        // default. Every matched case follows the same pattern: fill the list, store
        // randomFindDestFacelet's result in facelet, then break.
        switch (pllName) {
            // pll_1 adds sixteen candidate strings, each 54 characters long, before one of them is
            // chosen.
            case "pll_1":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLRFFFFFFFRFDDDDDDDDDLLLLLLLFLBBBBBBBBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRFFFFFFFLFLDDDDDDDDDLLLLLLBBBBBBBBBRLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFLFFFFFFBBBDDDDDDDDDLLLLLLRLRBBBBBBFRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBBFFFFFFRLRDDDDDDDDDLLLLLLFRFBBBBBBLFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRRFFFFFFFBFDDDDDDDDDLLLLLLLFLBBBBBBBLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBFFFFFFFLFLDDDDDDDDDLLLLLLBLBBBBBBBRRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFLFFFFFFBLBDDDDDDDDDLLLLLLRRRBBBBBBFBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLBFFFFFFRRRDDDDDDDDDLLLLLLFBFBBBBBBLFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBRFFFFFFFFFDDDDDDDDDLLLLLLLRLBBBBBBBLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFFFFFFFFLRLDDDDDDDDDLLLLLLBLBBBBBBBRBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRLFFFFFFBLBDDDDDDDDDLLLLLLRBRBBBBBBFFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLBFFFFFFRBRDDDDDDDDDLLLLLLFFFBBBBBBLRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBRFFFFFFFRFDDDDDDDDDLLLLLLLLLBBBBBBBFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRFFFFFFFLLLDDDDDDDDDLLLLLLBFBBBBBBBRBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLLFFFFFFBFBDDDDDDDDDLLLLLLRBRBBBBBBFRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFRBRDDDDDDDDDLLLLLLFRFBBBBBBLLL");
                // Whatever randomFindDestFacelet returns for this list becomes the state sent to
                // the solver. The break that follows matters: without it control would fall into
                // pll_2, add that case's strings to the same list and overwrite facelet with a
                // second pick.
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_2 also supplies sixteen 54-character candidates, picked from in the same way as
            // pll_1.
            case "pll_2":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFRBRDDDDDDDDDLLLLLLFRFBBBBBBLLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLFFFFFFFLRLDDDDDDDDDLLLLLLBBBBBBBBBRFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRLFFFFFFBBBDDDDDDDDDLLLLLLRFRBBBBBBFLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBBFFFFFFRFRDDDDDDDDDLLLLLLFLFBBBBBBLRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRRFFFFFFFLFDDDDDDDDDLLLLLLLBLBBBBBBBFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLFFFFFFFLBLDDDDDDDDDLLLLLLBFBBBBBBBRRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBLFFFFFFBFBDDDDDDDDDLLLLLLRRRBBBBBBFLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFRRRDDDDDDDDDLLLLLLFLFBBBBBBLBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLRFFFFFFFFFDDDDDDDDDLLLLLLLBLBBBBBBBRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFFFFFFFFLBLDDDDDDDDDLLLLLLBRBBBBBBBRLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBLFFFFFFBRBDDDDDDDDDLLLLLLRLRBBBBBBFFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRBFFFFFFRLRDDDDDDDDDLLLLLLFFFBBBBBBLBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFRFFFFFFFBFDDDDDDDDDLLLLLLLLLBBBBBBBRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBFFFFFFFLLLDDDDDDDDDLLLLLLBRBBBBBBBRFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLLFFFFFFBRBDDDDDDDDDLLLLLLRFRBBBBBBFBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRBFFFFFFRFRDDDDDDDDDLLLLLLFBFBBBBBBLLL");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_3 is one of the short lists with only four candidates. Example: if the first
            // string is returned, the solver receives
            // {"facelets":"UUUUUUUUURRRRRRRLRFFFFFFFBFDDDDDDDDDLLLLLLLRLBBBBBBBFB","dest":"…"}
            // with destFacelet in the dest field.
            case "pll_3":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLRFFFFFFFBFDDDDDDDDDLLLLLLLRLBBBBBBBFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBFFFFFFFLRLDDDDDDDDDLLLLLLBFBBBBBBBRLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRLFFFFFFBFBDDDDDDDDDLLLLLLRLRBBBBBBFBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFRLRDDDDDDDDDLLLLLLFBFBBBBBBLRL");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_4 offers eight candidates, half the count of most other cases, so each string is
            // returned from a list of eight entries.
            case "pll_4":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFRFFFFFFFRFDDDDDDDDDLLLLLLLBLBBBBBBBLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRFFFFFFFLBLDDDDDDDDDLLLLLLBLBBBBBBBRFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBLFFFFFFBLBDDDDDDDDDLLLLLLRFRBBBBBBFRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLBFFFFFFRFRDDDDDDDDDLLLLLLFRFBBBBBBLBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBRFFFFFFFLFDDDDDDDDDLLLLLLLFLBBBBBBBRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLFFFFFFFLFLDDDDDDDDDLLLLLLBRBBBBBBBRBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFLFFFFFFBRBDDDDDDDDDLLLLLLRBRBBBBBBFLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRBFFFFFFRBRDDDDDDDDDLLLLLLFLFBBBBBBLFL");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_5 lists sixteen 54-character candidates in the same layout as the other cases,
            // then hands the whole list to randomFindDestFacelet.
            case "pll_5":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRRFFFFFFLFLDDDDDDDDDLLLLLLRLBBBBBBBBBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFLFFFFFFRLBDDDDDDDDDLLLLLLBBFBBBBBBFRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLBFFFFFFBBFDDDDDDDDDLLLLLLFRRBBBBBBLFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBFFFFFFFFRRDDDDDDDDDLLLLLLLFLBBBBBBRLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRLFFFFFFLFFDDDDDDDDDLLLLLLBLBBBBBBBFBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFFFFFFFFBLBDDDDDDDDDLLLLLLFBRBBBBBBRRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLBFFFFFFFBRDDDDDDDDDLLLLLLRRLBBBBBBLFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBRFFFFFFRRLDDDDDDDDDLLLLLLLFFBBBBBBBLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRFFFFFFFFFBDDDDDDDDDLLLLLLBLLBBBBBBRBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFBFFFFFFBLLDDDDDDDDDLLLLLLRBRBBBBBBLRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLLFFFFFFRBRDDDDDDDDDLLLLLLLRFBBBBBBFFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBRFFFFFFLRFDDDDDDDDDLLLLLLFFBBBBBBBBLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRFFFFFFFBFLDDDDDDDDDLLLLLLLLRBBBBBBRBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFLFFFFFFLLRDDDDDDDDDLLLLLLRBBBBBBBBFRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLRFFFFFFRBBDDDDDDDDDLLLLLLFRFBBBBBBBFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBBFFFFFFFRFDDDDDDDDDLLLLLLBFLBBBBBBLLR");
                pllFaceLetsArr.add("");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_6 supplies sixteen candidates, filled and picked from exactly as in pll_1.
            case "pll_6":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRRFFFFFFRFBDDDDDDDDDLLLLLLFLFBBBBBBBBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFBFFFFFFFLFDDDDDDDDDLLLLLLBBLBBBBBBLRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLFFFFFFFBBLDDDDDDDDDLLLLLLLRRBBBBBBRFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBLFFFFFFLRRDDDDDDDDDLLLLLLRFBBBBBBBFLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRBFFFFFFBFFDDDDDDDDDLLLLLLFLRBBBBBBLBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFFFFFFFFFLRDDDDDDDDDLLLLLLLBLBBBBBBRRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLRFFFFFFLBLDDDDDDDDDLLLLLLRRBBBBBBBBFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBLFFFFFFRRBDDDDDDDDDLLLLLLBFFBBBBBBFLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRBFFFFFFFFRDDDDDDDDDLLLLLLRLLBBBBBBLBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFRFFFFFFRLLDDDDDDDDDLLLLLLLBFBBBBBBBRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLLFFFFFFLBFDDDDDDDDDLLLLLLBRBBBBBBBFFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBFFFFFFFBRBDDDDDDDDDLLLLLLFFRBBBBBBRLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRLFFFFFFRFRDDDDDDDDDLLLLLLLLFBBBBBBFBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFRFFFFFFLLFDDDDDDDDDLLLLLLFBBBBBBBBBRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLFFFFFFFFBBDDDDDDDDDLLLLLLBRLBBBBBBRFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBBFFFFFFBRLDDDDDDDDDLLLLLLRFRBBBBBBLLF");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_7 is one of the eight-candidate cases, like pll_4.
            case "pll_7":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRFFFFFFFLFRDDDDDDDDDLLLLLLFLBBBBBBBRBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFRFFFFFFFLBDDDDDDDDDLLLLLLRBLBBBBBBBRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLBFFFFFFRBLDDDDDDDDDLLLLLLBRFBBBBBBLFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBLFFFFFFBRFDDDDDDDDDLLLLLLLFRBBBBBBFLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRBFFFFFFRFLDDDDDDDDDLLLLLLBLFBBBBBBLBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFLFFFFFFBLFDDDDDDDDDLLLLLLLBRBBBBBBFRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLFFFFFFFLBRDDDDDDDDDLLLLLLFRBBBBBBBRFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBRFFFFFFFRBDDDDDDDDDLLLLLLRFLBBBBBBBLF");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_8 supplies sixteen candidates; the list starts empty because it was created at
            // the top of this call.
            case "pll_8":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLRFFFFFFLFFDDDDDDDDDLLLLLLFRBBBBBBBBBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFFFFFFFFFRBDDDDDDDDDLLLLLLBBLBBBBBBRLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRBFFFFFFBBLDDDDDDDDDLLLLLLRLRBBBBBBLFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBLFFFFFFRLRDDDDDDDDDLLLLLLLFFBBBBBBFRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRBFFFFFFFBFDDDDDDDDDLLLLLLBLLBBBBBBLFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBFFFFFFFBLLDDDDDDDDDLLLLLLLFRBBBBBBRRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLLFFFFFFLFRDDDDDDDDDLLLLLLRRBBBBBBBFBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFRFFFFFFRRBDDDDDDDDDLLLLLLFBFBBBBBBBLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLFFFFFFFFFRDDDDDDDDDLLLLLLLRLBBBBBBRBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFRFFFFFFLRLDDDDDDDDDLLLLLLRBBBBBBBBBLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRLFFFFFFRBBDDDDDDDDDLLLLLLBLFBBBBBBFFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBBFFFFFFBLFDDDDDDDDDLLLLLLFFRBBBBBBLRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRRFFFFFFRBLDDDDDDDDDLLLLLLLLFBBBBBBBFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBLFFFFFFLLFDDDDDDDDDLLLLLLBFBBBBBBBFRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLFFFFFFFBFBDDDDDDDDDLLLLLLFRRBBBBBBRBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFFRRDDDDDDDDDLLLLLLRBLBBBBBBLLF");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_9 supplies sixteen candidates, followed by the same pick-and-break pattern.
            case "pll_9":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRRFFFFFFLBFDDDDDDDDDLLLLLLFLBBBBBBBBFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBFFFFFFFFLBDDDDDDDDDLLLLLLBFLBBBBBBRRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLBFFFFFFBFLDDDDDDDDDLLLLLLRRRBBBBBBLBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFLFFFFFFRRRDDDDDDDDDLLLLLLLBFBBBBBBFLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLBFFFFFFFFFDDDDDDDDDLLLLLLBRLBBBBBBLBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFFFFFFFFBRLDDDDDDDDDLLLLLLLBRBBBBBBRLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRLFFFFFFLBRDDDDDDDDDLLLLLLRLBBBBBBBFFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBRFFFFFFRLBDDDDDDDDDLLLLLLFFFBBBBBBBRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRFFFFFFFFBRDDDDDDDDDLLLLLLLLLBBBBBBRFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBRFFFFFFLLLDDDDDDDDDLLLLLLRFBBBBBBBBRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLLFFFFFFRFBDDDDDDDDDLLLLLLBRFBBBBBBFBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFBFFFFFFBRFDDDDDDDDDLLLLLLFBRBBBBBBLLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLRFFFFFFRFLDDDDDDDDDLLLLLLLRFBBBBBBBBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFLFFFFFFLRFDDDDDDDDDLLLLLLBBBBBBBBBFLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRFFFFFFFBBBDDDDDDDDDLLLLLLFLRBBBBBBRFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBBFFFFFFFLRDDDDDDDDDLLLLLLRFLBBBBBBLRF");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_10 supplies sixteen candidates; only the string returned by the pick is used
            // further, and the rest of the list is dropped when the method returns.
            case "pll_10":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRLFFFFFFBFFDDDDDDDDDLLLLLLLBRBBBBBBFLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFFFFFFFFLBRDDDDDDDDDLLLLLLFLBBBBBBBRRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBRFFFFFFFLBDDDDDDDDDLLLLLLRRLBBBBBBBFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLBFFFFFFRRLDDDDDDDDDLLLLLLBFFBBBBBBLBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBRFFFFFFFFBDDDDDDDDDLLLLLLRLLBBBBBBBRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFBFFFFFFRLLDDDDDDDDDLLLLLLBRFBBBBBBLBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLLFFFFFFBRFDDDDDDDDDLLLLLLLBRBBBBBBFFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRFFFFFFFLBRDDDDDDDDDLLLLLLFFBBBBBBBRLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFLFFFFFFBRFDDDDDDDDDLLLLLLLLRBBBBBBFBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRFFFFFFFLLRDDDDDDDDDLLLLLLFBBBBBBBBRFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLRFFFFFFFBBDDDDDDDDDLLLLLLRFLBBBBBBBRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBBFFFFFFRFLDDDDDDDDDLLLLLLBRFBBBBBBLLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRRFFFFFFFLBDDDDDDDDDLLLLLLRFLBBBBBBBBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLBFFFFFFRFLDDDDDDDDDLLLLLLBBFBBBBBBLRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFLFFFFFFBBFDDDDDDDDDLLLLLLLRRBBBBBBFLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBFFFFFFFLRRDDDDDDDDDLLLLLLFLBBBBBBBRFL");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_11 supplies sixteen candidates for randomFindDestFacelet.
            case "pll_11":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBLFFFFFFBFFDDDDDDDDDLLLLLLLLRBBBBBBFRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFFFFFFFFLLRDDDDDDDDDLLLLLLFRBBBBBBBRBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLRFFFFFFFRBDDDDDDDDDLLLLLLRBLBBBBBBBFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRBFFFFFFRBLDDDDDDDDDLLLLLLBFFBBBBBBLLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFRFFFFFFFRBDDDDDDDDDLLLLLLRLLBBBBBBBBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRBFFFFFFRLLDDDDDDDDDLLLLLLBBFBBBBBBLFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLLFFFFFFBBFDDDDDDDDDLLLLLLLFRBBBBBBFRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBFFFFFFFLFRDDDDDDDDDLLLLLLFRBBBBBBBRLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRLFFFFFFBLFDDDDDDDDDLLLLLLLFRBBBBBBFBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLFFFFFFFLFRDDDDDDDDDLLLLLLFBBBBBBBBRRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFRFFFFFFFBBDDDDDDDDDLLLLLLRRLBBBBBBBLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBBFFFFFFRRLDDDDDDDDDLLLLLLBLFBBBBBBLFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRRFFFFFFFFBDDDDDDDDDLLLLLLRBLBBBBBBBLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFBFFFFFFRBLDDDDDDDDDLLLLLLBLFBBBBBBLRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBLFFFFFFBLFDDDDDDDDDLLLLLLLRRBBBBBBFFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLFFFFFFFLRRDDDDDDDDDLLLLLLFFBBBBBBBRBL");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_12 lists sixteen 54-character candidates in the usual layout before the pick.
            case "pll_12":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBBFFFFFFBFFDDDDDDDDDLLLLLLFRRBBBBBBLLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFFFFFFFFFRRDDDDDDDDDLLLLLLLLLBBBBBBRBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRRFFFFFFLLLDDDDDDDDDLLLLLLRBBBBBBBBBFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLLFFFFFFRBBDDDDDDDDDLLLLLLBFFBBBBBBFRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBBFFFFFFFRRDDDDDDDDDLLLLLLRLLBBBBBBLFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRRFFFFFFRLLDDDDDDDDDLLLLLLLFFBBBBBBBBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLLFFFFFFLFFDDDDDDDDDLLLLLLBBBBBBBBBFRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFFFFFFFFBBBDDDDDDDDDLLLLLLFRRBBBBBBRLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLLFFFFFFRRRDDDDDDDDDLLLLLLLFFBBBBBBFBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRRFFFFFFLFFDDDDDDDDDLLLLLLFBBBBBBBBBLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFFFFFFFFFBBDDDDDDDDDLLLLLLBLLBBBBBBRRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBBFFFFFFBLLDDDDDDDDDLLLLLLRRRBBBBBBLFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRRFFFFFFRBBDDDDDDDDDLLLLLLFFFBBBBBBBLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBBFFFFFFFFFDDDDDDDDDLLLLLLBLLBBBBBBLRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFFFFFFFFBLLDDDDDDDDDLLLLLLLRRBBBBBBRBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLLFFFFFFLRRDDDDDDDDDLLLLLLRBBBBBBBBFFF");
                pllFaceLetsArr.add("");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_13 supplies sixteen candidates, handled the same way as the other sixteen-entry
            // cases.
            case "pll_13":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRRFFFFFFLLFDDDDDDDDDLLLLLLFFBBBBBBBBBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLFFFFFFFFFBDDDDDDDDDLLLLLLBBLBBBBBBRRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFBFFFFFFBBLDDDDDDDDDLLLLLLRRRBBBBBBLLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBLFFFFFFRRRDDDDDDDDDLLLLLLLLFBBBBBBFFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRBFFFFFFFFFDDDDDDDDDLLLLLLBBLBBBBBBLLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFFFFFFFFBBLDDDDDDDDDLLLLLLLLRBBBBBBRRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBLFFFFFFLLRDDDDDDDDDLLLLLLRRBBBBBBBFFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLRFFFFFFRRBDDDDDDDDDLLLLLLFFFBBBBBBBBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBFFFFFFFFFRDDDDDDDDDLLLLLLLLLBBBBBBRRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFRFFFFFFLLLDDDDDDDDDLLLLLLRRBBBBBBBBBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLLFFFFFFRRBDDDDDDDDDLLLLLLBBFBBBBBBFFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRBFFFFFFBBFDDDDDDDDDLLLLLLFFRBBBBBBLLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFRFFFFFFRRLDDDDDDDDDLLLLLLLLFBBBBBBBBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRLFFFFFFLLFDDDDDDDDDLLLLLLBBBBBBBBBFFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLFFFFFFFBBBDDDDDDDDDLLLLLLFFRBBBBBBRRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBBFFFFFFFFRDDDDDDDDDLLLLLLRRLBBBBBBLLF");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_14 supplies sixteen candidates; as in every case, facelet is assigned exactly
            // once, right before the break.
            case "pll_14":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRBFFFFFFFLFDDDDDDDDDLLLLLLBFLBBBBBBLBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLFFFFFFFBFLDDDDDDDDDLLLLLLLBRBBBBBBRRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFLFFFFFFLBRDDDDDDDDDLLLLLLRRBBBBBBBFLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBRFFFFFFRRBDDDDDDDDDLLLLLLFLFBBBBBBBFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRFFFFFFFFFRDDDDDDDDDLLLLLLLBLBBBBBBRLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFRFFFFFFLBLDDDDDDDDDLLLLLLRLBBBBBBBBRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBLFFFFFFRLBDDDDDDDDDLLLLLLBRFBBBBBBFFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLBFFFFFFBRFDDDDDDDDDLLLLLLFFRBBBBBBLBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBRFFFFFFRFLDDDDDDDDDLLLLLLLLFBBBBBBBRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFLFFFFFFLLFDDDDDDDDDLLLLLLBRBBBBBBBFBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLFFFFFFFBRBDDDDDDDDDLLLLLLFBRBBBBBBRFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRBFFFFFFFBRDDDDDDDDDLLLLLLRFLBBBBBBLLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFRFFFFFFLRFDDDDDDDDDLLLLLLFLBBBBBBBBBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRFFFFFFFFLBDDDDDDDDDLLLLLLBBLBBBBBBRFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLBFFFFFFBBLDDDDDDDDDLLLLLLRFRBBBBBBLRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBLFFFFFFRFRDDDDDDDDDLLLLLLLRFBBBBBBFLB");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_15 supplies sixteen candidates for the pick.
            case "pll_15":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFBFFFFFFFRFDDDDDDDDDLLLLLLBLLBBBBBBLBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRFFFFFFFBLLDDDDDDDDDLLLLLLLBRBBBBBBRFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLLFFFFFFLBRDDDDDDDDDLLLLLLRFBBBBBBBFRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBRFFFFFFRFBDDDDDDDDDLLLLLLFRFBBBBBBBLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRFFFFFFFFLRDDDDDDDDDLLLLLLLFLBBBBBBRBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLRFFFFFFLFLDDDDDDDDDLLLLLLRBBBBBBBBBRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFLFFFFFFRBBDDDDDDDDDLLLLLLBRFBBBBBBFLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBBFFFFFFBRFDDDDDDDDDLLLLLLFLRBBBBBBLFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRRFFFFFFRFLDDDDDDDDDLLLLLLLBFBBBBBBBLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFLFFFFFFLBFDDDDDDDDDLLLLLLBLBBBBBBBFRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBFFFFFFFBLBDDDDDDDDDLLLLLLFRRBBBBBBRFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLBFFFFFFFRRDDDDDDDDDLLLLLLRFLBBBBBBLBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBRFFFFFFLFFDDDDDDDDDLLLLLLFLBBBBBBBBRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFFFFFFFFFLBDDDDDDDDDLLLLLLBRLBBBBBBRBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLBFFFFFFBRLDDDDDDDDDLLLLLLRBRBBBBBBLFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRLFFFFFFRBRDDDDDDDDDLLLLLLLFFBBBBBBFLB");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_16 supplies sixteen candidates for the pick.
            case "pll_16":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLBFFFFFFBFFDDDDDDDDDLLLLLLFBRBBBBBBLRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFFFFFFFFFBRDDDDDDDDDLLLLLLLRLBBBBBBRLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBRFFFFFFLRLDDDDDDDDDLLLLLLRLBBBBBBBBFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRLFFFFFFRLBDDDDDDDDDLLLLLLBFFBBBBBBFBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFFBRDDDDDDDDDLLLLLLRLLBBBBBBLRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBRFFFFFFRLLDDDDDDDDDLLLLLLLRFBBBBBBBFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLLFFFFFFLRFDDDDDDDDDLLLLLLBFBBBBBBBFBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRFFFFFFFBFBDDDDDDDDDLLLLLLFBRBBBBBBRLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFLFFFFFFRLRDDDDDDDDDLLLLLLLRFBBBBBBFBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLRFFFFFFLRFDDDDDDDDDLLLLLLFBBBBBBBBBFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRFFFFFFFFBBDDDDDDDDDLLLLLLBFLBBBBBBRLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBBFFFFFFBFLDDDDDDDDDLLLLLLRLRBBBBBBLRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRRFFFFFFRLBDDDDDDDDDLLLLLLFBFBBBBBBBFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLBFFFFFFFBFDDDDDDDDDLLLLLLBFLBBBBBBLRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBFFFFFFFBFLDDDDDDDDDLLLLLLLRRBBBBBBRLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFLFFFFFFLRRDDDDDDDDDLLLLLLRLBBBBBBBFBF");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_17 supplies sixteen candidates for the pick.
            case "pll_17":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBFFFFFFFFRBDDDDDDDDDLLLLLLBLLBBBBBBRFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRBFFFFFFBLLDDDDDDDDDLLLLLLRFRBBBBBBLBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLLFFFFFFRFRDDDDDDDDDLLLLLLLBFBBBBBBFRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFRFFFFFFLBFDDDDDDDDDLLLLLLFRBBBBBBBBLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLFFFFFFFBRLDDDDDDDDDLLLLLLLFRBBBBBBRBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRLFFFFFFLFRDDDDDDDDDLLLLLLRBBBBBBBBFLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFRFFFFFFRBBDDDDDDDDDLLLLLLFLFBBBBBBBRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBBFFFFFFFLFDDDDDDDDDLLLLLLBRLBBBBBBLFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRRFFFFFFLBLDDDDDDDDDLLLLLLRFBBBBBBBBLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBLFFFFFFRFBDDDDDDDDDLLLLLLBLFBBBBBBFRR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFBFFFFFFBLFDDDDDDDDDLLLLLLFRRBBBBBBLBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLFFFFFFFFRRDDDDDDDDDLLLLLLLBLBBBBBBRFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBLFFFFFFLFFDDDDDDDDDLLLLLLBRBBBBBBBFLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFFFFFFFFBRBDDDDDDDDDLLLLLLFLRBBBBBBRBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRBFFFFFFFLRDDDDDDDDDLLLLLLRBLBBBBBBLFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLRFFFFFFRBLDDDDDDDDDLLLLLLLFFBBBBBBBRB");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_18 supplies sixteen candidates for the pick.
            case "pll_18":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBFFFFFFFFFBDDDDDDDDDLLLLLLBRLBBBBBBRLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFBFFFFFFBRLDDDDDDDDDLLLLLLRLRBBBBBBLBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRLFFFFFFRLRDDDDDDDDDLLLLLLLBFBBBBBBFFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLRFFFFFFLBFDDDDDDDDDLLLLLLFFBBBBBBBBRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBFFFFFFFBRLDDDDDDDDDLLLLLLLLRBBBBBBRFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBRLFFFFFFLLRDDDDDDDDDLLLLLLRFBBBBBBBFBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLRFFFFFFRFBDDDDDDDDDLLLLLLFBFBBBBBBBRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFBFFFFFFFBFDDDDDDDDDLLLLLLBRLBBBBBBLLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLRFFFFFFLRLDDDDDDDDDLLLLLLRFBBBBBBBBBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRLFFFFFFRFBDDDDDDDDDLLLLLLBBFBBBBBBFLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRFBFFFFFFBBFDDDDDDDDDLLLLLLFLRBBBBBBLRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBFFFFFFFFLRDDDDDDDDDLLLLLLLRLBBBBBBRFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRLFFFFFFLBFDDDDDDDDDLLLLLLBFBBBBBBBFLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLBFFFFFFFBFBDDDDDDDDDLLLLLLFLRBBBBBBRRL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFBFFFFFFFLRDDDDDDDDDLLLLLLRRLBBBBBBLBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFLRFFFFFFRRLDDDDDDDDDLLLLLLLBFBBBBBBBFB");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_19 supplies sixteen candidates for the pick.
            case "pll_19":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLBFFFFFFFFRDDDDDDDDDLLLLLLRBLBBBBBBLRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFRFFFFFFRBLDDDDDDDDDLLLLLLLRFBBBBBBBLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBLFFFFFFLRFDDDDDDDDDLLLLLLBLBBBBBBBFFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRFFFFFFFBLBDDDDDDDDDLLLLLLFFRBBBBBBRBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFLFFFFFFRBRDDDDDDDDDLLLLLLLLFBBBBBBFRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRBRFFFFFFLLFDDDDDDDDDLLLLLLFRBBBBBBBBFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLFFFFFFFFRBDDDDDDDDDLLLLLLBFLBBBBBBRBR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRBFFFFFFBFLDDDDDDDDDLLLLLLRBRBBBBBBLLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFRFFFFFFRLBDDDDDDDDDLLLLLLFRFBBBBBBBBL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLBFFFFFFFRFDDDDDDDDDLLLLLLBBLBBBBBBLFR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFRFFFFFFFBBLDDDDDDDDDLLLLLLLFRBBBBBBRLB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBLFFFFFFLFRDDDDDDDDDLLLLLLRLBBBBBBBFRF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRBFFFFFFBLFDDDDDDDDDLLLLLLFBRBBBBBBLFL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBLFFFFFFFFBRDDDDDDDDDLLLLLLLFLBBBBBBRRB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBRFFFFFFLFLDDDDDDDDDLLLLLLRRBBBBBBBBLF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLFLFFFFFFRRBDDDDDDDDDLLLLLLBLFBBBBBBFBR");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_20 is a four-candidate case, like pll_3 and pll_21.
            case "pll_20":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRLLFFFFFFBFFDDDDDDDDDLLLLLLLRRBBBBBBFBB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBFFFFFFFFLRRDDDDDDDDDLLLLLLFBBBBBBBBRLL");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLRRFFFFFFFBBDDDDDDDDDLLLLLLRLLBBBBBBBFF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFBBFFFFFFRLLDDDDDDDDDLLLLLLBFFBBBBBBLRR");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // pll_21, the last named case, also has only four candidates. Its break leads straight
            // to the solver call, the same as every other case.
            case "pll_21":
                pllFaceLetsArr.add("UUUUUUUUURRRRRRLLRFFFFFFFFBDDDDDDDDDLLLLLLRRLBBBBBBBBF");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRFFBFFFFFFRRLDDDDDDDDDLLLLLLBBFBBBBBBLLR");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRRRLFFFFFFBBFDDDDDDDDDLLLLLLLLRBBBBBBFFB");
                pllFaceLetsArr.add("UUUUUUUUURRRRRRBBFFFFFFFLLRDDDDDDDDDLLLLLLFFBBBBBBBRRL");
                facelet = randomFindDestFacelet(pllFaceLetsArr);
                break;
            // Reached for any unrecognised non-null name. The list is never filled and
            // randomFindDestFacelet is not called, yet execution still continues to solver_to_dest
            // below with facelet left as initialised.
            default:
                break;
        }
        // The request is built by string concatenation, so both values go between the quotes
        // exactly as given, with no escaping or length check. This line runs for every
        // non-null-bridge call, including the default branch. The reply is kept as an opaque
        // string and is not parsed here.
        String solverInfo = solver_to_dest("{\"facelets\":\"" + facelet + "\",\"dest\":\"" + destFacelet + "\"}");
        // Logs at error priority on every call that gets this far, not only on failures. The
        // message is the solver's reply, a space, and the chosen facelet string.
        Log.e("pll_formula", "****************:" + solverInfo + " " + facelet);
        // Fixed two-slot array; callers read it by position, so the order of the two assignments
        // below is part of the method's contract.
        String[] result = new String[2];
        // Slot 0 holds the solver's raw reply for the chosen starting state.
        result[0] = solverInfo;
        // Slot 1 holds the starting state that was actually sent, so callers can tell which
        // candidate the solution applies to.
        result[1] = facelet;
        // The array itself is never null on this path; only the early return above yields null.
        return result;
    }
}
