/*
 * Tests the account overlays that a Unity bridge call opens over the game, run through AppDriver
 * against BackendStandIn, which is started once per class. Each test first signs in a freshly
 * registered phone by storing its token and user info in GM before launching the launcher screen.
 * It then sends the Unity call, clicks and types through the fragments, and polls until background
 * work lands. Results are checked in three places: the last message sent to UnityPlayer, the
 * overlay container's visibility, and the backend's own state.
 */
package com.priretia.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.priretia.main.fragment.BindByCodeFragment;
import com.priretia.main.fragment.CurAccountFragment;
import com.priretia.main.fragment.IdentityAuthCBindFragment;
import com.priretia.main.fragment.IdentityAuthCPwdFragment;
import com.priretia.main.fragment.SetPwdFragment;
import com.priretia.main.fragment.SetPwdTipFragment;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.view.SatoFormCodeView;
import com.unity3d.player.UnityPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicLong;

/** The account overlays Unity opens over the game (rebindAccount, changePW), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountOverlaysTest {
    /**
     * Each registration or new phone takes the next number, so tests sharing the one backend never
     * reuse an account.
     */
    private static final AtomicLong NEXT = new AtomicLong(13700000100L);
    private final AppDriver d = new AppDriver();
    private String phone, token;

    @BeforeClass
    public static void server() throws Exception {
        BackendStandIn.start();
    }

    /** A signed-in user, as the login screen leaves it, then the game's screen. */
    private Activity signedIn() throws Exception {
        // The backend keys accounts and codes by the "86 " form, so lookups for a typed number add
        // the same prefix, as the rebind test does.
        phone = "86 " + NEXT.getAndIncrement();
        token = BackendStandIn.register(phone, "abc12345");
        d.app();
        GM.setToken(token);
        // The token and user info are stored before the launch, so the launcher screen already
        // finds a signed-in user.
        GM.saveUserInfo(info(token));
        return d.start(null);
    }

    private static UserInfoEntity info(String token) throws Exception {
        // Only the "data" object of the reply is parsed, and the rebind test calls this again
        // afterwards to read the phone the backend now holds.
        String body = BackendStandIn.call("GET", "ganUser/api/v2/user/info/getUserInfoByToken?clientEventTime=0", null, token);
        return new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), UserInfoEntity.class);
    }

    private static boolean visible(Activity a, Class<? extends Fragment> c) {
        // Only the activity's top-level fragments are checked, not their child fragments.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (c.isInstance(f) && f.isVisible()) return true;
        return false;
    }

    private void waitFor(String what, java.util.function.BooleanSupplier cond) throws Exception {
        // The test fails with the given message if the condition is still false after 10 seconds.
        assertTrue(what, d.waitUntil(cond, 10000));
    }

    private static String code(String account, String purpose) {
        try {
            // Any failure becomes null, so the code can be polled inside a BooleanSupplier, which
            // cannot throw checked exceptions.
            return BackendStandIn.code(account, purpose);
        } catch (Exception e) {
            return null;
        }
    }

    /** Waits for the code the identity check asked for on opening, then types it into the four boxes. */
    private void enterAuthCode() throws Exception {
        waitFor("auth code sent", () -> code(phone, "auth") != null);
        d.waitUntil(() -> false, 500); // the code boxes are cleared when the send is answered
        SatoFormCodeView v = (SatoFormCodeView) d.find("sfcv_code");
        // The boxes are found by resource name, et_code_1 to et_code_4, inside the code view, and
        // each gets one character, so the code needs at least four characters.
        for (int i = 0; i < 4; i++)
            ((TextView) v.findViewById(v.getResources().getIdentifier("et_code_" + (i + 1), "id", d.app().getPackageName())))
                    .setText(code(phone, "auth").substring(i, i + 1));
        d.settle();
    }

    private String toast() {
        java.util.List<android.widget.Toast> shown = org.robolectric.Shadows.shadowOf(d.app()).getShownToasts();
        // Only the latest toast counts, and null means none was shown.
        return shown.isEmpty() ? null : AppDriver.toastText(shown.get(shown.size() - 1));
    }

    private String lastToUnity() {
        if (UnityPlayer.SENT.isEmpty()) return "";
        String[] m = UnityPlayer.SENT.get(UnityPlayer.SENT.size() - 1);
        // Elements 1 and 2 are joined, giving for example "rebindAccount {\"code\":0}", which the
        // rebind test compares whole.
        return m[1] + " " + m[2];
    }

    @Test
    public void rebindMovesTheAccountToANewPhoneAndTellsUnity() throws Exception {
        Activity a = signedIn();
        d.unity("rebindAccount", "{}");
        assertTrue(visible(a, CurAccountFragment.class));
        assertTrue(((TextView) d.find("tv_account")).getText().toString().contains("****"));
        d.stack.get(d.stack.size() - 1).controller.pause().resume(); // the user leaves the game and comes back
        // The overlay must still cover the game after the pause and resume.
        assertEquals(View.VISIBLE, d.find("fragment_container").getVisibility());
        d.click("tv_login");
        assertTrue(visible(a, IdentityAuthCBindFragment.class));
        enterAuthCode();
        waitFor("new phone page", () -> visible(a, BindByCodeFragment.class));

        // The new phone is typed without the "86 " prefix, but its code is looked up with it.
        String newPhone = String.valueOf(NEXT.getAndIncrement());
        d.type("et_phone_num", newPhone);
        d.click("tv_get_code");
        waitFor("code sent to the new phone", () -> code("86 " + newPhone, "change") != null);
        d.type("et_code", code("86 " + newPhone, "change"));
        d.click("tv_confirm");
        // The wait only checks the method name, so that the exact equality below reports the
        // actual reply if it differs.
        waitFor("Unity told", () -> lastToUnity().startsWith("rebindAccount"));
        assertEquals("rebindAccount {\"code\":0}", lastToUnity());
        assertEquals(View.GONE, d.find("fragment_container").getVisibility());
        // The rebind must have changed the account on the backend, not just the screen.
        assertEquals("86 " + newPhone, info(token).getPhone());
    }

    @Test
    public void changePasswordAfterThePasswordCheck() throws Exception {
        Activity a = signedIn();
        d.unity("changePW", "{}");
        assertTrue(visible(a, SetPwdTipFragment.class));
        d.click("tv_confirm");
        assertTrue(visible(a, IdentityAuthCPwdFragment.class));
        // This click switches the identity check from a code to the password, which the same
        // et_code field then takes.
        d.click("tv_login"); // "log in with a password" instead of the code
        d.type("et_code", "abc12345");
        d.click("tv_confirm");
        waitFor("new password page", () -> visible(a, SetPwdFragment.class));

        d.type("et_pwd", "new12345");
        d.type("et_repwd", "new12345");
        d.click("tv_login");
        waitFor("overlay closed", () -> d.find("fragment_container").getVisibility() == View.GONE);
        // The success toast is taken as the sign that the new user info was saved.
        waitFor("user info saved", () -> d.app().getString(com.priretia.mvvmhabit.R.string.op_success).equals(toast()));
        String login = BackendStandIn.call("POST", "ganUser/api/v2/user/login/phoneLoginByPassword",
                "{\"phone\":\"" + phone + "\",\"password\":\"new12345\"}", null);
        // The backend reports success as the string "200", so logging in with the new password
        // proves the change reached the server.
        assertTrue(login, login.contains("\"code\":\"200\""));
    }
}
