/*
 * Drives LoginActivity through one AppDriver per test against the backend process that
 * BackendStandIn starts once for the class, so accounts registered by earlier tests remain on the
 * server. Each test takes a fresh phone number from a shared counter, sets up accounts over HTTP,
 * reads the codes the server recorded, and taps views by their resource names. It then checks
 * toasts, view and fragment visibility, the activity's result code and the user data kept by GM.
 * Tests that switch the server status off restore it in a finally block, and every test ends by
 * waiting on the theme version.
 */
package com.priretia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.priretia.main.activity.LoginActivity;
import com.priretia.main.fragment.BindPhoneFragment;
import com.priretia.main.fragment.CustomerFragment;
import com.priretia.main.fragment.ForgetFragment;
import com.priretia.main.fragment.LoginByCodeFragment;
import com.priretia.main.fragment.LoginByPwdFragment;
import com.priretia.main.fragment.NoticeFragment;
import com.priretia.main.fragment.RegFragment;
import com.priretia.main.fragment.SetPwdLoginFragment;
import com.priretia.main.fragment.StopServerFragment;
import com.priretia.main.fragment.SwitchAccountFragment;
import com.priretia.main.fragment.UpgradeFragment;
import com.priretia.main.wxapi.WXEntryActivity;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.view.SatoFormCodeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicLong;

