/*
 * Exercises the jobs the game calls on UnityBridge through AppDriver.unity, against a
 * BackendStandIn that is started once per class. Replies are read from UnityPlayer.SENT, a list of
 * string arrays whose index 1 is the method name and index 2 the JSON payload. setUp clears that
 * list so each test sees only its own messages, and tearDown resets the camera image and PayTask
 * flag that some tests set. Helpers register numbered accounts, read toasts, take started intents
 * and write red PNG files into the cache dir, and the tests cover login, accounts, app info,
 * routing, sharing, payment, photos, permissions, QR codes, location, calendar alarms, push taps,
 * BLE events and streaming assets.
 */
package com.unity3d.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonix.cube_watch.GanMiniProgramActivity;
import com.evvonix.cube_watch.GanWebActivity;
import com.priretia.main.AppDriver;
import com.priretia.main.BackendStandIn;
import com.priretia.main.activity.LoginActivity;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.NPC;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import standin.camera.StandInCamera;

/** The jobs the Unity game calls on UnityBridge, called as the game calls them; replies read from the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityBridgeTest {
    /**
     * Counter for account numbers: each registration takes the next value, so no two accounts in a
     * run share a number.
     */
    private static final AtomicLong NEXT = new AtomicLong(13800000100L);
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() throws Exception {
        BackendStandIn.start();
    }

    @Before
    public void setUp() {
        UnityPlayer.SENT.clear();
    }

    @After
    public void tearDown() throws Exception {
        StandInCamera.show(null);
        // Resets PayTask's static paid flag so that a paid run does not leak into later tests.
        payTaskPaid(false);
    }

    private void launcher() throws Exception {
        d.start(null);
        // getNextStartedActivity removes what it returns, so the empty loop drains the intents the
        // start queued and later started() calls see only what the test itself triggers.
        while (shadowOf(d.app()).getNextStartedActivity() != null) {
            // what the start asked for (the permission screen) is not under test
        }
    }

    /** The last message of that method sent to the game (any object), or null. */
    private static JSONObject sent(String method) throws Exception {
        String[] last = null;
        // Keeps the last matching message; an empty payload counts as {}.
        for (String[] m : UnityPlayer.SENT) if (m[1].equals(method)) last = m;
        return last == null ? null : new JSONObject(last[2].isEmpty() ? "{}" : last[2]);
    }

    private JSONObject reply(String method) throws Exception {
        // Polls for up to 10 s, and a payload that fails to parse counts as not there yet.
        assertTrue("Unity got " + method, d.waitUntil(() -> {
            try {
                return sent(method) != null;
            } catch (Exception e) {
                return false;
            }
        }, 10000));
        return sent(method);
    }

    private Intent started() {
        return shadowOf(d.app()).getNextStartedActivity();
    }

    /** The text of the last toast shown (the app's own toasts carry it in their view). */
    private String toast() {
        List<Toast> shown = shadowOf(d.app()).getShownToasts();
        if (shown.isEmpty()) return null;
        View view = shown.get(shown.size() - 1).getView();
        // The app's own toasts carry a custom view with a message TextView; for other toasts the
        // shadow's latest text is used.
        TextView message = view == null ? null : view.findViewById(com.priretia.mvvmhabit.R.id.message);
        return message != null ? message.getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static String session() throws Exception {
        // The token that register returns is set on GM, so the calls that follow run as the new
        // account.
        String token = BackendStandIn.register("86 " + NEXT.getAndIncrement(), "abc12345");
        GM.setToken(token);
        return token;
    }

    private static String code(String phone) {
        try {
            // Returns null while the backend has no login code for the phone, so waitUntil can
            // poll it.
            return BackendStandIn.code("86 " + phone, "login");
        } catch (Exception e) {
            return null;
        }
    }

    private static void payTaskPaid(boolean paid) throws Exception {
        // Reflection sets PayTask's static boolean "paid", which decides the answer of the pay
        // call.
        Field f = Class.forName("com.alipay.sdk.app.PayTask").getDeclaredField("paid");
        f.setAccessible(true);
        f.setBoolean(null, paid);
    }

    private File picture(String name, int w, int h) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        File f = new File(d.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void showLoginViewOpensTheLoginRouteAndHandsTheSessionToUnity() throws Exception {
        launcher();
        String phone = String.valueOf(NEXT.getAndIncrement());
        BackendStandIn.register("86 " + phone, "abc12345");
        // The resourceCode passed in is kept as the Unity version.
        d.unity("showLoginView", "{\"resourceCode\":\"2.3.0\"}");
        assertTrue(d.waitUntil(() -> d.top() instanceof LoginActivity, 5000));
        assertEquals("2.3.0", GM.getUnityVersion());

        // Waits until the tv_login view is actually shown before clicking it.
        assertTrue(d.waitUntil(() -> d.top().findViewById(d.app().getResources().getIdentifier("tv_login", "id", d.app().getPackageName())).isShown(), 10000));
        d.click("tv_login");
        d.waitFor(1600);
        d.click("login_demo_relative");
        d.type("et_phone_num", phone);
        if (!((CheckBox) d.find("cb_read_agree")).isChecked()) d.click("cb_read_agree");
        d.click("tv_get_code");
        // Waits until the backend has issued a login code for this phone, then types that code.
        assertTrue(d.waitUntil(() -> code(phone) != null, 10000));
        d.type("et_code", code(phone));
        d.click("tv_login");

        // The reply carries the same token and app user id that GM now holds, and a Relogin
        // message goes out as well.
        JSONObject login = reply("showLoginView");
        assertTrue(d.top() instanceof UnityPlayerActivity);
        assertEquals(GM.getToken(), login.getString("token"));
        assertEquals(GM.getUserInfo().getAppUserID(), login.getString("appUserId"));
        assertNotNull(sent("Relogin"));

        d.unity("getUserInfo", "{}");
        assertEquals(GM.getToken(), sent("getUserInfo").getString("token"));

        // Logout answers with code 0 and clears both the user info and the token.
        d.unity("logout", "{}");
        assertEquals("0", reply("logout").getString("code"));
        assertNull(GM.getUserInfo());
        assertTrue(GM.getToken().isEmpty());
    }

    @Test
    public void aLoginLeftWithBackEndsTheLauncherAndBadJsonStillOpensIt() throws Exception {
        launcher();
        Context launcher = d.top();
        // A non-JSON argument still opens the login screen.
        d.unity("showLoginView", "not json");
        assertTrue(d.waitUntil(() -> d.top() instanceof LoginActivity, 5000));
        // Leaving the login screen without logging in also finishes the launcher, and no
        // showLoginView reply is sent.
        d.top().finish();
        d.settle();
        assertTrue(((UnityPlayerActivity) launcher).isFinishing() || ((UnityPlayerActivity) launcher).isDestroyed());
        assertNull(sent("showLoginView"));
    }

    @Test
    public void deleteAccountGoesThroughTheServerAndARefusedSessionEndsTheGame() throws Exception {
        launcher();
        session();
        d.unity("deleteAccount", "{}");
        assertEquals("0", reply("deleteAccount").getString("code"));
        assertTrue(GM.getToken().isEmpty());

        UnityPlayer.SENT.clear();
        Activity game = d.top();
        // The server refuses an unknown token, so the game activity finishes, the token is cleared
        // and no deleteAccount reply is sent.
        GM.setToken("no-such-session");
        d.unity("deleteAccount", "{}");
        assertTrue(d.waitUntil(() -> game.isFinishing() || game.isDestroyed(), 10000));
        assertTrue(GM.getToken().isEmpty());
        assertNull(sent("deleteAccount"));
    }

    @Test
    public void switchAccountAndOldAccounts() throws Exception {
        launcher();
        d.unity("switchAccount", "{}");
        // switchAccount answers through a logout message with code 0.
        assertEquals("0", sent("logout").getString("code"));

        String old = "{\"lastUserId\":\"7002\",\"playerInfoList\":["
                + "{\"nickName\":\"A\",\"userId\":\"7001\",\"avatar\":\"\",\"sCity\":\"\",\"sCountry\":\"\",\"email\":\"a@mail.example\",\"expireTime\":0,\"phone\":\"\",\"signature\":\"\",\"sProvince\":\"\",\"iRegTime\":1700000000},"
                + "{\"nickName\":\"B\",\"userId\":\"7002\",\"avatar\":\"\",\"sCity\":\"\",\"sCountry\":\"\",\"email\":\"\",\"expireTime\":0,\"phone\":\"138****0000\",\"signature\":\"\",\"sProvince\":\"\",\"iRegTime\":1700000001}]}";
        // The entry with the lastUserId 7002 becomes the current user, and both entries are kept.
        d.unity("loadOldAccount", old);
        assertEquals("7002", GM.getUserInfo().getAppUserID());
        assertEquals(2, GM.getLastUserInfoList().size());
        // A second load with a different first id still gives 2 entries, so loads do not add up
        // across calls.
        d.unity("loadOldAccount", old.replace("7001", "7003"));
        assertEquals(2, GM.getLastUserInfoList().size());
    }

    @Test
    public void infoLanguageCacheAndAutoTest() throws Exception {
        launcher();
        d.unity("getAppAndDeviceInfo", "{}");
        int both = 0;
        // getAppAndDeviceInfo sends its method twice, and the second message is the one checked
        // below.
        for (String[] m : UnityPlayer.SENT) if (m[1].equals("getAppAndDeviceInfo")) both++;
        assertEquals(2, both);
        JSONObject info = sent("getAppAndDeviceInfo");
        assertEquals("1", info.getString("appId"));
        assertEquals(d.app().getPackageName(), info.getString("bundleId"));
        assertEquals(NPC.INSTANCE.getENV(), info.getString("env"));

        Object net = d.unity("getNetWorkType", "{}");
        // The value getNetWorkType returns equals the payload of the last message it sent.
        assertEquals(String.valueOf(net), UnityPlayer.SENT.get(UnityPlayer.SENT.size() - 1)[2]);

        // The language given to restartAndroid is what getLanguage then returns.
        d.unity("restartAndroid", "{\"language\":\"fr\"}");
        assertEquals("fr", d.unity("getLanguage", "{}"));

        GM.Asp.put("Theme_Version", 3);
        GM.Asp.put("Theme_img_logo", "logo.png");
        File theme = new File(d.app().getFilesDir(), "CubeStation/theme/3");
        theme.mkdirs();
        assertTrue(new File(theme, "logo.png").createNewFile());
        // clearCache removes the theme folder for the stored Theme_Version and resets that value
        // to 0 and the logo name to empty.
        d.unity("clearCache", "{}");
        assertFalse(theme.exists());
        assertEquals(0, GM.Asp.getInt("Theme_Version"));
        assertTrue(GM.Asp.getString("Theme_img_logo").isEmpty());

        d.unity("IsAutoTest", "{}");
        assertEquals(0, sent("IsAutoTest").getInt("code"));
    }

    @Test
    public void reportEventReachesTheServer() throws Exception {
        launcher();
        // With DataReportType set to 0, the event id shows up in the server's event log within 10
        // s.
        GM.Asp.put("DataReportType", 0);
        d.unity("reportEvent", "{\"eventId\":\"3107\",\"eventData\":\"{\\\"level\\\":2}\"}");
        assertTrue(d.waitUntil(() -> {
            try {
                return BackendStandIn.call("GET", "admin/events", null, null).contains("3107");
            } catch (Exception e) {
                return false;
            }
        }, 10000));
    }

    @Test
    public void routesAgreementsAndExternalPages() throws Exception {
        launcher();
        // A type 3 route is sent back to the game as UnityRoute with the same aoute.
        d.unity("appRoute", "{\"aoute\":\"game/shop\",\"type\":3,\"data\":{\"id\":7}}");
        assertEquals("game/shop", reply("UnityRoute").getString("aoute"));

        // A type 2 route starts no activity, and the game stays on top.
        d.unity("appRoute", "{\"aoute\":\"flutter/page\",\"type\":2}");
        assertNull(started());
        assertTrue(d.top() instanceof UnityPlayerActivity);

        d.unity("openUrlExternal", "{\"url\":\"https://www.app.example/news\"}");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.app.example/news", view.getDataString());

        d.unity("openAgreement", "{\"agreementType\":1}");
        assertTrue(started().getDataString().endsWith("WebPrivacyPolicy_cn.html"));

        // With no store app installed, launchApp returns 0 and opens the web address; once
        // com.android.vending is installed, it returns 1 and targets that package.
        assertEquals(0, d.unity("launchApp", "{}"));
        assertEquals("https://www.app.example", started().getDataString());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(d.app().getPackageManager()).installPackage(store);
        assertEquals(1, d.unity("launchApp", "{}"));
        assertEquals("com.android.vending", started().getPackage());
    }

    @Test
    public void pagesOpenInTheWebScreens() throws Exception {
        launcher();
        // The screen query parameter is passed on as the screenOrientation extra.
        d.unity("OpenUrlInBleModel", "{\"url\":\"https://www.app.example/cube?screen=vertical&exFunc=1\"}");
        assertTrue(d.waitUntil(() -> d.top() instanceof GanWebActivity, 5000));
        assertEquals("https://www.app.example/cube?screen=vertical&exFunc=1", d.top().getIntent().getStringExtra("Url"));
        assertEquals("vertical", d.top().getIntent().getStringExtra("screenOrientation"));
        d.top().finish();
        d.settle();

        GM.setToken("t0k");
        // A type 0 route opens the mini-program screen with the session token appended as a query
        // parameter.
        d.unity("appRoute", "{\"aoute\":\"https://www.app.example/mini\",\"type\":0,\"data\":{\"screen\":\"vertical\"}}");
        assertTrue(d.waitUntil(() -> d.top() instanceof GanMiniProgramActivity, 5000));
        assertEquals("https://www.app.example/mini?token=t0k", d.top().getIntent().getStringExtra("Url"));
        d.top().finish();
        d.settle();

        // type 4: outside the app when something takes the link, else the H5 screen
        d.unity("appRoute", "{\"aoute\":\"market://details?id=x\",\"type\":4,\"data\":{\"screen\":\"vertical\"}}");
        assertTrue(d.waitUntil(() -> d.top() instanceof GanMiniProgramActivity, 5000));
        d.top().finish();
        d.settle();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x"));
        android.content.pm.ResolveInfo store = new android.content.pm.ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(d.app().getPackageManager()).addResolveInfoForIntent(market, store);
        // Drains the intents of the screens opened above, so the next started() sees only the
        // market link.
        while (started() != null) {
            // the screens above
        }
        // Now that something resolves the market link, type 4 starts it outside the app and the
        // game stays on top.
        d.unity("appRoute", "{\"aoute\":\"market://details?id=x\",\"type\":4,\"data\":{\"screen\":\"vertical\"}}");
        assertEquals("market://details?id=x", started().getDataString());
        assertTrue(d.top() instanceof UnityPlayerActivity);
    }

    @Test
    public void weChatShareReachesTheWeChatApp() throws Exception {
        // The SDK's own signature constant is read by reflection, so the installed com.tencent.mm
        // package passes its signature check.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(d.app().getPackageManager()).installPackage(weChat);
        launcher();

        assertEquals(0, d.unity("launchShare", "{\"contentType\":1,\"scene\":0,\"text\":\"my best solve\"}"));
        Intent share = started();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        // The transaction extra tells a text share ("share_text") from a web share ("share_web").
        assertEquals("share_text", share.getExtras().getString("_wxapi_basereq_transaction"));

        // A 300 x 300 red PNG is base64-encoded without line breaks as the share image.
        String png = Base64.encodeToString(java.nio.file.Files.readAllBytes(picture("share.png", 300, 300).toPath()), Base64.NO_WRAP);
        assertEquals(0, d.unity("launchShare", "{\"contentType\":3,\"url\":\"https://www.app.example\",\"image\":\"" + png + "\"}"));
        assertEquals("share_web", started().getExtras().getString("_wxapi_basereq_transaction"));
        assertEquals(0, d.unity("launchMiniProgram", "{\"userName\":\"gh_000\",\"path\":\"pages/index\"}"));
        assertEquals(0, d.unity("launchCustomer", "{}"));
    }

    @Test
    public void prePayCreatesTheOrderAndTheUnpaidAnswerGoesToUnity() throws Exception {
        GM.Asp.put("First_Open_App", false);
        launcher();
        d.unity("sdkInit", "{}");
        session();
        d.unity("launchPrePay", "{}");
        JSONObject pay = reply("launchPay");
        // A pre-pay with nothing paid yet answers with code 4000 and order id 1.
        assertEquals("4000", pay.getString("code"));
        assertEquals("1", pay.getString("orderId"));

        UnityPlayer.SENT.clear();
        // With PayTask reporting paid, launchPay answers with code 0 and the order id it was
        // given.
        payTaskPaid(true);
        d.unity("launchPay", "{\"payType\":1,\"orderId\":\"PAY42\",\"orderString\":\"standin_order=PAY42\"}");
        pay = reply("launchPay");
        assertEquals(0, pay.getInt("code"));
        assertEquals("PAY42", pay.getString("orderId"));
    }

    @Test
    public void payRefusalsAndBadRequests() throws Exception {
        GM.Asp.put("First_Open_App", false);
        launcher();
        d.unity("sdkInit", "{}");
        // A missing payType shows this toast; neither payType 100 nor payType 0 sends a launchPay
        // message either.
        d.unity("launchPay", "{\"orderId\":\"PAY1\"}");
        assertEquals("PayType Is Null", toast());
        d.unity("launchPay", "{\"payType\":100,\"orderId\":\"PAY1\",\"orderString\":\"x\"}");
        d.unity("launchPay", "{\"payType\":0,\"orderId\":\"PAY1\"}");
        assertEquals("请先安装微信", toast());
        assertNull(sent("launchPay"));
    }

    @Test
    public void pickedPhotoIsCroppedAndSentAsPng() throws Exception {
        launcher();
        shadowOf(d.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        d.unity("saveImageToAlbumn", "{\"imagePath\":\"" + picture("photo.png", 400, 400).getAbsolutePath() + "\"}");
        d.waitFor(1000); // the picker takes one tap in 600 ms of the phone's uptime
        // pickPhoto returns 0 at once; the 200 x 100 size asked for is the size of the PNG finally
        // sent.
        assertEquals(0, d.unity("pickPhoto", "{\"width\":200,\"height\":100}"));
        assertTrue(d.waitUntil(() -> d.top().getClass().getName().startsWith("com.luck.picture.lib"), 5000));

        // the user picks the album's 400 x 400 photo and completes: the picker crops it with the bridge's engine
        d.waitFor(1000);
        d.click("btnCheck");
        d.waitFor(1000);
        d.click("ps_complete_select");

        byte[] png = Base64.decode(reply("pickPhoto").getString("imageData"), Base64.DEFAULT);
        Bitmap sentImage = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(200, sentImage.getWidth());
        assertEquals(100, sentImage.getHeight());
        assertTrue(d.top() instanceof UnityPlayerActivity);
    }

    @Test
    public void albumPermissionAndSavingToTheAlbum() throws Exception {
        launcher();
        d.unity("getAlbumnPermissionStatus", "{}");
        // Status is 0 before the media permission is granted, and requesting it does not change
        // that; after the grant it is 3.
        assertEquals(0, sent("getAlbumnPermissionStatus").getInt("status"));
        d.unity("requestAlbumnPermission", "{}");
        assertEquals(0, sent("requestAlbumnPermission").getInt("status"));
        shadowOf(d.app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        d.unity("getAlbumnPermissionStatus", "{}");
        assertEquals(3, sent("getAlbumnPermissionStatus").getInt("status"));

        d.unity("saveImageToAlbumn", "{\"imagePath\":\"" + picture("save.png", 64, 64).getAbsolutePath() + "\"}");
        assertEquals(0, sent("saveImageToAlbumn").getInt("code"));
    }

    @Test
    public void notificationPermissionOnNewAndOldAndroid() throws Exception {
        launcher();
        d.unity("checkNotificationsPermission", "");
        // An empty argument is accepted; code 1 means the permission is missing and 0 that it is
        // granted.
        assertEquals(1, sent("checkNotificationsPermission").getInt("code"));
        d.unity("requestNotificationsPermission", "");
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(d.top()).getLastRequestedPermission().requestedPermissions);
        shadowOf(d.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        d.unity("checkNotificationsPermission", "");
        assertEquals(0, sent("checkNotificationsPermission").getInt("code"));

        // before Android 13 there is no such permission: the app's notification switch answers
        shadowOf(d.app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int sdk = android.os.Build.VERSION.SDK_INT;
        // SDK_INT is forced to 32 and restored in finally, so later tests see the real level.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 32);
        try {
            d.unity("checkNotificationsPermission", "");
            assertEquals(0, sent("checkNotificationsPermission").getInt("code"));
            shadowOf((android.app.NotificationManager) d.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            d.unity("checkNotificationsPermission", "");
            assertEquals(1, sent("checkNotificationsPermission").getInt("code"));
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void generatedCodeIsScannedBackThroughTheScanRoute() throws Exception {
        launcher();
        d.unity("generateQRCode", "{\"codeValue\":\"room 42\",\"size\":300}");
        byte[] png = Base64.decode(sent("generateQRCode").getString("codeImage"), Base64.DEFAULT);
        // The generated QR image is given to StandInCamera, so the scan screen reads that same
        // code back.
        StandInCamera.show(BitmapFactory.decodeByteArray(png, 0, png.length));

        d.unity("scanQRCode", "{}");
        // scanQRCode starts QRCodeScanActivity, and the code read is sent back to the game.
        assertEquals("com.priretia.main.activity.QRCodeScanActivity", started().getComponent().getClassName());
        assertEquals("room 42", reply("scanQRCode").getString("codeValue"));
        assertTrue(d.top() instanceof UnityPlayerActivity);
    }

    @Test
    public void aScanLeftWithoutACodeSendsNothing() throws Exception {
        launcher();
        // With nothing in front of the camera, pressing back returns to the game and sends no
        // scanQRCode reply.
        StandInCamera.show(null);
        d.unity("scanQRCode", "{}");
        assertTrue(d.waitUntil(() -> d.top().getClass().getSimpleName().equals("QRCodeScanActivity"), 5000));
        d.waitFor(500);
        d.click("iv_back");
        assertTrue(d.top() instanceof UnityPlayerActivity);
        assertNull(sent("scanQRCode"));
    }

    @Test
    public void locationWithAndWithoutPermission() throws Exception {
        launcher();
        org.robolectric.shadows.ShadowLocationManager phone = shadowOf((LocationManager) d.app().getSystemService(Context.LOCATION_SERVICE));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        // With location permission, status 4 is returned; after the deny below it is 0.
        assertEquals(4, d.unity("getAuthorizationStatus", "{}"));
        d.unity("getLocation", "{}"); // no fix yet: it waits for one, 10 s at most
        phone.simulateLocation(here);
        // Ten seconds covers the whole wait, so the reply carries the simulated fix.
        d.waitFor(10000);
        assertEquals(22.54, reply("getLocation").getDouble("latitude"), 1e-6);
        UnityPlayer.SENT.clear();
        // A fresh timestamp makes the second fix newer than the first, so only the ended updates
        // can explain the missing reply.
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        phone.simulateLocation(here); // the fix ended the updates: no second reply
        d.waitFor(2000);
        assertNull(sent("getLocation"));
        d.unity("getLocation", "{}"); // the last known fix
        assertEquals(114.06, reply("getLocation").getDouble("longitude"), 1e-6);

        UnityPlayer.SENT.clear();
        shadowOf(d.app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(0, d.unity("getAuthorizationStatus", "{}"));
        // Without permission getLocation returns 0 and sends nothing, and requestLocationAuth asks
        // for coarse location only.
        assertEquals(0, d.unity("getLocation", "{}"));
        assertNull(sent("getLocation"));
        d.unity("requestLocationAuth", "{}");
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, shadowOf(d.top()).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void addEventSetsTheAlarmThatRingsTheReceiver() throws Exception {
        launcher();
        d.unity("getEventPermissionStatus", "{}");
        assertEquals(0, sent("getEventPermissionStatus").getInt("status"));
        shadowOf(d.app()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        d.unity("getEventPermissionStatus", "{}");
        assertEquals(3, sent("getEventPermissionStatus").getInt("status"));

        long now = System.currentTimeMillis() / 1000;
        // Dates go in as seconds since the epoch; the alarm is set at alarmDate * 1000 ms.
        d.unity("addEvent", "{\"title\":\"Practice\",\"startDate\":" + (now + 3600) + ",\"endDate\":" + (now + 7200) + ",\"alarmDate\":" + (now + 600) + "}");
        assertEquals(0, sent("addEvent").getInt("code"));
        AlarmManager alarms = (AlarmManager) d.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals((now + 600) * 1000, alarm.getTriggerAtMs());
        // a later reminder takes the alarm over and rings with its own event id
        d.unity("addEvent", "{\"title\":\"Race\",\"startDate\":" + (now + 9000) + ",\"endDate\":" + (now + 9600) + ",\"alarmDate\":" + (now + 1200) + "}");
        alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals((now + 1200) * 1000, alarm.getTriggerAtMs());
        // The newest calendar row's id is the one the fired alarm's toast must show.
        android.database.Cursor events = d.app().getContentResolver().query(android.provider.CalendarContract.Events.CONTENT_URI, new String[]{"_id"}, null, null, null);
        assertTrue(events.moveToLast());

        // Firing the alarm runs the receiver, which shows the event id as a toast and starts
        // vibrating.
        shadowOf(alarms).fireAlarm(alarm);
        d.settle();
        assertEquals(events.getString(0), toast());
        assertTrue(shadowOf((Vibrator) d.app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    /**
     * The push link carries pushRuleId 77 and the URL-encoded route game/shop in its query.
     */
    private static final String PUSH = "app://push?pushRuleId=77&pushType=2&aoute=game%2Fshop&pushRuleCycle=1&platform=none";

    private Activity tap(Intent intent) {
        // Builds NotifyMessageActivity with the given intent, then idles the main looper so its
        // work runs before the checks.
        Activity tap = Robolectric.buildActivity(NotifyMessageActivity.class, intent.setClass(d.app(), NotifyMessageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return tap;
    }

    @Test
    public void pushTapHandsItsRouteToTheRunningGameAndReportsTheOpen() throws Exception {
        GM.Asp.put("DataReportType", 0);
        launcher();
        // With the game running, the tap finishes itself, hands the decoded route to the game and
        // reports event 5050 to the server.
        assertTrue(tap(new Intent().setData(Uri.parse(PUSH))).isFinishing());
        JSONObject msg = reply("lastNotificationsMsg");
        assertEquals("77", msg.getJSONObject("data").getString("pushRuleId"));
        assertEquals("game/shop", msg.getJSONObject("data").getString("aoute"));
        assertTrue(d.waitUntil(() -> {
            try {
                return BackendStandIn.call("GET", "admin/events", null, null).contains("5050");
            } catch (Exception e) {
                return false;
            }
        }, 10000));

        // a push with extras only
        UnityPlayer.SENT.clear();
        // A push carrying only extras still gives its pushRuleId to the game.
        assertTrue(tap(new Intent().putExtra("pushRuleId", "78")).isFinishing());
        assertEquals("78", reply("lastNotificationsMsg").getJSONObject("data").getString("pushRuleId"));
    }

    @Test
    public void pushTapStartsTheGameWhichAsksForTheRoute() throws Exception {
        // With the game marked as not running, the tap starts UnityPlayerActivity and keeps the
        // message until the game asks for it.
        UnityPlayerActivity.IS_RUNNING = false;
        Activity tap = tap(new Intent().setData(Uri.parse(PUSH)));
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(tap).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tap.isFinishing());

        launcher();
        d.unity("lastNotificationsMsg", "");
        assertEquals("game/shop", sent("lastNotificationsMsg").getJSONObject("data").getString("aoute"));
        d.unity("lastNotificationsMsg", "");
        // The second request gets empty data, so a kept message is handed out only once.
        assertEquals(0, sent("lastNotificationsMsg").getJSONObject("data").length());
    }

    // the device link's events (scan, connect, disconnect) reach the game
    @Test
    public void bleEventsReachUnity() throws Exception {
        launcher();
        // The call's return value is the answer: false before any scan.
        assertEquals(false, d.unity("bleIsConnected", "C0:BE:00:00:00:01")); // nothing connected yet
        d.unity("bleScanStart", null);
        assertTrue(d.waitUntil(() -> {
            for (String[] m : UnityPlayer.SENT) if (m[1].equals("onScanFound") && m[2].contains("C0:BE:00:00:00:01")) return true;
            return false;
        }, 10000));
        assertEquals(true, d.unity("bleConnect", "C0:BE:00:00:00:01"));
        JSONObject connected = reply("onConnect");
        assertEquals("C0:BE:00:00:00:01", connected.getString("address"));
        assertEquals(0, connected.getInt("errorCode"));
        // An empty address still ends with an onDisconnect for the connected cube.
        assertEquals(true, d.unity("bleDisconnect", ""));
        assertEquals("C0:BE:00:00:00:01", reply("onDisconnect").getString("address"));
    }

    @Test
    public void streamingAssetsOfTheDefaultPackage() throws Exception {
        launcher();
        StreamingAssetsSync assets = StreamingAssetsSync.getInstance();
        // getBytes returns an empty array, not null, for a name that does not exist.
        assertTrue(assets.getFromAssets("PackageManifest_DefaultPackage.version"));
        assertTrue(assets.getBytes("PackageManifest_DefaultPackage.version").length > 0);
        assertEquals(0, assets.getBytes("missing.bundle").length);
        assertTrue(assets.isFileExist("settings.properties"));
        assertFalse(assets.isFileExist("missing.bundle"));
        // a path is looked up folder by folder (the host lists a folder's direct children, as a phone does)
        assertTrue(assets.isFileExist("yoo"));
        assertTrue(assets.isFileExist("yoo/DefaultPackage"));
        assertTrue(assets.isFileExist("yoo/DefaultPackage/PackageManifest_DefaultPackage.version"));
        assertFalse(assets.isFileExist("yoo/DefaultPackage/missing.bundle"));
        assertFalse(assets.isFileExist("yoo/Other/PackageManifest_DefaultPackage.version"));
    }
}
