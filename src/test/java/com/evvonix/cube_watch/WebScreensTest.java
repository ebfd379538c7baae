/*
 * Robolectric tests that drive the app's web screens through AppDriver, where driver.js calls a
 * page-bridge method the way a page would. Whatever the app pushes back to its pages is captured
 * by ShadowPageWebView as script strings. events and event turn those strings into name and data
 * pairs for one screen, so each test can check both the direct return values and the events.
 * BackendStandIn serves HTTP for the whole class, and StandInRadio.cube is the device that is
 * scanned, connected and turned.
 */
package com.evvonix.cube_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvonix.cube_watch.lib.GanWebView;
import com.priretia.main.AppDriver;
import com.priretia.main.BackendStandIn;
import com.priretia.main.ShadowPageWebView;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.store.BleBottomDialog;
import com.priretia.mvvmhabit.game.store.BleRightDialog;
import com.privalix.BleTestSupport;
import com.privalix.bridge.lib.Cube;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ble.StandInRadio;

/** The web screens with their page bridges, driven as their pages and users do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebScreensTest {
    private AppDriver driver;

    /**
     * Started once before all tests. Its url serves the uploads, the theme rules and the h5 pages
     * used below.
     */
    @BeforeClass
    public static void server() throws Exception {
        BackendStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        // Resetting the BLE module and the shared script list before each test keeps one test's
        // connection and events out of the next one's assertions.
        BleTestSupport.resetBleModule();
        ShadowPageWebView.scripts.clear();
        driver = new AppDriver();
    }

    /** The events the app pushed to the pages of that screen, as "name data". */
    static List<String> events(Activity screen) {
        List<String> out = new ArrayList<>();
        // Only scripts that begin with the screen's simple class name followed by the event-call
        // prefix belong to that screen. The rest of the string, less its closing parenthesis, is
        // the argument list.
        String prefix = screen.getClass().getSimpleName() + ": GanEvent(";
        // Iterates while holding the list's own monitor, so a writer that synchronizes on the same
        // list can't change it mid-loop.
        synchronized (ShadowPageWebView.scripts) {
            for (String s : ShadowPageWebView.scripts) {
                if (!s.startsWith(prefix)) continue;
                try {
                    // Wrapping the arguments in brackets lets JSONArray parse them. For example,
                    // the arguments "onBack","" give the pair "onBack " with empty data. A parse
                    // error fails the test with the script as its message.
                    JSONArray args = new JSONArray("[" + s.substring(prefix.length(), s.length() - 1) + "]");
                    out.add(args.getString(0) + " " + args.getString(1));
                } catch (JSONException e) {
                    throw new AssertionError(s, e);
                }
            }
        }
        return out;
    }

    static String event(Activity screen, String name) {
        // Returns the data of the first event with that name, or null if there is none. The
        // trailing space stops one name from matching another name that merely starts with it.
        for (String e : events(screen)) if (e.startsWith(name + " ")) return e.substring(name.length() + 1);
        return null;
    }

    /** A screen's page bridge is added 500 ms after the screen comes up. */
    private Activity startWeb(String screen) throws Exception {
        driver.start(screen);
        // Waiting 600 ms leaves a 100 ms margin past the bridge's delay before the first js call.
        driver.waitFor(600);
        return driver.top();
    }

    private Activity routeToSmartPage() throws Exception {
        startWeb("com.evvonix.cube_watch.GanWebActivity");
        // Routes to the smart page upright, with exFunc 0, then waits again for the new screen's
        // bridge.
        driver.js("appRoute", "{\"aoute\":\"http://127.0.0.1/smart\",\"type\":0,"
                + "\"data\":{\"screen\":\"vertical\",\"exFunc\":\"0\",\"smart_type\":\"smart\"}}");
        driver.waitFor(600);
        return driver.top();
    }

    @Test
    public void pageRouteScreenCallsAndCapture() throws Exception {
        Activity web = startWeb("com.evvonix.cube_watch.GanWebActivity");
        // The token holds a slash, so the routed URL below must show it encoded as tok%2F1.
        GM.setToken("tok/1");
        assertEquals("tok/1", driver.js("getToken", ""));
        assertTrue(((String) driver.js("get_system_info", "")).contains("\"sdk\":"));

        // The route puts a GanMiniProgramActivity on top. Its page bridge needs another 600 ms
        // before the page can be inspected.
        driver.js("appRoute", "{\"aoute\":\"http://127.0.0.1/route\",\"type\":0,\"data\":{\"screen\":\"vertical\",\"exFunc\":\"1\"}}");
        Activity mini = driver.top();
        assertTrue(mini instanceof GanMiniProgramActivity);
        driver.waitFor(600);
        WebView page = AppDriver.findWebView(mini.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/route?token=tok%2F1", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("GanJS"));
        // a page beside the bridge reads no other file or origin through a file URL
        assertFalse(page.getSettings().getAllowFileAccessFromFileURLs() || page.getSettings().getAllowUniversalAccessFromFileURLs());
        // exFunc "1" hides the top bar; "vertical" keeps the screen upright
        assertEquals(View.GONE, mini.findViewById(R.id.blll_top_bar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, mini.getRequestedOrientation());

        // These calls set and clear FLAG_KEEP_SCREEN_ON on the routed screen's window, the one now
        // on top.
        driver.js("keep_screen_on", "");
        assertTrue((mini.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        driver.js("keep_screen_off", "");
        assertEquals(0, mini.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The forbid flag lands on the page's own GanWebView as forbiddenSwipeBack.
        driver.js("forbidBack", "{\"forbid\":true}");
        assertTrue(((GanWebView) page).forbiddenSwipeBack);

        // The capture is uploaded to BackendStandIn and reported with its url in a screen_capture
        // event, which the test waits up to 10 s for. The \/ escapes are undone before the url is
        // matched. The file's first four bytes must be the PNG signature.
        driver.js("screen_capture", "{\"token\":\"tok/1\",\"entrantToken\":\"e1\"}");
        assertTrue(ShadowPageWebView.scripts.toString(), driver.waitUntil(() -> event(mini, "screen_capture") != null, 10000));
        Matcher url = Pattern.compile("\"url\":\"([^\"]+)\"").matcher(event(mini, "screen_capture").replace("\\/", "/"));
        assertTrue(event(mini, "screen_capture"), url.find());
        assertTrue(url.group(1).startsWith(BackendStandIn.url + "/uploads/"));
        try (InputStream in = new URL(url.group(1)).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
        }

        // The downloaded file's local path comes back under data, and the saved file must contain
        // a version key.
        driver.js("downloadFile", BackendStandIn.url + "/theme/rules.json");
        assertTrue(driver.waitUntil(() -> event(mini, "downloadFile") != null, 10000));
        String file = new JSONObject(event(mini, "downloadFile")).getString("data");
        assertTrue(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(file)), "UTF-8").contains("\"version\""));

        // nothing to go back to in the page: the screen closes, back to the page that routed here
        driver.js("goBack", "");
        assertTrue(driver.top() == web);
    }

    @Test
    public void devicePickerScansConnectsAndDisconnects() throws Exception {
        Activity mini = routeToSmartPage();
        // The picker is found by the fragment tag dialog and opens with the device entry visible.
        driver.js("ble_show_scan", "");
        BleBottomDialog picker = (BleBottomDialog) ((FragmentActivity) mini).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(picker.isVisible());
        View sheet = picker.getView();
        assertEquals(View.VISIBLE, sheet.findViewById(com.priretia.mvvmhabit.R.id.ll_device).getVisibility());

        // Tapping the device entry switches the sheet to its search layout. After 2.5 s of
        // scanning, an onScanFound event with an address has reached the page and the device list
        // is shown.
        sheet.findViewById(com.priretia.mvvmhabit.R.id.ll_device).performClick();
        driver.settle();
        assertEquals(View.VISIBLE, sheet.findViewById(com.priretia.mvvmhabit.R.id.cl_search_layout).getVisibility());
        driver.waitFor(2500);
        assertTrue(event(mini, "onScanFound").contains("\"address\""));
        assertEquals(View.VISIBLE, sheet.findViewById(com.priretia.mvvmhabit.R.id.cl_devicelist_layout).getVisibility());

        String cube = StandInRadio.cube.address;
        // The row is looked up by name again after each change, since RecyclerView may rebind its
        // child views.
        View row = row(sheet, StandInRadio.cube.name);
        row.findViewById(com.priretia.mvvmhabit.R.id.tv_connect).performClick();
        driver.waitFor(2500);
        // onConnect must carry errorCode 0 for the cube's address, and ble_is_connected must then
        // answer true.
        assertTrue(events(mini).contains("onConnect {\"address\":\"" + cube + "\",\"errorCode\":0}"));
        assertEquals(true, driver.js("ble_is_connected", cube));
        row = row(sheet, StandInRadio.cube.name);
        assertEquals(View.VISIBLE, row.findViewById(com.priretia.mvvmhabit.R.id.tv_disconnect).getVisibility());

        StandInRadio.cube.turn("R");
        driver.waitFor(300);
        // the cube's move frame, decoded, reaches the page
        assertTrue(events(mini).toString(), event(mini, "onReceiveJSONData").contains("\"address\":\"" + cube + "\""));

        // the page takes the raw notifications itself
        driver.js("ble_switch_device", cube);
        // After ble_switch_device selects the cube, enabling notify on the 0x2902 client
        // configuration descriptor must return true. The next turn then arrives as a raw
        // onCharacteristicChange for that address.
        assertEquals(true, driver.js("ble_enable_notify", "00002902-0000-1000-8000-00805f9b34fb"));
        StandInRadio.cube.turn("U");
        driver.waitFor(300);
        assertTrue(events(mini).toString(), event(mini, "onCharacteristicChange").startsWith("{\"address\":\"" + cube + "\""));

        // The row found after connecting is reused here. Its disconnect button ends the link,
        // onDisconnect follows within 1.5 s, and a freshly found row shows connect again.
        row.findViewById(com.priretia.mvvmhabit.R.id.tv_disconnect).performClick();
        driver.waitFor(1500);
        assertTrue(event(mini, "onDisconnect").startsWith("{\"address\":\"" + cube + "\""));
        assertEquals(View.VISIBLE, row(sheet, StandInRadio.cube.name).findViewById(com.priretia.mvvmhabit.R.id.tv_connect).getVisibility());

        // cancel hides the picker
        sheet.findViewById(com.priretia.mvvmhabit.R.id.tv_cancel).performClick();
        driver.settle();
        assertFalse(picker.isVisible());
    }

    @Test
    public void landscapeUsesTheRightHandPicker() throws Exception {
        // Adding land to the qualifiers makes the more button open a BleRightDialog instead of the
        // bottom sheet. Tapping its background view dismisses it.
        RuntimeEnvironment.setQualifiers("+land");
        Activity web = startWeb("com.evvonix.cube_watch.GanWebActivity");
        driver.click("top_bar_more");
        Fragment picker = ((FragmentActivity) web).getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(picker instanceof BleRightDialog);
        assertTrue(picker.isVisible());
        picker.getView().findViewById(com.priretia.mvvmhabit.R.id.bgView).performClick();
        driver.settle();
        assertFalse(picker.isVisible());
    }

    @Test
    public void trainingCallsWithAConnectedCube() throws Exception {
        Activity web = startWeb("com.evvonix.cube_watch.GanWebActivity");
        String cube = StandInRadio.cube.address;
        // Here the page scans and connects through the bridge itself instead of using the picker,
        // with the same 2.5 s waits.
        driver.js("ble_scan_start", "");
        driver.waitFor(2500);
        assertEquals(true, driver.js("ble_connect", cube));
        driver.waitFor(2500);
        assertTrue(events(web).contains("onConnect {\"address\":\"" + cube + "\",\"errorCode\":0}"));

        // After R U, the bridge's facelets must equal that state as played on a fresh Cube. The
        // answer from cube_solve_in must then take the state back to solved.
        StandInRadio.cube.turn("R U");
        driver.waitFor(500);
        String solved = new Cube(3).getCubeState();
        String turned = NativeBridgeTest.apply(solved, "R U");
        assertEquals(turned, driver.js("cube_get_facelets", ""));
        assertEquals(false, driver.js("cube_is_solved", ""));
        assertEquals(solved, NativeBridgeTest.apply(turned, (String) driver.js("cube_solve_in", "")));
        // The battery reply comes back as an onReceiveJSONData event, not as the js return value.
        driver.js("cube_get_battery", "");
        driver.waitFor(500);
        assertTrue(events(web).toString(), event(web, "onReceiveJSONData") != null);

        // These calls reply twice: once as the js return value and once as an event whose JSON
        // holds the reply under data.
        String scramble = (String) driver.js("cube_generate_scramble", "");
        assertEquals("{\"data\":\"" + scramble + "\"}", event(web, "cube_generate_scramble"));
        // pll flag 3 and cross flag 8 are checked as in NativeBridgeTest: the reported formula
        // must take destFacelets to solved.
        driver.js("pll_formula", "{\"facelets\":\"" + solved + "\",\"flag\":\"3\"}");
        JSONObject pll = new JSONObject(event(web, "pll_formula")).getJSONObject("data");
        assertEquals(solved, NativeBridgeTest.apply(pll.getString("destFacelets"), pll.getString("formula")));
        driver.js("oll_pll_cross", "{\"facelets\":\"" + solved + "\",\"flag\":\"8\"}");
        JSONObject cross = new JSONObject(event(web, "oll_pll_cross")).getJSONObject("data");
        assertEquals(solved, NativeBridgeTest.apply(cross.getString("destFacelets"), cross.getString("formula")));
        assertEquals("DLF", driver.js("switchFace", "URF"));
        assertEquals("{\"data\":\"DLF\"}", event(web, "switchFace"));

        // After cube_reset and a 500 ms wait, the connected cube must report solved.
        driver.js("cube_reset", "");
        driver.waitFor(500);
        assertEquals(true, driver.js("cube_is_solved", ""));
    }

    /**
     * Only the RecyclerView's current child views are searched, so the row must be laid out. If no
     * row matches, the test fails with the name.
     */
    private static View row(View sheet, String name) {
        RecyclerView list = sheet.findViewById(com.priretia.mvvmhabit.R.id.lv_devicelist);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(com.priretia.mvvmhabit.R.id.tv_device_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void evaluatingScreenRunsTheVirtualCube() throws Exception {
        // Moves go to the screen's virtual cube without any device, and the result must match the
        // same moves played on a local Cube.
        Activity screen = startWeb("com.evvonix.cube_watch.GanEvaluatingActivity");
        Cube expected = new Cube(3);
        for (String move : new String[]{"R", "U", "R'", "U'", "F2"}) {
            driver.js("cube_algo_move", move);
            expected.apply(move);
        }
        assertEquals(expected.getCubeState(), driver.js("cube_algo_get_facelets", ""));
        // The third event is the R' move, written back with ^ for the prime.
        assertEquals("cube_algo_move {\"data\":\"R^\"}", events(screen).get(2));

        // The state loaded here is solved plus U, and cube_algo_reset must then return the cube to
        // solved.
        expected.reset();
        expected.apply("U");
        driver.js("cube_algo_set_state", expected.getCubeState());
        assertEquals(expected.getCubeState(), driver.js("cube_algo_get_facelets", ""));
        driver.js("cube_algo_reset", "");
        assertEquals(new Cube(3).getCubeState(), driver.js("cube_algo_get_facelets", ""));

        // back goes to the page, which decides
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        driver.settle();
        // The page receives an onBack event with empty data, and the screen stays open.
        assertEquals("", event(screen, "onBack"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void webActivityLoadsAPickedOrTypedUrl() throws Exception {
        // WebActivity lists saved URLs, and tapping the first row copies its text into the URL
        // field.
        Activity screen = driver.start("com.evvonix.cube_watch.WebActivity");
        RecyclerView list = screen.findViewById(R.id.rv_data);
        assertTrue(list.getChildCount() > 0);
        String picked = ((TextView) list.getChildAt(0).findViewById(R.id.tab)).getText().toString();
        list.getChildAt(0).findViewById(R.id.layout_item).performClick();
        assertEquals(picked, ((TextView) screen.findViewById(R.id.etUrl)).getText().toString());

        // Loading a typed URL adds both page interfaces, hides the list and stores the URL in the
        // Bluttooth_app string set.
        String typed = BackendStandIn.url + "/h5/index.html";
        driver.type("etUrl", typed);
        driver.click("btnConfirm");
        WebView page = AppDriver.findWebView(screen.getWindow().getDecorView());
        assertEquals(typed, shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("GanJS"));
        assertNotNull(shadowOf(page).getJavascriptInterface("CubeJS"));
        assertFalse(page.getSettings().getAllowFileAccessFromFileURLs() || page.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(GM.Asp.getStringSet("Bluttooth_app").contains(typed));

        // both bridges answer the page
        driver.js("cube_algo_move", "R");
        assertEquals("{\"data\":\"R\"}", event(screen, "cube_algo_move").replace("'", ""));
        assertEquals("1.0.1", driver.js("get_version", ""));

        // the page routes to another page of its site; the session token joins the page's own query
        GM.setToken("tok1");
        driver.js("appRoute", "{\"aoute\":\"" + BackendStandIn.url + "/h5/next.html?lang=en\",\"type\":0,"
                + "\"data\":{\"screen\":\"vertical\",\"exFunc\":\"0\"}}");
        driver.settle();
        // The page's own query keeps lang=en, and the token is appended after it with &.
        assertEquals(BackendStandIn.url + "/h5/next.html?lang=en&token=tok1", shadowOf(page).getLastLoadedUrl());
    }
}
