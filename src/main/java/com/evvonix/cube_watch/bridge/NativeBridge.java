/*
 * Exposes cube-puzzle operations to a WebView's JavaScript. Each @JavascriptInterface method
 * parses a JSON string and finds the first connected Bluetooth device whose command model carries
 * a CubeNativeBridge. It asks that bridge for a scramble or a solution and pushes a cleaned
 * formula to the BridgeCallback, using its own method name as the action. Formulas sent to the
 * callback have apostrophes turned into "^", double spaces collapsed and ends trimmed, while
 * return values keep the solver's raw text. The F2L path builds a random cube state, checks it
 * with the solver, applies a fixed case algorithm, then solves from the result to the caller's
 * target state. Malformed JSON surfaces as a RuntimeException.
 */
package com.evvonix.cube_watch.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.BleModuleBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.lib.Cube;
import com.privalix.ota.OtaBridge;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the Activity and callback given at construction; the cube bridge is looked up again
 * on every call and never stored.
 */
public class NativeBridge extends BleModuleBridge {

	private Activity mActivity;


	/**
	 * Receives the bridge's results: result is called with the JavaScript method name as action
	 * and either a String or a JSONObject holding "formula" and "destFacelets".
	 */
	public interface BridgeCallback {
		void result(String action, Object args);
		void bleShowScan();
		void screenCapture(String fileName);
		void appRouteH5(String type, String title, String url, String platform);
		void appRouteUnity(String resourceAssetUrl);
		void keep_screen_on();
		void keep_screen_off();
		void forbidBack(boolean forbidBack);

		void goBack();
	}

	public OtaBridge otaBridge;

	/**
	 * May be null; every method checks it before reporting, so without it results are only
	 * returned, except the scramble, which is then never generated.
	 */
	BridgeCallback mBridgeCallback;



	public NativeBridge(Activity activity, BridgeCallback bridgeCallback) {
		mBridgeCallback = bridgeCallback;
		mActivity = activity;
	}

	/**
	 * Walks the connected devices in the order BleModule lists them and returns the first cube
	 * bridge. Returns null when no device is connected or none is a cube, which callers treat as
	 * doing nothing or returning an empty string.
	 */
	public CubeNativeBridge getCubeNativeBridge() {
		for (BleDeviceInfo bleDeviceInfo : BleModule.getInstance().getConnectedDeviceList()) {
			BaseNativeBridge nativeBridge = BleModule.getInstance().getCommandModel(bleDeviceInfo.macAddress).getNativeBridge();
			if (nativeBridge instanceof CubeNativeBridge) {
				return (CubeNativeBridge) nativeBridge;
			}

		}
		 return null;
	}

	/**
	 * Looks up one device by MAC address and returns null when its bridge is not a cube bridge.
	 */
	public CubeNativeBridge getCubeNativeBridge(String macStr) {
		BaseNativeBridge nativeBridge = BleModule.getInstance().getCommandModel(macStr).getNativeBridge();
		if (nativeBridge instanceof CubeNativeBridge) {
			return (CubeNativeBridge) nativeBridge;
		}

		return null;
	}

	/**
	 * Hands macStr to the first connected cube's bridge, which need not be the device with that
	 * address; returns silently with no cube connected.
	 */
	public void cube_move(String macStr) {
		CubeNativeBridge nativeBridge = getCubeNativeBridge();
		if (nativeBridge == null) {
			return;
		}
		nativeBridge.cubeMove(macStr);
	}

	public void cube_move_algorithm(String macStr) {
		CubeNativeBridge nativeBridge = getCubeNativeBridge();
		if (nativeBridge == null) {
			return;
		}
		nativeBridge.cubeMoveAlgorithm(macStr);
	}

