/*
 * Exposes two JavaScript-callable entry points that parse a JSON request, build a randomized
 * target facelet string for a last-layer drill, and ask the inherited solver for a formula between
 * that string and the caller's facelets. Both delegate to ollPllCross, which selects the edge and
 * corner arrangement from the flag, fills a template through the inherited replaceCenterEdge and
 * findCorner helpers, then calls solver_to_dest. Certain solver errors trigger a retry after swap,
 * or a full regeneration. Results return directly and, when mBridgeCallback is set, also as a JSON
 * payload tagged with the entry point's name.
 */
package com.evvonix.cube_watch.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;
import com.privalix.bridge.BleModuleBridge;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge extends BleModuleBridge {

    /**
     * Picks one element from the first 16 positions of the list, so the list must hold at least 16
     * entries or nextInt's index will fail in get.
     */
    private String randomFindDestFacelet(List<String> allFaceletsList) {
        return allFaceletsList.get(new Random().nextInt(16));
    }

    /**
     * Builds a random OLL/PLL target chosen by the flag and solves toward it.
     * The formula and the target facelets are also passed to the callback.
     *
     * @param jsonInput json String with "facelets" and "flag"
     * @return formula
     */
    @JavascriptInterface
    public String oll_pll_cross(String jsonInput) {
        // A malformed jsonInput makes the JSONObject constructor throw JSONException, which is
        // rethrown unchecked. A missing "facelets" yields an empty string, and a missing "flag"
        // yields the flag "oll_pll_", which selects the fully random corner-twist branch in
        // ollPllCross.
        try {
            JSONObject inputObj = new JSONObject(jsonInput);
            String[] formulaAndDest = ollPllCross(inputObj.optString("facelets"), "oll_pll_" + inputObj.optString("flag", ""));
            if (formulaAndDest == null) {
                return null;
            }
            if (mBridgeCallback != null) {
                JSONObject data = new JSONObject();
                // The callback copy is normalized: apostrophes become "^", each non-overlapping
                // double space becomes one space, and the ends are trimmed, so "R  U'" becomes "R
                // U^". The value returned below keeps the solver's raw text.
                data.put("formula", formulaAndDest[0].replace("'", "^").replace("  ", " ").trim());
                data.put("destFacelets", formulaAndDest[1]);
                mBridgeCallback.result("oll_pll_cross", data);
            }
            return formulaAndDest[0];
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same flow as oll_pll_cross, but the flag is prefixed with "pll_": an empty flag reaches the
     * "pll_" case with all twists zero, and any other flag falls to the default branch with random
     * twists.
     */
    @JavascriptInterface
    public String pll_cross(String jsonInput) {
        try {
            JSONObject inputObj = new JSONObject(jsonInput);
            String[] formulaAndDest = ollPllCross(inputObj.optString("facelets"), "pll_" + inputObj.optString("flag", ""));
            if (formulaAndDest == null) {
                return null;
            }
            if (mBridgeCallback != null) {
                JSONObject data = new JSONObject();
                data.put("formula", formulaAndDest[0].replace("'", "^").replace("  ", " ").trim());
                data.put("destFacelets", formulaAndDest[1]);
                mBridgeCallback.result("pll_cross", data);
            }
            return formulaAndDest[0];
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null only when getCubeNativeBridge is null; otherwise it returns {solver response,
     * generated facelets}. The destFacelets parameter is sent to the solver as "dest", and the
     * generated string is sent as "facelets".
     */
    private String[] ollPllCross(String destFacelets, String flag) {
        if (getCubeNativeBridge() == null) return null;
        String[] result = new String[2];

        List<Integer> cornerNumList = new ArrayList<>();
        // The numbers 1 to 4 are shuffled so each corner value lands in a random slot; the slot
        // index later picks which twist and which face-letter order apply.
        for (int i = 1; i <= 4; i++) cornerNumList.add(i);
        Collections.shuffle(cornerNumList);
        // Both subList(0, 4) calls are views over the whole four-element cornerNumList, not
        // copies, so the second shuffle also reorders what sixNumList sees, and adds through
        // threeCornerChacks write into the shared backing list.
        List<Integer> sixNumList = cornerNumList.subList(0, 4);
        Random random = new Random();
        // Each twist is 0, 1 or 2; the branches below either keep these random values or overwrite
        // all four.
        int no0 = random.nextInt(3);
        int no1 = random.nextInt(3);
        int no2 = random.nextInt(3);
        // the fourth twist keeps the sum of all four twists divisible by 3
        int no3 = (3 - ((no0 + no1 + no2) % 3)) % 3;
        Collections.shuffle(cornerNumList);
        List<Integer> threeCornerChacks = cornerNumList.subList(0, 4);
        // The four replaceFirst chains in the branches fill the template's "C" placeholders left
        // to right, so argument order decides which letter lands in which slot.
        String destf = "UUUUUUUUURRRRRR4C7FFFFFF5C45D4DDD6D7LLLLLL6C5BBBBBB7C6";
        switch (flag) {
            case "oll_pll_10": {
                // These branches prepend 1, 2, 3 and 4 in that order at the list front and zero
                // every twist, so the corner loop starts from an untwisted, ordered set of
                // entries.
                destf = destf.replaceFirst("C", "L").replaceFirst("C", "B").replaceFirst("C", "R").replaceFirst("C", "F");
                threeCornerChacks.add(0, 4);
                threeCornerChacks.add(0, 3);
                threeCornerChacks.add(0, 2);
                threeCornerChacks.add(0, 1);
                no0 = 0;
                no1 = 0;
                no2 = 0;
                no3 = 0;
                break;
            }
            case "oll_pll_11": {
                // Chooses one of two fixed letter orders for the placeholders; oll_pll_9 and
                // oll_pll_8 do the same with four orders each.
                int myofPlls = random.nextInt(2);
                switch (myofPlls) {
                    case 0:
                        destf = destf.replaceFirst("C", "F").replaceFirst("C", "R").replaceFirst("C", "B").replaceFirst("C", "L");
                        break;
                    case 1:
                        destf = destf.replaceFirst("C", "B").replaceFirst("C", "L").replaceFirst("C", "F").replaceFirst("C", "R");
                        break;
                }
                threeCornerChacks.add(0, 4);
                threeCornerChacks.add(0, 3);
                threeCornerChacks.add(0, 2);
                threeCornerChacks.add(0, 1);
                no0 = 0;
                no1 = 0;
                no2 = 0;
                no3 = 0;
                break;
            }
            case "oll_pll_9": {
                int myofPlls = random.nextInt(4);
                switch (myofPlls) {
                    case 0:
                        destf = destf.replaceFirst("C", "R").replaceFirst("C", "L").replaceFirst("C", "B").replaceFirst("C", "F");
                        break;
                    case 1:
                        destf = destf.replaceFirst("C", "L").replaceFirst("C", "F").replaceFirst("C", "B").replaceFirst("C", "R");
                        break;
                    case 2:
                        destf = destf.replaceFirst("C", "F").replaceFirst("C", "B").replaceFirst("C", "L").replaceFirst("C", "R");
                        break;
                    case 3:
                        destf = destf.replaceFirst("C", "F").replaceFirst("C", "L").replaceFirst("C", "R").replaceFirst("C", "B");
                        break;
                }
                threeCornerChacks.add(0, 4);
                threeCornerChacks.add(0, 3);
                threeCornerChacks.add(0, 2);
                threeCornerChacks.add(0, 1);
                no0 = 0;
                no1 = 0;
                no2 = 0;
                no3 = 0;
                break;
            }
            case "oll_pll_8": {
                int myofPlls = random.nextInt(4);
                switch (myofPlls) {
                    case 0:
                        destf = destf.replaceFirst("C", "R").replaceFirst("C", "B").replaceFirst("C", "F").replaceFirst("C", "L");
                        break;
                    case 1:
                        destf = destf.replaceFirst("C", "B").replaceFirst("C", "F").replaceFirst("C", "R").replaceFirst("C", "L");
                        break;
                    case 2:
                        destf = destf.replaceFirst("C", "L").replaceFirst("C", "R").replaceFirst("C", "L").replaceFirst("C", "F");
                        break;
                    case 3:
                        destf = destf.replaceFirst("C", "L").replaceFirst("C", "R").replaceFirst("C", "F").replaceFirst("C", "B");
                        break;
                }
                threeCornerChacks.add(0, 4);
                threeCornerChacks.add(0, 3);
                threeCornerChacks.add(0, 2);
                threeCornerChacks.add(0, 1);
                no0 = 0;
                no1 = 0;
                no2 = 0;
                no3 = 0;
                break;
            }
            case "oll_pll_7": {
                // Cases oll_pll_1 through oll_pll_7 fill the template through replaceCenterEdge
                // using the shuffled list, then replace the random twists with a fixed pattern
                // whose sum is a multiple of 3, for example 1 + 0 + 1 + 1 = 3 here.
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 1;
                no1 = 0;
                no2 = 1;
                no3 = 1;
                break;
            }
            case "oll_pll_6": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 2;
                no1 = 0;
                no2 = 2;
                no3 = 2;
                break;
            }
            case "oll_pll_5": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 1;
                no1 = 0;
                no2 = 2;
                no3 = 0;
                break;
            }
            case "oll_pll_4": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 0;
                no1 = 0;
                no2 = 2;
                no3 = 1;
                break;
            }
            case "oll_pll_3": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 0;
                no1 = 0;
                no2 = 1;
                no3 = 2;
                break;
            }
            case "oll_pll_2": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 1;
                no1 = 1;
                no2 = 2;
                no3 = 1;
                break;
            }
            case "oll_pll_1": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 1;
                no1 = 1;
                no2 = 1;
                no3 = 2;
                break;
            }
            case "pll_": {
                destf = replaceCenterEdge(sixNumList, destf);
                no0 = 0;
                no1 = 0;
                no2 = 0;
                no3 = 0;
                break;
            }
            case "oll_pll_":
                // placeBCorner runs before replaceCenterEdge so that, when all random twists
                // happen to be zero, the ordered corner entries are already in place; with three
                // independent draws, that happens with probability 1/27.
                placeBCorner(no0, no1, no2, no3, threeCornerChacks);
                destf = replaceCenterEdge(sixNumList, destf);
                break;
            default:
                destf = replaceCenterEdge(sixNumList, destf);
                break;
        }
        Log.e("xxx", "****************:" + no0 + " " + no1 + " " + no2 + " " + no3);
        // Each entry's value (1 to 4) selects a pair of face letters, and its index selects a
        // twist. Index 1 passes the pair in reverse order, and any value or index outside those
        // handled by the switches leaves destf unchanged.
        for (int i = 0; i < threeCornerChacks.size(); i++) {
            int candor = threeCornerChacks.get(i);
            switch (candor) {
                case 1: {
                    switch (i) {
                        case 0:
                            destf = findCorner(no0, destf, i, "R", "F");
                            break;
                        case 1:
                            // Slot offsets differ by position: slot 0 uses its twist as is, slots
                            // 1 and 3 add 1, and slot 2 adds 2, all mod 3. For example, no2 = 2
                            // gives (2 + 2) % 3 = 1.
                            destf = findCorner((no1 + 1) % 3, destf, i, "F", "R");
                            break;
                        case 2:
                            destf = findCorner((no2 + 2) % 3, destf, i, "R", "F");
                            break;
                        case 3:
                            destf = findCorner((no3 + 1) % 3, destf, i, "R", "F");
                            break;
                    }
                    break;
                }
                case 2: {
                    switch (i) {
                        case 0:
                            destf = findCorner(no0, destf, i, "F", "L");
                            break;
                        case 1:
                            destf = findCorner((no1 + 1) % 3, destf, i, "L", "F");
                            break;
                        case 3:
                            destf = findCorner((no3 + 1) % 3, destf, i, "F", "L");
                            break;
                        case 2:
                            destf = findCorner((no2 + 2) % 3, destf, i, "F", "L");
                            break;

                    }
                    break;
                }
                case 3: {
                    switch (i) {
                        case 0:
                            destf = findCorner(no0, destf, i, "L", "B");
                            break;
                        case 2:
                            destf = findCorner((no2 + 2) % 3, destf, i, "L", "B");
                            break;
                        case 3:
                            destf = findCorner((no3 + 1) % 3, destf, i, "L", "B");
                            break;
                        case 1:
                            destf = findCorner((no1 + 1) % 3, destf, i, "B", "L");
                            break;
                    }
                    break;
                }
                case 4: {
                    switch (i) {
                        case 0:
                            destf = findCorner(no0, destf, i, "B", "R");
                            break;
                        case 1:
                            destf = findCorner((no1 + 1) % 3, destf, i, "R", "B");
                            break;
                        case 2:
                            destf = findCorner((no2 + 2) % 3, destf, i, "B", "R");
                            break;
                        case 3:
                            destf = findCorner((no3 + 1) % 3, destf, i, "B", "R");
                            break;
                    }
                    break;
                }
            }
        }
        // The JSON is built by concatenation, so destFacelets is inserted verbatim without
        // escaping.
        String response = solver_to_dest("{\"facelets\":\"" + destf + "\",\"dest\":\"" + destFacelets + "\"}");
        // For "Error 6", the swapped string's result is returned whatever it contains. Only the
        // "Error 5" path below checks the retry for further errors.
        if (response.contains("Error 6")) {
            String f4x = swap(destf, 16, 25);
            String response4x = solver_to_dest("{\"facelets\":\"" + f4x + "\",\"dest\":\"" + destFacelets + "\"}");
            Log.e("oll_cross", "****************:" + response4x + " " + f4x);
            result[0] = response4x;
            result[1] = f4x;
        } else if (response.contains("Error 5")) {
            String f4x = swap(destf, 16, 25);
            String response4x = solver_to_dest("{\"facelets\":\"" + f4x + "\",\"dest\":\"" + destFacelets + "\"}");
            Log.e("oll_cross", "****************:" + response4x + " " + f4x);
            result[0] = response4x;
            result[1] = f4x;
            // If the swapped string also errors, the whole method runs again with new random
            // shuffles and twists; the recursion stops only when some attempt avoids this path.
            if (response4x.contains("Error")) {
                result = ollPllCross(destFacelets, flag);
            }
        } else {
            Log.e("oll_cross", "****************:" + response + " " + destf);
            result[0] = response;
            result[1] = destf;
        }
        return result;
    }

    /**
     * Prepends 1, 2, 3 and 4 only when all four twists are zero; otherwise the list is left as
     * shuffled.
     */
    private static void placeBCorner(int no0, int no1, int no2, int no3, List<Integer> threeCornerChacks) {
        if (no0 == 0 && no1 == 0 && no2 == 0 && no3 == 0) {
            threeCornerChacks.add(0, 4);
            threeCornerChacks.add(0, 3);
            threeCornerChacks.add(0, 2);
            threeCornerChacks.add(0, 1);
        }
    }

    /**
     * Delegates to the inherited six-argument overload, passing four zeros after the list and
     * template.
     */
    private static String replaceCenterEdge(List<Integer> sixNumList, String destf) {
        return replaceCenterEdge(sixNumList, destf, 0, 0, 0, 0);
    }

    /**
     * Left null, it makes both entry points skip the callback and only return the raw formula.
     */
    BridgeCallback mBridgeCallback;
}
