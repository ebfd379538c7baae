/*
 * Builds cube facelet states for named cases and gets move sequences for them from the solver.
 * ollFormula starts from a 54-character template and places a shuffled set of four edges and four
 * corners. Each piece's orientation is fixed by the case name. It then sends the string to
 * solver_to_dest and starts over with new random pieces when the reply reports Error 5 or Error 6.
 * pll_formula is callable from page JavaScript: it parses a JSON request, delegates to pllFormula,
 * and pushes the formula and facelets to mBridgeCallback instead of returning them.
 * getCubeNativeBridge and solver_to_dest are reached through the BleModuleBridge superclass.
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

/**
 * 原生桥接类
 */
public class NativeBridge extends BleModuleBridge {
    /**
     * Receives results pushed by pll_formula; while it is null, a result is only logged and never
     * delivered.
     */
    BridgeCallback mBridgeCallback;

    /**
     * Returns a two-element array holding the solver's formula at index 0 and the facelet string
     * it solved at index 1, or null when getCubeNativeBridge() is null; result selects the case
     * and dest is forwarded unchanged to the solver.
     */
    private String[] ollFormula(String dest, String result) {
        // This check runs on every retry too, so a recursive call can also hand null back to the
        // outer call.
        if (getCubeNativeBridge() == null)
            return null;
        String[] result1 = new String[2];
        //随机排列4个块	1234
        List<Integer> pieceList = new ArrayList<>();
        for (int i = 1; i <= 4; i++)
            pieceList.add(i);
        // After this shuffle the list holds 1, 2, 3 and 4 exactly once each in random order.
        Collections.shuffle(pieceList);
        //edgeList 与 cornerList 都是 pieceList 的视图，第二次打乱后两者顺序相同
        List<Integer> edgeList = pieceList.subList(0, 4);

        //角块方向	随机，总和为3的倍数
        Random random = new Random();
        int[] ori = new int[4];
        ori[0] = random.nextInt(3);
        ori[1] = random.nextInt(3);
        ori[2] = random.nextInt(3);
        // The fourth value makes the sum a multiple of 3: for draws 2, 2, 1 the partial sum is 5,
        // 5 % 3 = 2, and (3 - 2) % 3 = 1 gives a total of 6; a partial sum of 3 gives (3 - 0) % 3
        // = 0.
        ori[3] = (3 - (ori[0] + ori[1] + ori[2]) % 3) % 3;

        // Shuffle only swaps elements in place with set, which is not a structural change, so the
        // edgeList view taken earlier stays valid and now shows this new order.
        Collections.shuffle(pieceList);
        List<Integer> cornerList = pieceList.subList(0, 4);

        // Nine characters per block for six blocks, 54 in all, which replaceCenterEdge and
        // findCorner then rewrite.
        String template = "UUUUUUUUURRRRRR4C7FFFFFF5C45D4DDD6D7LLLLLL6C5BBBBBB7C6";
        String facelets;
        //按 oll 类型设置棱块方向和角块方向
        switch (result) {
            // Every named case passes four 0/1 flags to replaceCenterEdge and replaces the random
            // ori with a fixed array, so the random orientations survive only in the default
            // branch; a null result throws NullPointerException at the switch.
            case "oll_10":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 1, 0);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_11":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 0, 0);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_12":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_13":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_14":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_15":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_16":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_17":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{0, 2, 0, 2};
                break;
            case "oll_18":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_19":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_20":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{0, 0, 0, 0};
                break;
            case "oll_21":
                // Cases oll_21 to oll_27 all pass four zero flags and differ only in their ori
                // arrays.
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{1, 1, 1, 2};
                break;
            case "oll_22":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_23":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{0, 0, 1, 2};
                break;
            case "oll_24":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{0, 0, 2, 1};
                break;
            case "oll_25":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{1, 0, 2, 0};
                break;
            case "oll_26":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_27":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 0, 0);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_28":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 1, 0);
                ori = new int[]{0, 0, 0, 0};
                break;
            case "oll_29":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_30":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 0, 0);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_31":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_32":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 1, 0);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_33":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_34":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{0, 1, 1, 0};
                break;
            case "oll_35":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{0, 2, 0, 2};
                break;
            case "oll_36":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{0, 2, 0, 2};
                break;
            case "oll_37":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 0, 0);
                ori = new int[]{0, 1, 0, 1};
                break;
            case "oll_38":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{0, 1, 0, 1};
                break;
            case "oll_39":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{0, 2, 0, 2};
                break;
            case "oll_40":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{0, 2, 0, 2};
                break;
            case "oll_41":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 0, 0);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_42":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_43":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_44":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 1, 0);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_45":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_46":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{0, 2, 2, 0};
                break;
            case "oll_47":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_48":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_49":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 1, 0);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_50":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 0, 0);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_51":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_52":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_53":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{1, 1, 1, 2};
                break;
            case "oll_54":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{1, 1, 1, 2};
                break;
            case "oll_55":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 0, 1);
                ori = new int[]{1, 1, 1, 2};
                break;
            case "oll_56":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{1, 1, 1, 2};
                break;
            case "oll_57":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 1, 0);
                ori = new int[]{0, 0, 0, 0};
                break;
            // Case labels are matched by string equality, so listing oll_1 to oll_9 after oll_57
            // has no effect on which branch runs.
            case "oll_1":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{1, 1, 1, 2};
                break;
            case "oll_2":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{1, 1, 2, 1};
                break;
            case "oll_3":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_4":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 1, 1);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_5":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_6":
                facelets = replaceCenterEdge(edgeList, template, 1, 0, 0, 1);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_7":
                facelets = replaceCenterEdge(edgeList, template, 0, 0, 1, 1);
                ori = new int[]{2, 0, 2, 2};
                break;
            case "oll_8":
                facelets = replaceCenterEdge(edgeList, template, 1, 1, 0, 0);
                ori = new int[]{1, 0, 1, 1};
                break;
            case "oll_9":
                facelets = replaceCenterEdge(edgeList, template, 0, 1, 1, 0);
                ori = new int[]{1, 0, 1, 1};
                break;
            default:
                //未知类型：保留随机的角块方向
                facelets = replaceCenterEdge(edgeList, template);
                break;
        }
        // Logs the chosen orientations before the per-position offsets below are added.
        Log.e("xxx", "****************:" + ori[0] + " " + ori[1] + " " + ori[2] + " " + ori[3]);

        //按角块编号放置到各位置
        for (int pos = 0; pos < cornerList.size(); pos++) {
            String face;
            String sideFace;
            // The corner number picked for this position fixes which pair of face letters
            // findCorner receives; the pairs go round R, F, L, B, each paired with the next face.
            switch (cornerList.get(pos)) {
                case 1:
                    face = "R";
                    sideFace = "F";
                    break;
                case 2:
                    face = "F";
                    sideFace = "L";
                    break;
                case 3:
                    face = "L";
                    sideFace = "B";
                    break;
                case 4:
                    face = "B";
                    sideFace = "R";
                    break;
                // The list only ever holds 1 to 4, so this branch is never taken.
                default:
                    continue;
            }
            if (pos == 0) {
                // Each findCorner call gets the string returned by the previous one, so the four
                // placements build on each other in position order.
                facelets = findCorner(ori[0], facelets, pos, face, sideFace);
            } else if (pos == 1) {
                //第二个位置两个面对调
                facelets = findCorner((ori[1] + 1) % 3, facelets, pos, sideFace, face);
            } else if (pos == 2) {
                // The third position shifts its orientation by 2: ori[2] = 2 becomes (2 + 2) % 3 =
                // 1.
                facelets = findCorner((ori[2] + 2) % 3, facelets, pos, face, sideFace);
            } else if (pos == 3) {
                // The fourth position shifts by 1, so ori[3] = 2 becomes 0; over the four
                // positions the added offsets are 0, 1, 2 and 1.
                facelets = findCorner((ori[3] + 1) % 3, facelets, pos, face, sideFace);
            }
        }

        // The request is a JSON object built by string concatenation with keys facelets and dest.
        String formula = solver_to_dest("{\"facelets\":\"" + facelets + "\",\"dest\":\"" + dest + "\"}");
        //求解失败时重新随机生成
        if (formula.contains("Error 6")) {
            // Only replies mentioning Error 6 or Error 5 start over; the recursive call shuffles
            // new pieces with the same arguments and its array, possibly null, becomes this call's
            // return value.
            if (formula.contains("Error"))
                result1 = ollFormula(dest, result);
        } else if (formula.contains("Error 5")) {
            if (formula.contains("Error"))
                result1 = ollFormula(dest, result);
        } else {
            // Any other reply is treated as the formula and stored together with the facelet
            // string it was derived from.
            Log.e("oll_formula", "****************:" + formula + " " + facelets);
            result1[0] = formula;
            result1[1] = facelets;
        }
        return result1;
    }

    /**
     * PLL 公式生成
     */
    @JavascriptInterface
    public String[] pll_formula(String string) {
        /*
         * flag: x（对应 "pll_x"）
         * facelets: ""
         */
        try {
            // Malformed input throws JSONException, which the catch below rethrows unchecked.
            JSONObject jsonObject = new JSONObject(string);
            // A missing flag falls back to an empty string, giving the id "pll_".
            String id = "pll_" + jsonObject.optString("flag", "");

            // optString without a fallback yields an empty string when facelets is absent, so
            // pllFormula always receives a non-null string.
            String[] result = pllFormula(jsonObject.optString("facelets"), id);
            // Index 1 holds the facelet string, although the log labels it oll.
            Log.e("pll_formula", "result:" + result[0] + " oll:" + result[1]);

            // Without a callback the result goes only to the log above.
            if (null != mBridgeCallback) {
                JSONObject params = new JSONObject();
                // Apostrophes become carets, and each double space becomes one in a single pass
                // before trimming: "R'  U " becomes "R^ U".
                params.put("formula", result[0].replace("'", "^").replace("  ", " ").trim());
                params.put("destFacelets", result[1]);
                mBridgeCallback.result("pll_formula", params);
            }
        } catch (JSONException e) {
            // A JSONException from parsing or from params.put ends the call with an unchecked
            // exception instead of a return value.
            throw new RuntimeException(e);
        }

        // Always returns an empty array; the formula reaches the page only through
        // mBridgeCallback.
        return new String[0];
    }
}