/** The login screen driven as the app joins its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Static, so it keeps counting across the new test instance JUnit makes for each method: the
     * first number() call gives "13900000100" and the next gives "13900000101".
     */
    private static final AtomicLong NEXT = new AtomicLong(13900000100L);
    private final AppDriver d = new AppDriver();

    /**
     * start() returns at once while the process is alive, so it runs before any open() and the app
     * reads server.url from the started server.
     */
    @BeforeClass
    public static void server() throws Exception {
        BackendStandIn.start();
    }

    /** Lets the theme download the screen started finish here, not in the next test. */
    @After
    public void themeDownloadDone() throws Exception {
        // The waitUntil result is ignored, so a test that leaves the version other than 1 (the
        // checksum test) only costs the 3000 wait here.
        d.waitUntil(() -> GM.Asp.getInt("Theme_Version") == 1, 3000);
    }

    /** A phone number no other test uses. */
    static String number() {
        // The counter gives unique numbers within one JVM only, which is enough because the server
        // lives as long as the test run.
        return String.valueOf(NEXT.getAndIncrement());
    }

    private LoginActivity open() throws Exception {
        LoginActivity a = (LoginActivity) d.start(LoginActivity.class.getName());
        // Either the login button or the stop-server page appears only after the status request is
        // answered; waiting here keeps every test from tapping a screen that is still loading.
        assertTrue("server status answered", d.waitUntil(() -> view(a, "tv_login").getVisibility() == View.VISIBLE
                || visible(a, StopServerFragment.class), 10000));
        return a;
    }

    private static View view(Activity a, String id) {
        // Looks the id up by name in the activity's package, so tests can name views as the
        // layouts do without R fields.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private String text(String id) {
        // Throws ClassCastException if the named view is not a TextView.
        return ((TextView) d.find(id)).getText().toString();
    }

    private static boolean visible(Activity a, Class<? extends Fragment> c) {
        // isVisible() is false for fragments that are hidden or detached, so a page left in the
        // back stack does not count; isInstance also matches subclasses.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (c.isInstance(f) && f.isVisible()) return true;
        return false;
    }

    /** The text of the last toast shown (the app's toasts have their own layout). */
    private String toast() {
        // Toasts pile up over the whole app, so only the latest is read; null means none was shown
        // yet.
        java.util.List<android.widget.Toast> shown = shadowOf(d.app()).getShownToasts();
        return shown.isEmpty() ? null : AppDriver.toastText(shown.get(shown.size() - 1));
    }

    private String string(int id) {
        return d.app().getString(id);
    }

    /**
     * Fails the test with the given message when the condition does not hold within 10000.
     */
    private void waitFor(String what, java.util.function.BooleanSupplier cond) throws Exception {
        assertTrue(what, d.waitUntil(cond, 10000));
    }

    /** With no saved account: login -> one-key page -> its "code login" row -> code page. */
    private void openCodePage(LoginActivity a) throws Exception {
        // Assumes no saved account: with one, tv_login logs straight in instead of opening the
        // one-key page.
        d.click("tv_login");
        d.waitFor(1600);
        d.click("login_demo_relative");
        assertTrue(visible(a, LoginByCodeFragment.class));
    }

    /** Logs in on the code page with the number's login code. */
    private void codeLogin(String phone) throws Exception {
        d.type("et_phone_num", phone);
        // Ticks the box only when unchecked, because a second call on a page where it is already
        // ticked would otherwise untick it.
        if (!((android.widget.CheckBox) d.find("cb_read_agree")).isChecked()) d.click("cb_read_agree");
        d.click("tv_get_code");
        // The code is requested a second time once it exists, since the lambda's value is not
        // kept.
        waitFor("code sent", () -> code("86 " + phone, "login") != null);
        d.type("et_code", code("86 " + phone, "login"));
        d.click("tv_login");
    }

    private static String code(String account, String purpose) {
        // Swallows failures so the call fits a BooleanSupplier, which cannot throw checked
        // exceptions; a failed request then reads as no code yet.
        try {
            return BackendStandIn.code(account, purpose);
        } catch (Exception e) {
            return null;
        }
    }

    private void assertLoggedIn(LoginActivity a, String phone) throws Exception {
        // Waits on finishing first, since the result code and user data are checked after the
        // screen closes.
        waitFor("login screen finished", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Phones are stored with the "86 " prefix, e.g. "86 13900000100".
        assertEquals("86 " + phone, GM.getUserInfo().getPhone());
        // The account just logged in must be the first entry of the saved list.
        assertEquals(GM.getUserInfo().getAppUserID(), GM.getLastUserInfoList().get(0).getUserInfo().getAppUserID());
    }

    @Test
    public void codeLoginNeedsAgreementRefusesWrongCodeAndCountsDown() throws Exception {
        String phone = number();
        // Registered first so the code login below logs into an existing account.
        BackendStandIn.register("86 " + phone, "abc12345");
        LoginActivity a = open();
        openCodePage(a);
        d.type("et_phone_num", phone);
        d.click("tv_get_code");
        // Without the agreement ticked the app toasts before any request, which is why no login
        // code exists on the server yet.
        assertEquals(string(com.priretia.mvvmhabit.R.string.please_read_and_agree), toast());
        assertNull(code("86 " + phone, "login"));

        d.click("cb_read_agree");
        d.waitFor(1000); // the button takes one tap a second
        d.click("tv_get_code");
        waitFor("code sent", () -> code("86 " + phone, "login") != null);
        // While the countdown runs the button is disabled; the expected text fills %s with 60
        // using replace rather than format.
        assertFalse(d.find("tv_get_code").isEnabled());
        waitFor("countdown shown", () -> text("tv_get_code").equals(string(com.priretia.mvvmhabit.R.string.resend_time_).replace("%s", "60")));

        // Picks a code sure to be wrong: if the real one is "0000" it types "1111", otherwise
        // "0000".
        d.type("et_code", "0000".equals(code("86 " + phone, "login")) ? "1111" : "0000");
        d.click("tv_login");
        waitFor("wrong code refused", () -> "verification code wrong or expired".equals(toast()));
        assertFalse(a.isFinishing());
        // The loading overlay must be hidden again after the server refuses, or the page would
        // stay blocked.
        assertEquals(View.GONE, view(a, "ll_loading").getVisibility());

        Thread.sleep(2000); // the login button takes one tap in 2 s
        d.type("et_code", code("86 " + phone, "login"));
        d.click("tv_login");
        assertLoggedIn(a, phone);
    }

    @Test
    public void passwordLoginRefusesWrongPassword() throws Exception {
        String phone = number();
        BackendStandIn.register("86 " + phone, "abc12345");
        LoginActivity a = open();
        openCodePage(a);
        d.click("iv_login_by_pwd");
        assertTrue(visible(a, LoginByPwdFragment.class));
        // On the password page the password field also has the id et_code.
        d.type("et_code", "wrong123");
        d.click("cb_read_agree");
        d.click("tv_login");
        // The empty phone is caught before any request, so the toast is checked at once without
        // waiting.
        assertEquals(string(com.priretia.mvvmhabit.R.string.please_input_phone), toast());
        assertEquals(View.GONE, view(a, "ll_loading").getVisibility());

        Thread.sleep(2000);
        d.type("et_phone_num", phone);
        d.click("tv_login");
        waitFor("wrong password refused", () -> "wrong password".equals(toast()));
        assertFalse(a.isFinishing());

        Thread.sleep(2000);
        d.type("et_code", "abc12345");
        d.click("tv_login");
        assertLoggedIn(a, phone);
    }

    @Test
    public void registerChecksThePasswordsAndLogsIn() throws Exception {
        // Not registered: the register page needs a number the server does not know.
        String phone = number();
        LoginActivity a = open();
        openCodePage(a);
        d.click("iv_login_by_pwd");
        d.click("tv_reg");
        assertTrue(visible(a, RegFragment.class));
        d.type("et_phone_num", phone);
        d.click("cb_read_agree");
        d.click("tv_get_code");
        waitFor("code sent", () -> code("86 " + phone, "reg") != null);
        d.type("et_code", code("86 " + phone, "reg"));
        d.type("et_pwd", "abc12345");
        d.type("et_repwd", "abc12346");
        d.click("tv_login");
        // The mismatch is checked locally, so the toast is there right after the tap.
        assertEquals(string(com.priretia.mvvmhabit.R.string.repwd_error), toast());

        Thread.sleep(2000);
        d.type("et_repwd", "abc12345");
        d.click("tv_login");
        assertLoggedIn(a, phone);
    }

    @Test
    public void forgottenPasswordIsResetByCode() throws Exception {
        String phone = number();
        BackendStandIn.register("86 " + phone, "abc12345");
        LoginActivity a = open();
        openCodePage(a);
        d.click("iv_login_by_pwd");
        d.click("tv_forget");
        assertTrue(visible(a, ForgetFragment.class));
        d.type("et_phone_num", phone);
        d.click("cb_read_agree");
        d.click("tv_get_code");
        waitFor("code sent", () -> code("86 " + phone, "reset") != null);
        d.type("et_code", code("86 " + phone, "reset"));
        d.type("et_pwd", "new12345");
        d.type("et_repwd", "new12345");
        d.click("tv_login");
        // A successful reset returns to the password page rather than logging in.
        waitFor("back on password login", () -> visible(a, LoginByPwdFragment.class));
        assertEquals(string(com.priretia.mvvmhabit.R.string.motify_succ_login), toast());

        d.type("et_phone_num", phone);
        d.type("et_code", "new12345");
        // The agreement is ticked again after returning before the login with the new password.
        d.click("cb_read_agree");
        d.click("tv_login");
        assertLoggedIn(a, phone);
    }

    @Test
    public void oneKeyLoginOfANewNumberSetsAPassword() throws Exception {
        LoginActivity a = open();
        d.click("tv_login");
        d.waitFor(1600);
        // Ids with the shlogin prefix belong to the one-key page; the first tap, without the
        // privacy box ticked, only toasts.
        d.click("shlogin_login_btn");
        assertEquals(string(com.priretia.mvvmhabit.R.string.please_read_and_agree), toast());
        d.click("shlogin_privacy");
        d.click("shlogin_login_btn");
        waitFor("set-password page", () -> visible(a, SetPwdLoginFragment.class));
        // Reaching the set-password page must also clear the loading overlay.
        assertEquals(View.GONE, view(a, "ll_loading").getVisibility());

        d.type("et_pwd", "abc12345");
        d.type("et_repwd", "abc1234");
        d.click("tv_login");
        assertEquals(string(com.priretia.mvvmhabit.R.string.repwd_error), toast());
        Thread.sleep(2000);
        d.type("et_repwd", "abc12345");
        d.click("tv_login");
        // The expected phone is fixed rather than from number(), since it is the number this
        // one-key flow logs in with.
        assertLoggedIn(a, "13800138000");
    }

    @Test
    public void savedAccountQuickLoginLogoutAndOtherAccount() throws Exception {
        String phone = number();
        BackendStandIn.register("86 " + phone, "abc12345");
        LoginActivity a = open();
        openCodePage(a);
        codeLogin(phone);
        assertLoggedIn(a, phone);
        GM.logout(); // the game logs out; the account stays saved on the device

        LoginActivity b = open();
        // With a saved account the login screen shows the account block, labelled with the first
        // saved entry's nickname.
        assertEquals(View.VISIBLE, view(b, "blll_account").getVisibility());
        assertEquals(GM.getLastUserInfoList().get(0).getUserInfo().getNickName(), text("tv_phone_num"));
        d.click("tv_login");
        assertLoggedIn(b, phone);

        LoginActivity c = open();
        // With a saved account, tv_other_account leads to the code page instead of logging in.
        d.click("tv_other_account");
        assertTrue(visible(c, LoginByCodeFragment.class));
        d.click("iv_exit");
        d.click("tv_logout");
        // The tap on right_tv completes the logout, after which the saved list, the user info and
        // the account block are all cleared.
        d.click("right_tv");
        assertTrue(GM.getLastUserInfoList().isEmpty());
        assertNull(GM.getUserInfo());
        assertEquals(View.GONE, view(c, "blll_account").getVisibility());
    }

    /** Registers both numbers and logs in with each, so both are saved on the device (second first). */
    private void saveTwoAccounts(String first, String second) throws Exception {
        // Both accounts need passwords on the server; the second login goes through
        // tv_other_account because the first is then saved and would log in directly.
        BackendStandIn.register("86 " + first, "abc12345");
        BackendStandIn.register("86 " + second, "abc12345");
        LoginActivity a = open();
        openCodePage(a);
        codeLogin(first);
        assertLoggedIn(a, first);
        LoginActivity b = open();
        d.click("tv_other_account");
        codeLogin(second);
        assertLoggedIn(b, second);
    }

    @Test
    public void switchesBetweenSavedAccounts() throws Exception {
        String first = number(), second = number();
        saveTwoAccounts(first, second);

        LoginActivity c = open();
        d.click("tv_other_account");
        assertTrue(visible(c, SwitchAccountFragment.class));
        // The fragment is fetched by its tag to reach its popup, which is not in the activity's
        // view tree.
        SwitchAccountFragment f = (SwitchAccountFragment) c.getSupportFragmentManager().findFragmentByTag("SwitchAccount");
        d.click("iv_down");
        assertTrue(f.getPopupWindow().isShowing());
        androidx.recyclerview.widget.RecyclerView list = f.getPopupWindow().getContentView().findViewById(R.id.rvItems);
        // The popup list is never laid out here, so it is measured and laid out by hand at 600 by
        // 600; without that, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        // Position 1 is the first account, since saveTwoAccounts logged the second in last and it
        // sits at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        d.settle();
        d.click("tv_login");
        waitFor("user info of the chosen account", () -> GM.getUserInfo() != null && ("86 " + first).equals(GM.getUserInfo().getPhone()));
        d.waitFor(2100);
        assertLoggedIn(c, first);

        // removing the chosen account leaves the other one to log in
        String kept = GM.getLastUserInfoList().get(1).getUserInfo().getPhone().substring(3);
        LoginActivity e = open();
        d.click("tv_other_account");
        f = (SwitchAccountFragment) e.getSupportFragmentManager().findFragmentByTag("SwitchAccount");
        d.click("iv_down");
        list = f.getPopupWindow().getContentView().findViewById(R.id.rvItems);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        // Position 0 is the account just logged in; its iv_clean removes it, and the tap on
        // right_tv confirms.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_clean).performClick();
        d.settle();
        d.click("right_tv");
        assertEquals(1, GM.getLastUserInfoList().size());
        d.click("tv_login");
        assertLoggedIn(e, kept);
    }

    @Test
    public void aSavedSessionTheServerRefusesIsDroppedAndTheOtherAccountLogsIn() throws Exception {
        String first = number(), second = number();
        saveTwoAccounts(first, second);
        // the second account's session is ended on the server (logged out elsewhere)
        BackendStandIn.call("POST", "ganUser/api/v2/user/logout/logoutByToken", "{}", GM.getToken());
        GM.logout();

        LoginActivity c = open();
        d.click("tv_login");
        // Tapping login with a session the server refuses must drop that entry, leaving one saved
        // account.
        waitFor("refused account dropped", () -> GM.getLastUserInfoList().size() == 1);
        assertEquals(View.GONE, view(c, "ll_loading").getVisibility());
        // The label moves to the remaining account, which the next tap logs in.
        assertEquals(GM.getLastUserInfoList().get(0).getUserInfo().getNickName(), text("tv_phone_num"));
        d.click("tv_login");
        assertLoggedIn(c, first);
    }

    @Test
    public void noticeUpgradeAndCustomerPages() throws Exception {
        LoginActivity a = open();
        d.click("iv_notice");
        assertTrue(visible(a, NoticeFragment.class));
        d.click("tv_cancel");
        assertTrue(visible(a, UpgradeFragment.class));
        d.click("iv_back");
        assertTrue(visible(a, LoginByCodeFragment.class));
        d.click("iv_exit");
        // Closing the upgrade page also hides the whole content panel.
        assertEquals(View.GONE, view(a, "layout_content").getVisibility());

        d.click("iv_customer");
        assertTrue(visible(a, CustomerFragment.class));
        d.click("tv_email_cus");
        assertEquals(string(com.priretia.mvvmhabit.R.string.copy_success), toast());
        ClipboardManager cm = (ClipboardManager) d.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must equal the address shown in tv_email_cus_tip.
        assertEquals(text("tv_email_cus_tip"), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void stopServerNoticePollsUntilTheServerRuns() throws Exception {
        // Set before open() so the status answer shows the stop-server page.
        BackendStandIn.setRunning(false);
        LoginActivity a;
        // a is assigned in the try; if open() throws, the method ends, so the use after the
        // finally is definitely assigned.
        try {
            a = open();
            assertTrue(visible(a, StopServerFragment.class));
            assertEquals("Server maintenance", text("tv_title"));
            d.click("tv_wait");
            assertEquals(string(com.priretia.mvvmhabit.R.string.wait_start_server_notice), toast());
            d.waitFor(1000);
            assertTrue(visible(a, StopServerFragment.class));
        } finally {
            // Restored even on failure, since the server process and its status are shared with
            // the tests that follow.
            BackendStandIn.setRunning(true);
        }
        // The page polls the status itself; after this pause waitFor allows 10000 more for the
        // login page to return.
        d.waitFor(30000);
        waitFor("back to login", () -> visible(a, LoginByCodeFragment.class));
        assertFalse(visible(a, StopServerFragment.class));
    }

    @Test
    public void stopServerExitClosesTheLoginScreen() throws Exception {
        BackendStandIn.setRunning(false);
        try {
            LoginActivity a = open();
            d.click("tv_exit");
            assertTrue(a.isFinishing());
            // Leaving through the stop-server page cancels rather than returning a login.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        } finally {
            BackendStandIn.setRunning(true);
        }
    }

    @Test
    public void themeIsDownloadedCheckedAndShownOnTheNextStart() throws Exception {
        LoginActivity a = open();
        // The theme is fetched after the screen opens; the stored logo path must name a file on
        // disk.
        waitFor("theme stored", () -> GM.Asp.getInt("Theme_Version") == 1);
        String logo = GM.Asp.getString("Theme_img_logo");
        assertTrue(logo, new java.io.File(logo).isFile());
        assertEquals("#FFFFFF", GM.Asp.getString("Theme_col_version_txt"));
        // The downloaded theme applies only from the next start, so the action button stays
        // invisible on this one.
        assertEquals(View.INVISIBLE, view(a, "iv_action_btn").getVisibility());
        // Finished and settled so the next open() starts a new screen that reads the stored theme.
        a.finish();
        d.settle();

        LoginActivity b = open();
        assertEquals(View.VISIBLE, view(b, "iv_action_btn").getVisibility());
        assertEquals(View.VISIBLE, view(b, "tv_action_pop").getVisibility());
        // 0xFFFFFFFF is the stored "#FFFFFF" as an opaque colour int.
        assertEquals(0xFFFFFFFF, ((TextView) view(b, "tv_version")).getCurrentTextColor());
    }

    @Test
    public void themeWhoseChecksumDiffersIsNotStored() throws Exception {
        // Port 0 makes the system pick a free port on the loopback address.
        com.sun.net.httpserver.HttpServer rules = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        AtomicLong zipAsked = new AtomicLong();
        rules.createContext("/", ex -> {
            // Zip requests are counted and redirected with 302 to the backend's zip; -1 means the
            // response has no body.
            if (ex.getRequestURI().getPath().endsWith(".zip")) {
                zipAsked.incrementAndGet();
                ex.getResponseHeaders().set("Location", BackendStandIn.url + "/theme/res.zip");
                ex.sendResponseHeaders(302, -1);
            } else {
                // Serves the backend's rules with zip_checknum replaced by a fixed value, and
                // points the zip URL at this server so its download is counted.
                String body = BackendStandIn.call("GET", "theme/rules.json", null, null)
                        .replaceAll("\"zip_checknum\":\"\\w+\"", "\"zip_checknum\":\"00000000000000000000000000000000\"");
                byte[] b = body.replace(BackendStandIn.url + "/theme/res.zip", "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/res.zip").getBytes("UTF-8");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
            }
            ex.close();
        });
        rules.start();
        try {
            d.app(); // the app has read its settings; the rules now come from this server
            // A static field, set after the app exists so the app's own settings do not overwrite
            // it.
            com.priretia.mvvmhabit.app.AppApplication.THEME_RULES_URL = "http://127.0.0.1:" + rules.getAddress().getPort() + "/rules.json";
            open();
            waitFor("theme zip downloaded", () -> zipAsked.get() > 0);
            // The condition is never true, so this is a fixed 1500 pause that lets the downloaded
            // zip be checked.
            d.waitUntil(() -> false, 1500);
            // The stored values show the theme was not kept; the @After wait then runs its full
            // 3000.
            assertEquals(-1, GM.Asp.getInt("Theme_Version"));
            assertEquals("", GM.Asp.getString("Theme_img_logo"));
        } finally {
            rules.stop(0);
        }
    }

    @Test
    public void qqLoginBindsAPhoneToTheNewAccount() throws Exception {
        String phone = number();
        LoginActivity a = open();
        openCodePage(a);
        // Ticked first, since the QQ login, like the others, needs the agreement.
        d.click("cb_read_agree");
        d.click("iv_login_by_qq");
        waitFor("bind page", () -> visible(a, BindPhoneFragment.class));

        d.type("et_phone_num", phone);
        d.click("tv_login");
        // The code boxes appear only once the bind request for the number has been accepted.
        waitFor("code step", () -> view(a, "sfcv_code").getVisibility() == View.VISIBLE);
        enterCode((SatoFormCodeView) view(a, "sfcv_code"), code("86 " + phone, "bind"));
        waitFor("set-password page", () -> visible(a, SetPwdLoginFragment.class));
        d.type("et_pwd", "abc12345");
        d.type("et_repwd", "abc12345");
        d.click("tv_login");
        assertLoggedIn(a, phone);

        LoginActivity b = open(); // the QQ identity is now bound: QQ logs straight in
        d.click("tv_other_account");
        // The new screen shows the code page with the agreement unticked again.
        d.click("cb_read_agree");
        d.click("iv_login_by_qq");
        assertLoggedIn(b, phone);
    }

    @Test
    public void weChatAnswerLogsInThroughTheCallbackScreen() throws Exception {
        LoginActivity a = open();
        AppDriver.Screen login = d.stack.get(0);
        // Pausing the login screen while the callback screen handles the answer mirrors leaving
        // the app for WeChat and coming back.
        login.controller.pause();
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = standin.wechat.StandInWeChat.code("o" + number()); // a login code of the stand-in WeChat
        wx.onResp(resp);
        // The callback screen closes itself once it has passed the answer on.
        assertTrue(wx.isFinishing());
        login.controller.resume();
        // A new WeChat identity has no account, so the login screen must go on to the bind page
        // after resuming.
        waitFor("bind page", () -> visible(a, BindPhoneFragment.class));
    }

    private void enterCode(SatoFormCodeView v, String code) throws Exception {
        // Fills boxes et_code_1 to et_code_4 one digit each; a null code throws
        // NullPointerException and one shorter than four characters throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++)
            ((TextView) v.findViewById(v.getResources().getIdentifier("et_code_" + (i + 1), "id", d.app().getPackageName())))
                    .setText(code.substring(i, i + 1));
        // Settles so the view reacts to the last digit before the caller's next check.
        d.settle();
    }
}
