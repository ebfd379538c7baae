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

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ota66.sdk.Ota66Bridge;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.utils.Toasts;
import com.priretia.mvvmhabit.utils.UploadManager;
import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.DeviceList;
import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.BleModuleBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.lib.Cube;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.command.OtaResourceManager;
import com.privalix.ota.OtaBridge;
import com.privalix.ota.OtaStatusCallback;
import com.zenmerel.ota.OtaWCHBridge;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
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
			if (f2l_formula == null) {
				return new String[0];
			}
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
			if (ollFormula == null) {
				return new String[0];
			}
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

/*
 * Builds cube facelet states for named cases and gets move sequences for them from the solver.
 * ollFormula starts from a 54-character template and places a shuffled set of four edges and four
 * corners. Each piece's orientation is fixed by the case name. It then sends the string to
 * solver_to_dest and starts over with new random pieces when the reply reports Error 5 or Error 6.
 * pll_formula is callable from page JavaScript: it parses a JSON request, delegates to pllFormula,
 * and pushes the formula and facelets to mBridgeCallback instead of returning them.
 * getCubeNativeBridge and solver_to_dest are reached through the BleModuleBridge superclass.
 */
/**
 * 原生桥接类
 */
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
            if (result == null) {
                return new String[0];
            }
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

/*
 * Chooses a starting cube state for a named PLL case and asks a solver for the moves from it to a
 * caller-supplied destination state. Each call builds a fresh list of 54-character facelet strings
 * for the requested case in a string switch and passes it to randomFindDestFacelet to get one
 * string. That string and the destination are put into a small JSON object and passed to
 * solver_to_dest. The solver's reply and the chosen string are returned together in a two-element
 * array. The only shared state is whatever getCubeNativeBridge() reports from the inherited
 * bridge, which must be non-null for any work to happen.
 */
/*
 * Builds the facelet candidates for a PLL case, picks one at random, and asks the
 * solver for the solution toward the destination.
 */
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