	/**
	 * Returns "" when no cube is connected or no callback is set. Otherwise the scramble, with
	 * each "'" written as "^" (e.g. "R' U" becomes "R^ U"), is both returned and reported.
	 */
	@JavascriptInterface
	public String cube_generate_scramble(String add) {
		CubeNativeBridge nativeBridge = getCubeNativeBridge();
		if (nativeBridge == null) {
			return "";
		}
		String result = "";
		if (mBridgeCallback != null && nativeBridge != null) {
			result = nativeBridge.cubeGenerateScramble().replace("'","^");
			mBridgeCallback.result("cube_generate_scramble", result);
		}

		return result;
	}

	/**
	 * Expects {"facelets": ..., "dest": ...}; missing keys become empty strings through optString.
	 * The callback gets cleaned text, e.g. "R'  U " becomes "R^ U", while the caller gets the
	 * solver's raw output. It also fires when convert_to_dest and f2lFormula call it internally,
	 * so the callback sees a solver_to_dest result before theirs.
	 */
	@JavascriptInterface
	public String solver_to_dest(String addr) {
		CubeNativeBridge nativeBridge = getCubeNativeBridge();
		if (nativeBridge == null) {
			return "";
		}
		JSONObject jo = null;
		String result = "";
		try {
			jo = new JSONObject(addr);
			result = nativeBridge.solverToDest(jo.optString("facelets"), jo.optString("dest"));

		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		if (mBridgeCallback != null) {
			String re = result.replace("'", "^");
			re = re.replace("  "," ");
			mBridgeCallback.result("solver_to_dest", re.trim());
		}
		return result;
	}


	/**
	 * Reads the moves under "formula" and the target under "facelets", applies the moves to a
	 * fresh Cube(3), and solves from the resulting state to that target. The callback's
	 * destFacelets is the state after the moves, not the target.
	 */
	@JavascriptInterface
	public String convert_to_dest(String data) {
		CubeNativeBridge nativeBridge = getCubeNativeBridge();
		if (nativeBridge == null) {
			return "";
		}
		JSONObject jsonObject;
		String result = "";
		String cubeState;
		try {
			jsonObject = new JSONObject(data);
			String dest = jsonObject.optString("facelets");
			String facelets = jsonObject.optString("formula");
			Cube cube = new Cube(3);
			cube.applyAlgorithm(facelets);
			cubeState = cube.getCubeState();
			// Goes through solver_to_dest so the same parsing and solver call apply; the JSON is
			// built by concatenation, so the state and target are inserted as they are.
			result = solver_to_dest("{" +
					"\"facelets\":\""+ cubeState + "\","+
					"\"dest\":\""+ dest + "\"" +
					"}");
			if (mBridgeCallback != null) {
				JSONObject arg = new JSONObject();

				arg.put("formula", result.replace("'", "^").replace("  ", " ").trim());
				arg.put("destFacelets", cubeState);
				mBridgeCallback.result("convert_to_dest", arg);
			}


		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return result;
	}


	/**
	 * @param data JSON of the form {"facelets": "...", "flag": "..."}
	 */
	@JavascriptInterface
	public String[] f2l_formula(String data) {
		// The flag is prefixed with "f2l_", so flag "7" selects case f2l_7. An absent flag gives
		// "f2l_", which matches no case and leaves the prepared state unchanged before solving.
		// Results reach JavaScript only through the callback; the return value is always an empty
		// array.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(data);
			String[] f2l_formula = f2lFormula(jsonObject.optString("facelets"), "f2l_" + jsonObject.optString("flag", ""));
			Log.e("f2l_formula", "result:" + f2l_formula[0] + " oll:" + f2l_formula[1]);
			if (mBridgeCallback != null) {
				JSONObject arg = new JSONObject();

				arg.put("formula", f2l_formula[0].replace("'", "^").replace("  ", " ").trim());
				arg.put("destFacelets", f2l_formula[1]);
				mBridgeCallback.result("f2l_formula", arg);
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}

		return new String[0];
	}


	/**
	 * Returns the raw solver formula and the state it starts from, or null with no cube connected.
	 * Steps: place the four edge and four corner slots randomly with valid twist and flip sums,
	 * check the state with the solver, apply the case algorithm, then solve to the target.
	 */
	private String[] f2lFormula(String dest, String flag) {
		CubeNativeBridge nativeBridge = getCubeNativeBridge();
		if (nativeBridge == null) {
			return null;
		}
		String[] result = new String[2];
		List<Integer> list = new ArrayList<>();

		for (int i = 1; i <= 4; i++) {
			list.add(i);
		}
		// list holds 1..4 in random order; subList(0, 4) covers all four elements, so neighbor and
		// corner are views of the same list, not copies.
		Collections.shuffle(list);
		List<Integer> neighbor = list.subList(0, 4);
		Random random = new Random();
		// Each of c1..c3 is a twist of 0, 1 or 2. For example, 2, 2 and 1 sum to 5, so c4 = (3 -
		// 2) % 3 = 1 and the total is 6.
		int c1 = random.nextInt(3);
		int c2 = random.nextInt(3);
		int c3 = random.nextInt(3);
		// last corner twist keeps the total twist a multiple of 3
		int c4 = (3 - (c1 + c2 + c3) % 3) % 3;
		Collections.shuffle(list);
		List<Integer> corner = list.subList(0, 4);
		// For example, flips of 1, 0 and 0 give e4 = 1, for a total of 2.
		int e1 = random.nextInt(2);
		int e2 = random.nextInt(2);
		int e3 = random.nextInt(2);
		// last edge flip keeps the total flip even
		int e4 = (e1 + e2 + e3) % 2;


		// The template is passed through replaceCenterEdge and then through findCorner once per
		// position, each returning the updated string.
		String tempCubeState = "UUUUUUUUURRRRRR4C7FFFFFF5C45D4DDD6D7LLLLLL6C5BBBBBB7C6";
		tempCubeState = replaceCenterEdge(neighbor, tempCubeState, e1, e2, e3, e4);

		Log.e("xxx", "****************:" + c1 + " " + c2 + " " + c3 + " " + c4);

		// corner.get(i) picks the slot's face pair (1: R/F, 2: F/L, 3: L/B, 4: B/R), and i picks
		// the twist offset: c1 as is, then c2 + 1, c3 + 2, c4 + 1, all mod 3. The pair is swapped
		// at position 1. For example, c2 = 2 at position 1 in slot 2 calls findCorner(0, state, 1,
		// "L", "F").
		for (int i = 0; i < corner.size(); i++) {
			switch (corner.get(i)) {
				case 1:
					switch (i) {
						case 0:
							tempCubeState = findCorner(c1, tempCubeState, i, "R", "F");
							break;
						case 1:
							tempCubeState = findCorner((c2+1)%3, tempCubeState, i, "F", "R");
							break;
						case 2:
							tempCubeState = findCorner((c3+2)%3, tempCubeState, i, "R", "F");
							break;
						case 3:
							tempCubeState = findCorner((c4+1)%3, tempCubeState, i, "R", "F");
							break;
					}
					break;
				case 2:
					switch (i) {
						case 0:
							tempCubeState = findCorner(c1, tempCubeState, i, "F", "L");
							break;
						case 1:
							tempCubeState = findCorner((c2+1)%3, tempCubeState, i, "L", "F");
							break;
						case 2:
							tempCubeState = findCorner((c3+2)%3, tempCubeState, i, "F", "L");
							break;
						case 3:
							tempCubeState = findCorner((c4+1)%3, tempCubeState, i, "F", "L");
							break;
					}
					break;
				case 3:
					switch (i) {
						case 0:
							tempCubeState = findCorner(c1, tempCubeState, i, "L", "B");
							break;
						case 1:
							tempCubeState = findCorner((c2+1)%3, tempCubeState, i, "B", "L");
							break;
						case 2:
							tempCubeState = findCorner((c3+2)%3, tempCubeState, i, "L", "B");
							break;
						case 3:
							tempCubeState = findCorner((c4+1)%3, tempCubeState, i, "L", "B");
							break;
					}
					break;
				case 4:
					switch (i) {
						case 0:
							tempCubeState = findCorner(c1, tempCubeState, i, "B", "R");
							break;
						case 1:
							tempCubeState = findCorner((c2+1)%3, tempCubeState, i, "R", "B");
							break;
						case 2:
							tempCubeState = findCorner((c3+2)%3, tempCubeState, i, "B", "R");
							break;
						case 3:
							tempCubeState = findCorner((c4+1)%3, tempCubeState, i, "B", "R");
							break;
					}
					break;

			}
		}

		String destState = tempCubeState;
		// A solver reply containing "Error" means the random state was rejected, so a fixed
		// fallback state is used. This call also fires the callback as solver_to_dest.
		if (solver_to_dest("{\"facelets\":\"" + tempCubeState + "\",\"dest\":\""+ dest + "\"}").contains("Error")) {
			destState = "UUUUUUUUURRRRRRRLRFFFFFFFBFDDDDDDDDDLLLLLLLRLBBBBBBBFB";
		}

		Cube cube = new Cube(3);
		cube.setCubeState(destState);
		// Each case applies its L, F and D moves to the chosen state; a flag with no matching case
		// applies nothing.
		switch (flag) {
			case "f2l_1":
				cube.applyAlgorithm("L D' L' D' F' D F D' " +
						"L D' L' D' F' D F");
				break;
			case "f2l_2":
				cube.applyAlgorithm("F' D F D " +
						"L D' L' D'");
				break;
			case "f2l_3":
				cube.applyAlgorithm("L D' L' D' F' D F D");
				break;
			case "f2l_4":
				cube.applyAlgorithm("F' D F D' " +
						"F' D F D " +
						"L D' L' D' F' D F");
				break;
			case "f2l_5":
				cube.applyAlgorithm("F' D F D' " +
						"F' D F D' " +
						"D' F' D F D " +
						"L D' L'");
				break;
			case "f2l_6":
				cube.applyAlgorithm("F' D F D' " +
						"F' D F");
				break;
			case "f2l_7":
				cube.applyAlgorithm("L D L' D' " +
						"L D L'");
				break;
			case "f2l_8":
				cube.applyAlgorithm("L D' L' D " +
						"L D' L' D' " +
						"F' D F " +
						"L D' L' D'");
				break;
			case "f2l_9":
				cube.applyAlgorithm("L D' L' D " +
						"L D' L' D D " +
						"L D' L' D' " +
						"F' D F");
				break;
			case "f2l_10":
				cube.applyAlgorithm("F' D' F D F' D' F");
				break;
			case "f2l_11":
				cube.applyAlgorithm("L D' L' D L D' L'");
				break;
			case "f2l_12":
				cube.applyAlgorithm("L D L' D' L D L' D' L D L' D'");
				break;
			case "f2l_13":
				cube.applyAlgorithm("F' D' F D' " +
						"L D L'");
				break;
			case "f2l_14":
				cube.applyAlgorithm("F' D F D " +
						"L D2 L' D L D' L' D L D' L'");
				break;
			case "f2l_15":
				cube.applyAlgorithm("F' D F L D L' D' L D L' D'");
				break;
			case "f2l_16":
				cube.applyAlgorithm("F' D F L D' L' D2");
				break;
			case "f2l_17":
				cube.applyAlgorithm("F' D F L D' L' D " +
						"F' D F D " +
						"F' D' F D");
				break;
			case "f2l_18":
				cube.applyAlgorithm("L D L' D' " +
						"L D L' D " +
						"L D L' D'");
				break;
			case "f2l_19":
				cube.applyAlgorithm("L D' L' D " +
						"L D' L' D' " +
						"L D' L'");
				break;
			case "f2l_20":
				cube.applyAlgorithm("L D L' D' " +
						"L D2 L' D'");
				break;
			case "f2l_21":
				cube.applyAlgorithm("L D' L' D L D2 L'");
				break;
			case "f2l_22":
				cube.applyAlgorithm("L D L' D2 " +
						"L D L' D");
				break;
			case "f2l_23":
				cube.applyAlgorithm("F' D F D' " +
						"L D' L' D");
				break;
			case "f2l_24":
				cube.applyAlgorithm("F' D F D " +
						"F' D' F D'");
				break;
			case "f2l_25":
				cube.applyAlgorithm("F' D F");
				break;
			case "f2l_26":
				cube.applyAlgorithm("F' D F D" +
						" F' D F D'");
				break;
			case "f2l_27":
				cube.applyAlgorithm("F' D F D' F' D F D' F' D' F D");
				break;
			case "f2l_28":
				cube.applyAlgorithm("L D' L' F' D' F D' " +
						"F' D F");
				break;
			case "f2l_29":
				cube.applyAlgorithm("L D L' D2 " +
						"L D2 L' D");
				break;
			case "f2l_30":
				cube.applyAlgorithm("L D2 L' D " +
						"L D' L' D");
				break;
			case "f2l_31":
				cube.applyAlgorithm("L D L' D'");
				break;
			case "f2l_32":
				cube.applyAlgorithm("L D' L' D' " +
						"L D2 L' D");
				break;
			case "f2l_33":
				cube.applyAlgorithm("L D' L' D F' D F D'");
				break;
			case "f2l_34":
				cube.applyAlgorithm("F' D' F D");
				break;
			case "f2l_35":
				cube.applyAlgorithm("F' D' F D2 F' D F D'");
				break;
			case "f2l_36":
				cube.applyAlgorithm("F' D' F D2 F' D2 F D'");
				break;
			case "f2l_37":
				cube.applyAlgorithm("F' D F D2 L D L'");
				break;
			case "f2l_38":
				cube.applyAlgorithm("L D L' D2 L D L' D' L D L'");
				break;
			case "f2l_39":
				cube.applyAlgorithm("L D' L' D L D' L' D2 L D L' D'");
				break;
			case "f2l_40":
				cube.applyAlgorithm("L D' L'");
				break;
			case "f2l_41":
				cube.applyAlgorithm("L D' L' D' L D L' D");
				break;
		}
		destState = cube.getCubeState();
		// Solving from the prepared state to the caller's target gives the formula the user must
		// find. result[0] keeps the raw solver text, which f2l_formula cleans before reporting.
		String f2l_formula = solver_to_dest("{\"facelets\":\"" + destState + "\",\"dest\":\""+ dest + "\"}");
		Log.e("oll_formula", "****************:" + f2l_formula + " " + destState);
		result[0] = f2l_formula;
		result[1] = destState;

		return result;
	}


	/**
	 * @param data JSON of the form {"facelets": "...", "flag": "..."}
	 */
	@JavascriptInterface
	public String[] oll_formula(String data) {
		// Same flow as f2l_formula with an "oll_" prefix: element 0 of ollFormula's result is sent
		// cleaned as "formula" and element 1 as "destFacelets", and the return value is always
		// empty.
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(data);
			String[] ollFormula = ollFormula(jsonObject.optString("facelets"), "oll_" + jsonObject.optString("flag", ""));
			Log.e("oll_formula", "result:" + ollFormula[0] + " oll:" + ollFormula[1]);
			if (mBridgeCallback != null) {
				JSONObject arg = new JSONObject();

				arg.put("formula", ollFormula[0].replace("'", "^").replace("  ", " ").trim());
				arg.put("destFacelets", ollFormula[1]);
				mBridgeCallback.result("oll_formula", arg);
			}
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}

		return new String[0];
	}


}