/*
 * Exposes two JavaScript-callable entry points that parse a JSON request, build a randomized
 * target facelet string for a last-layer drill, and ask the inherited solver for a formula between
 * that string and the caller's facelets. Both delegate to ollPllCross, which selects the edge and
 * corner arrangement from the flag, fills a template through the inherited replaceCenterEdge and
 * findCorner helpers, then calls solver_to_dest. Certain solver errors trigger a retry after swap,
 * or a full regeneration. Results return directly and, when mBridgeCallback is set, also as a JSON
 * payload tagged with the entry point's name.
 */
    /**
     * Picks one element from the first 16 positions of the list, or from all of a shorter list.
     */
    private String randomFindDestFacelet(List<String> allFaceletsList) {
        return allFaceletsList.get(new Random().nextInt(Math.min(16, allFaceletsList.size())));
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
                        destf = destf.replaceFirst("C", "B").replaceFirst("C", "R").replaceFirst("C", "L").replaceFirst("C", "F");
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
                // independent draws, that happens with probability 1/27. The edges are read through
                // threeCornerChacks, since its adds leave the sixNumList view unusable.
                placeBCorner(no0, no1, no2, no3, threeCornerChacks);
                destf = replaceCenterEdge(threeCornerChacks, destf);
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

/*
 * Fills the four "C" placeholders in a cube-state string with face letters from the cycle R, F, B,
 * L, and optionally swaps a fixed pair of characters after each placeholder is filled. Codes 1 to
 * 4 at list positions 0 and 1 pick R, F, B or L directly. The letter for position 2 comes only
 * from how those first two letters relate in the cycle. Position 3 gets whatever letters of RFBL
 * are still unused. Three local strings carry state through the loop: every letter written, the
 * first two letters, and the shrinking pool of unused letters.
 */
/**
 * Extends BleModuleBridge and adds only a private static string helper, so it keeps no instance
 * state of its own.
 */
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

/*
 * Exposes cube and Bluetooth operations to a WebView page through @JavascriptInterface methods,
 * each taking one string or array argument from script. Most query methods follow one pattern:
 * find the cube bridge or the BleModule singleton, compute the value only when a BridgeCallback is
 * set, push it to BridgeCallback.result under the method's own name, and also return it directly.
 * Per-device calls target the module's last remembered address, which ble_switch_device sets and
 * ble_disconnect falls back to. Cube methods return an empty or false default when no cube bridge
 * is found.
 */
    /**
     * Rewrites the first three occurrences of the decimal text of startIndex + 4; i picks the
     * order in which "D", findCorner and findEdge go into those three slots, and any i other than
     * 0, 1 or 2 returns facelet unchanged. Example: i = 0, startIndex = 9 gives pos 13, so the
     * first "13" becomes findCorner, the next findEdge and the third "D". replaceFirst treats its
     * argument as a regex and the replacement as a replacement pattern; the digits-only pattern
     * matches literally, but a '$' or '\' in findCorner or findEdge would be read specially.
     */
    private static String findCorner(int i, String facelet, int startIndex, String findCorner, String findEdge) {
        switch (i){
            case 2: {
                int pos = startIndex + 4;  // 4是中心块的位置
                facelet = facelet.replaceFirst(String.valueOf(pos), "D");
                facelet = facelet.replaceFirst(String.valueOf(pos), findCorner);
                facelet = facelet.replaceFirst(String.valueOf(pos), findEdge);
                break;
            }
            case 1: {
                int pos = startIndex + 4;
                facelet = facelet.replaceFirst(String.valueOf(pos), findEdge);
                facelet = facelet.replaceFirst(String.valueOf(pos), "D");
                facelet = facelet.replaceFirst(String.valueOf(pos), findCorner);
                break;
            }
            case 0: {
                int pos = startIndex + 4;
                facelet = facelet.replaceFirst(String.valueOf(pos), findCorner);
                facelet = facelet.replaceFirst(String.valueOf(pos), findEdge);
                facelet = facelet.replaceFirst(String.valueOf(pos), "D");
                break;
            }
        }
        return facelet;
    }

    @JavascriptInterface
    public void cube_reset(String json) {
        // Every cube_* method starts with this lookup and does nothing further when it yields
        // null.
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeReset();
    }

    @JavascriptInterface
    public String cube_solve_in(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return "";
        String solve_in = "";
        if (mBridgeCallback != null) {
            solve_in = cubeNativeBridge.cubeSolveIn();
            mBridgeCallback.result("cube_solve_in", solve_in);
        }
        Log.e("cube_solve_in", "cube_solve_in:" + solve_in);
        return solve_in;
    }

    @JavascriptInterface
    public String cube_solve_in_robot(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return "";
        String solve_in = "";
        if (mBridgeCallback != null) {
            // The facelets are read from the cube bridge's current state and passed to
            // solverInNoU, so the result reflects the state at the moment of the call.
            solve_in = cubeNativeBridge.solverInNoU(cubeNativeBridge.cubeGetFacelets());
            // replace handles non-overlapping pairs, so a run of three spaces still leaves two.
            // The empty token that split then produces matches no case below and is skipped.
            solve_in = solve_in.replace("  ", " ");
            String[] array = solve_in.split(" ");
            String r_solve_in = "[";
            // Each face has a base code (R 0, F 3, D 6, L 9, B 12), plus 1 for a "2" turn and plus
            // 2 for a "'" turn. Tokens not listed, such as any U move, add nothing. Example: "R2
            // F' D" becomes "[1,5,6,15]".
            for (int i = 0; i < array.length; i++) {
                switch (array[i]) {
                    case "R2":
                        r_solve_in += "1,";
                        break;
                    case "R'":
                        r_solve_in += "2,";
                        break;
                    case "R":
                        r_solve_in += "0,";
                        break;
                    case "F2":
                        r_solve_in += "4,";
                        break;
                    case "F'":
                        r_solve_in += "5,";
                        break;
                    case "F":
                        r_solve_in += "3,";
                        break;
                    case "L2":
                        r_solve_in += "10,";
                        break;
                    case "L'":
                        r_solve_in += "11,";
                        break;
                    case "L":
                        r_solve_in += "9,";
                        break;
                    case "B2":
                        r_solve_in += "13,";
                        break;
                    case "B'":
                        r_solve_in += "14,";
                        break;
                    case "B":
                        r_solve_in += "12,";
                        break;
                    case "D2":
                        r_solve_in += "7,";
                        break;
                    case "D'":
                        r_solve_in += "8,";
                        break;
                    case "D":
                        r_solve_in += "6,";
                        break;
                }
            }
            // 15 always closes the list, so even an empty solution yields "[15]".
            r_solve_in += "15]";
            mBridgeCallback.result("cube_solve_in_robot", r_solve_in);
        }
        Log.e("cube_solve_in_robot", "cube_solve_in_robot:" + solve_in);
        return solve_in;
    }

    @JavascriptInterface
    public String cube_get_facelets(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return "";
        String facelets = "";
        if (mBridgeCallback != null) {
            facelets = cubeNativeBridge.cubeGetFacelets();
            mBridgeCallback.result("cube_get_facelets", facelets);
        }
        return facelets;
    }

    @JavascriptInterface
    public void cube_set_state(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        // The page's argument goes to the cube bridge unchanged; this class does not parse it.
        cubeNativeBridge.cubeSetState(json);
    }

    @JavascriptInterface
    public boolean cube_is_solved(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return false;
        boolean isSolved = false;
        if (mBridgeCallback != null) {
            isSolved = cubeNativeBridge.cubeIsSolved();
            mBridgeCallback.result("cube_is_solved", isSolved);
        }
        return isSolved;
    }

    @JavascriptInterface
    public void cube_sync(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeSync();
    }

    @JavascriptInterface
    public void cube_on_sync(int[] facelets) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeOnSync(facelets);
    }

    @JavascriptInterface
    public void cube_get_info(String s) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        // No value comes back here; the info and battery requests below only trigger the cube
        // bridge.
        cubeNativeBridge.cubeGetInfo();
    }

    @JavascriptInterface
    public void cube_get_battery(String s) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeGetBattery();
    }

    @JavascriptInterface
    public boolean ble_has_permission(String s) {
        boolean hasPermission = false;
        if (mBridgeCallback != null) {
            hasPermission = bleHasPermission();
            mBridgeCallback.result("ble_has_permission", hasPermission);
        }
        return hasPermission;
    }

    @JavascriptInterface
    public void ble_request_permission(String s) {
        bleRequestPermission();
    }

    @JavascriptInterface
    public boolean ble_check_enable(String s) {
        boolean checkEnable = false;
        if (mBridgeCallback != null) {
            // Bluetooth and location checks call the BleModule singleton directly instead of going
            // through a cube bridge.
            checkEnable = BleModule.getInstance().checkBluetoothEnable();
            mBridgeCallback.result("ble_check_enable", checkEnable);
        }
        return checkEnable;
    }

    @JavascriptInterface
    public void ble_setting_enable(String s) {
        BleModule.getInstance().openBluetoothSetting();
    }

    @JavascriptInterface
    public boolean location_has_permission(String s) {
        boolean hasPermission = false;
        if (mBridgeCallback != null) {
            hasPermission = BleModule.getInstance().hasLocationPermission();
            mBridgeCallback.result("location_has_permission", hasPermission);
        }
        return hasPermission;
    }

    @JavascriptInterface
    public void location_request_permission(String s) {
        BleModule.getInstance().requestLocationPermission();
    }

    @JavascriptInterface
    public boolean location_check_enable(String s) {
        boolean checkEnable = false;
        if (mBridgeCallback != null) {
            checkEnable = BleModule.getInstance().hasLocationService();
            mBridgeCallback.result("location_check_enable", checkEnable);
        }
        return checkEnable;
    }

    @JavascriptInterface
    public void location_setting_enable(String s) {
        BleModule.getInstance().requestLocationService();
    }

    @JavascriptInterface
    public boolean ble_connect(String json) {
        boolean connect = false;
        if (mBridgeCallback != null) {
            connect = bleConnect(json);
            mBridgeCallback.result("ble_connect", connect);
        }
        return connect;
    }

    @JavascriptInterface
    public boolean ble_is_connected(String json) {
        boolean isConnected = false;
        if (mBridgeCallback != null) {
            isConnected = bleIsConnected(json);
            mBridgeCallback.result("ble_is_connected", isConnected);
        }
        return isConnected;
    }

    @JavascriptInterface
    public boolean ble_disconnect(String json) {
        boolean disconnect = false;
        if (mBridgeCallback != null) {
            String macAddress = json;
            // Only an empty string falls back to the last remembered device; null goes to
            // bleDisconnect unchanged.
            if (macAddress != null && macAddress.isEmpty()) {
                macAddress = BleModule.getInstance().getLastBleMacAddress();
            }
            disconnect = bleDisconnect(macAddress);
            mBridgeCallback.result("ble_disconnect", disconnect);
        }
        return disconnect;
    }

    @JavascriptInterface
    public int ble_scan_start(String json) {
        int scanStart = 0;
        if (mBridgeCallback != null) {
            // The int result goes unchanged to the callback and the caller; this class gives its
            // values no meaning.
            scanStart = bleScanStart();
            mBridgeCallback.result("ble_scan_start", scanStart);
        }
        return scanStart;
    }

    @JavascriptInterface
    public boolean ble_is_scanning(String s) {
        boolean isScanning = false;
        if (mBridgeCallback != null) {
            isScanning = bleIsScanning();
            mBridgeCallback.result("ble_is_scanning", isScanning);
        }
        return isScanning;
    }

    @JavascriptInterface
    public void ble_scan_stop(String s) {
        bleScanStop();
    }

    /**
     * Returns the DeviceList object itself. Any conversion for script happens in the WebView or
     * the callback, not here.
     */
    @JavascriptInterface
    public DeviceList ble_get_scan_result(String json) {
        DeviceList deviceList = null;
        if (mBridgeCallback != null) {
            deviceList = bleGetScanResult();
            mBridgeCallback.result("ble_get_scan_result", deviceList);
        }
        return deviceList;
    }

    @JavascriptInterface
    public void ble_connected_deviceList(String json) {
        try {
            if (mBridgeCallback != null) {
                JSONArray jsonArray = new JSONArray();
                // Builds one JSON object per connected device with its address, name and a type
                // tag taken from the class of its command model's native bridge.
                for (BleDeviceInfo bleDeviceInfo : BleModule.getInstance().getConnectedDeviceList()) {
                    JSONObject dev_obj = new JSONObject();
                    dev_obj.put("macAddress", bleDeviceInfo.macAddress);
                    dev_obj.put("name", bleDeviceInfo.name);
                    BaseNativeBridge bridge = BleModule.getInstance().getCommandModel(bleDeviceInfo.macAddress).getNativeBridge();
                    if(bridge instanceof CubeNativeBridge){
                        dev_obj.put("type", "GANCU");
                    } else if(bridge instanceof CubeRobotNativeBridge){
                        dev_obj.put("type", "GANRO");
                    } else if(bridge instanceof CubeTimerNativeBridge){
                        dev_obj.put("type", "GANTI");
                    } else {
                        dev_obj.put("type", "GANCU");
                    }
                    jsonArray.put(dev_obj);
                }
                mBridgeCallback.result("ble_connected_deviceList", jsonArray);
            }
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so it leaves the interface call as a
            // runtime failure.
            throw new RuntimeException(e);
        }
    }

    @JavascriptInterface
    public boolean ble_switch_device(String json) {
        if (mBridgeCallback != null) {
            // Stores the page's argument as the last address without checking it against connected
            // devices. Later writes, reads, notify changes and ble_current_device all use it.
            BleModule.getInstance().setLastBleMacAddress(json);
            // The callback receives the string "true", not a boolean, while the method itself
            // always returns true, even with no callback.
            mBridgeCallback.result("ble_switch_device", "true");
        }
        return true;
    }

    @JavascriptInterface
    public void ble_current_device(String json) {
        if (mBridgeCallback != null) {
            // Looks up the remembered device among connected ones; the object built below holds
            // only its address and name.
            BleDeviceInfo deviceInfo = BleModule.getInstance().findConnectedDeviceByAddress(BleModule.getInstance().getLastBleMacAddress());
            if (deviceInfo == null) {
                return;
            }
            JSONObject dev_obj = new JSONObject();
            try {
                dev_obj.put("macAddress", deviceInfo.macAddress);
                dev_obj.put("name", deviceInfo.name);
                mBridgeCallback.result("ble_current_device", dev_obj);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @JavascriptInterface
    public boolean ble_write(byte[] value) {
        // Write, read and notify all resolve the bridge and target from the last remembered
        // address and use service index 0 of the bridge's command model.
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean write = false;
        if (mBridgeCallback != null) {
            write = bleWrite(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getWriteCharacterName(), value);
            mBridgeCallback.result("ble_write", write);
        }
        return write;
    }

    @JavascriptInterface
    public boolean ble_read(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean read = false;
        if (mBridgeCallback != null) {
            read = bleRead(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getReadCharacterName());
            mBridgeCallback.result("ble_read", read);
        }
        return read;
    }

    @JavascriptInterface
    public boolean ble_enable_notify(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean enable = false;
        if (mBridgeCallback != null) {
            // Applies the change to every characteristic the command model lists for enabling. The
            // callback fires once per characteristic, while the return value is only the last
            // one's result. An empty list returns false without any callback.
            for(int i = 0; i < cubeNativeBridge.getCommandModel().getEnableCharacterName().length; i++){
                enable = bleEnableNotify(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getEnableCharacterName()[i], json);
                mBridgeCallback.result("ble_enable_notify", enable);
            }
        }
        return enable;
    }

    @JavascriptInterface
    public boolean ble_disable_notify(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean disable = false;
        if (mBridgeCallback != null) {
            for(int i = 0; i < cubeNativeBridge.getCommandModel().getEnableCharacterName().length; i++){
                // Uses the same characteristic list as enabling, so disabling undoes exactly the
                // set that ble_enable_notify turned on.
                disable = bleDisableNotify(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getEnableCharacterName()[i], json);
                mBridgeCallback.result("ble_disable_notify", disable);
            }
        }
        return disable;
    }

    @JavascriptInterface
    public void exit(String json) {
        // finish runs first so the activity closes, then System.exit(0) ends the whole process,
        // including any open Bluetooth work.
        mActivity.finish();
        System.exit(0);
    }

    @JavascriptInterface
    public void forbidBack(String json){
        try {
            // The argument must be a JSON object; malformed text throws before the callback check.
            // A missing or non-boolean "forbid" value counts as false.
            JSONObject parseJson = new JSONObject(json);
            boolean forbid_back = parseJson.optBoolean("forbid", false);
            if (mBridgeCallback != null) {
                mBridgeCallback.forbidBack(forbid_back);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @JavascriptInterface
    public String get_system_info(String paramsJson) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("release", Build.VERSION.RELEASE);

            jsonObject.put("sdk", Build.VERSION.SDK_INT);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("display", Build.DISPLAY);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            jsonObject.put("host", Build.HOST);
            jsonObject.put("id", Build.ID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public void ble_show_scan(String paramsJson) {
        if (mBridgeCallback != null) {
            mBridgeCallback.bleShowScan();
        }
    }

    @JavascriptInterface
    public int sendJSONData(String hexJson) {
        return BleModule.getInstance().sendJSONData(hexJson);
    }


    @JavascriptInterface
    public void keep_screen_on(String s) {
        mBridgeCallback.keep_screen_on();
    }

    @JavascriptInterface
    public void keep_screen_off(String s) {
        mBridgeCallback.keep_screen_off();
    }

    @JavascriptInterface
    public void cube_size(String i) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge != null == false) {
            return;
        }
        if ("2".equals(i)) {
            cubeNativeBridge.cubeSize(2);
        } else {
            cubeNativeBridge.cubeSize(3);
        }
    }

    @JavascriptInterface
    public void ota_version_check(String s) {
        OtaResourceManager.getInstance().getOtaResource(AppApplication.OTA_URL, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    String result = response.body().string();
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject datas = json.getJSONObject("datas");
                        Iterator<String> keys = datas.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONObject value = (JSONObject) datas.get(key);
                            boolean done = false;
                            for (BleDeviceInfo info : BleModule.getInstance().getConnectedDeviceList()) {
                                if (info.name.toLowerCase().startsWith(value.getString("prefix").toLowerCase())) {
                                    JSONObject params = new JSONObject();
                                    params.put("version", value.getString("version"));
                                    params.put("updateJson", value.getString("updateJson"));
                                    params.put("force", value.getString("force"));
                                    params.put("otaType", value.optInt("otaType",1));
                                    params.put("ignore", value.getString("ignore"));
                                    mBridgeCallback.result("ota_version_check", params);
                                    done = true;
                                    break;
                                }
                            }
                            if (done)
                                return;
                        }
                    } catch (JSONException e) {
                        Log.e("ota_version_check", "" + e.getMessage());
                    }

                } else {
                    response.close();
                }
            }
        });
    }

    @JavascriptInterface
    public void ble_ota(String jsonstr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            String uri = jsonObject.optString("uri");
            String fileName = jsonObject.optString("fileName");
            int otaType = jsonObject.getInt("type");
            String address = BleModule.getInstance().getLastBleMacAddress();
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String binFilePath = downloadDir.getAbsolutePath() + "/" + fileName;
            if (address == null || address.isEmpty()) {
                return;
            }
            BleDeviceInfo otaDevice = BleModule.getInstance().findConnectedDeviceByAddress(address);
            String name = otaDevice == null ? "" : otaDevice.name;
            if ((uri == null || uri.isEmpty()) && !isInsideDir(downloadDir, binFilePath)) {
                return;
            }
            if (0 == otaType) {
                otaBridge = new OtaBridge(mActivity);
            } else if (1 == otaType) {
                Log.e("GanJS", "Ota66Bridge init ！");
                otaBridge = new Ota66Bridge(mActivity);
                BleModule.getInstance().disconnect(address);
            } else if (2 == otaType) {
                Log.e("GanJS", "OtaWCHBridge init ！");
                otaBridge = new OtaWCHBridge(mActivity);
            }
            otaBridge.setOtaStatusCallback(new OtaStatusCallback() {
                @Override
                public void onOtaStatusChange(String status) {
                    mBridgeCallback.result("ota_status_change", status);
                }

                @Override
                public void onOtaProgressChange(String progress) {
                    mBridgeCallback.result("ota_progress_change", progress);
                }
            });
            otaBridge.preUpdateAction(address, name);
            if (uri == null || uri.isEmpty()) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        && (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
                    Log.e("GanJS", "checkSelfPermission ");
                    return;
                }
                otaBridge.startUpdateAction(fileName, binFilePath);
            } else {
                otaBridge.downloadBin(uri);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    private static boolean isInsideDir(File baseDir, String path) {
        try {
            String base = baseDir.getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 禁用陀螺仪
     */
    @JavascriptInterface
    public void disable_gyroscope(int disable) {
        if (getCubeNativeBridge() != null) {
            getCubeNativeBridge().getCommandModel().disableGyroscope = disable;
        }
    }

    ////////////  game info
    @JavascriptInterface
    public String getToken(String s) {
        return GM.getToken();
    }

    @JavascriptInterface
    public void appRoute(String jsonstr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonstr);
            String route = jsonObject.optString("aoute");
            JSONObject params = jsonObject.optJSONObject("data");
            int target = jsonObject.optInt("type", 0);
            // type: 0-h5，2-flutter，3-unity，4-其他app
            switch (target) {
                case 0:
                    mBridgeCallback.appRouteH5(route, params.toString(), params.getString("screen"), params.getString("exFunc"));
                    break;
                case 1:
                    break;
                case 2:
                    ARouter.getInstance().build("/app/Flutter")
                            .withTransition(0, 0)
                            .navigation(mActivity);
                    break;
                case 3:
                    mBridgeCallback.appRouteUnity(jsonstr);
                    break;
                case 4:
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(route));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        mActivity.startActivity(intent);
                    } else {
                        mBridgeCallback.appRouteH5(route, params.toString(), params.getString("screen"), "0");
                    }
                    break;
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    @JavascriptInterface
    public void device(String json) {
        BleModule.getInstance().setLastBleMacAddress(json);
    }

    @JavascriptInterface
    public void goBack(String json) {
        mBridgeCallback.goBack();
    }


    @JavascriptInterface
    public String switchFace(String formatStr) {
        String result = formatStr.replace("U", "X").replace("D", "U").replace("X", "D").replace("R", "Y").replace("L", "R").replace("Y", "L");
        if (mBridgeCallback != null) mBridgeCallback.result("switchFace", result);

        return result;
    }


    public String swap(String str, int i, int j) {
        StringBuffer sb = new StringBuffer(str);
        char swap = sb.charAt(i);
        sb.setCharAt(i, sb.charAt(j));
        sb.setCharAt(j, swap);
        return sb.toString();
    }


    /**
     * 截屏
     */
    @JavascriptInterface
    public void screen_capture(String s) {
        if (mBridgeCallback != null) {
            mBridgeCallback.screenCapture(s);
        }
    }

    public static String swapCharacters(String str, int i, int j) {
        if (i < 0 || i >= str.length() || j < 0 || j >= str.length()) {
            return str;
        }

        char[] chars = str.toCharArray();

        char temp = chars[i];
        chars[i] = chars[j];
        chars[j] = temp;

        return new String(chars);
    }


    /**
     * 跳转到应用详情页面
     */
    @JavascriptInterface
    public void goToAppSetting(String s) {
        // 创建Intent
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // 获取应用包名
            Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
            intent.setData(uri);
            // 启动应用详情页面
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toasts.show("无法打开应用详情页面");
        }
    }

    @JavascriptInterface
    public void logNative(String msg) {
        LoggerUtil.e("logNative", msg);
    }
    /**
     * 打开日志开关
     */
    @JavascriptInterface
    public void logOpen(String msg) {
        LoggerUtil.MYLOG_WRITE_TO_FILE = true;
        LoggerUtil.MYLOG_SWITCH = true;
    }
    /**
     * 关闭日志开关
     */
    @JavascriptInterface
    public void logClose(String msg) {
        LoggerUtil.MYLOG_WRITE_TO_FILE = false;
        LoggerUtil.MYLOG_SWITCH = false;
    }

    @JavascriptInterface
    public void logUpload(String id) {
        String name = id + "_cube_log.txt";
        try {
            UploadManager.getInstance().getFileUrl("https://prod-api.example/upload/upload/simple?type=logs&file_name=" + name + "&app_id=1&is_custom_name=0", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        String json = response.body().string();
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        File file = new File(mActivity.getFilesDir() + com.privalix.bluetooth.LoggerUtil.MYLOG_PATH_SDCARD_DIR);
                        if (file.exists()) {
                            File[] files = file.listFiles();
                            if (files.length > 0) {
                                File newFile = new File(mActivity.getFilesDir() + com.privalix.bluetooth.LoggerUtil.MYLOG_PATH_SDCARD_DIR, files[files.length - 1].getName());
                                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                builder.addFormDataPart("file", URLEncoder.encode(newFile.getName()),
                                        RequestBody.create(MediaType.parse("image/*"), newFile));
                                UploadManager.getInstance().putFile(url, builder.build(), new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        Log.e("UploadManager", "onFailure" + e.getMessage());
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        try {
                                            if (response.isSuccessful()) {
                                                LoggerUtil.delFile();
                                            }
                                        } finally {
                                            response.close();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        Log.e("UploadManager", "" + e.getMessage());
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void saveImage(String jsonstr) {
        Bitmap bitmap = null;
        try {
            bitmap = base64ToPicture(jsonstr);
            savePictureToAlbum(mActivity, bitmap);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (mBridgeCallback != null) mBridgeCallback.result("saveImage", "");

    }

    public static Bitmap base64ToPicture(String strBase64) throws Exception {
        if (strBase64.contains(",")) {
            strBase64 = strBase64.split(",")[1];
        }
        byte[] decode = Base64.decode(strBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    /**
     * 保存bitmap到相册
     *
     * @param context 上下文
     * @param bitmap  bitmap 对象
     */
    public static void savePictureToAlbum(Context context, Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            return;
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmap, System.currentTimeMillis() + "", null);
        Uri uri = Uri.parse("file:///sdcard/namecard/");
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    @JavascriptInterface
    public void downloadFile(String url) {
        String destFileDir = mActivity.getFilesDir() + "/CubeStation" + "/download";
        String filename = getUrlFileName(url);
        DownLoadManager.getInstance().load(url, new ProgressCallBack<Object>(destFileDir, filename) {
            @Override
            public void onSuccess(Object t) {
                Log.e("downloadFile", "success");
                if (mBridgeCallback != null) mBridgeCallback.result("downloadFile", destFileDir + "/" + filename);

            }

            @Override
            public void progress(long progress, long total) {
                // 输出下载进度
                Log.e("downloadFile", "progress:" + progress + "/" + total);

            }

            @Override
            public void onError(Throwable e) {
                Log.e("downloadFile", e.getMessage());
            }
        });
    }

    public String getUrlFileName(String urlString) {
        try {
            URL url = new URL(urlString);
            String path = url.getPath();
            File file = new File(path);
            String fileName = file.getName();
            System.out.println("文件名: " + fileName);
            return fileName;
        } catch (MalformedURLException e) {
            System.err.println("URL格式错误: " + e.getMessage());
        }
        return "";
    }

    @JavascriptInterface
    public String get_device_id(String jsonStr) {
        String deviceId = "1234567890-";
        return deviceId;
    }



    @JavascriptInterface
    public String get_version(String jsonStr) {
        String version = "1.0.1";
        return version;
    }

}
