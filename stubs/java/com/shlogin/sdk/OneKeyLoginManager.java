// A plain stand-in for the carrier one-key login SDK (com.shlogin.sdk; no registry serves it, and no carrier
// is here). It answers as a phone whose carrier vouches for its number: init and the number prefetch succeed
// (1022); openLoginAuth shows an auth page (a dialog over the caller's activity) with the masked number (13800138000), the
// login button, the caller's custom view and the privacy box. Login with the box ticked hands the number
// itself as the token ("86 <number>", which the backend stand-in takes as the carrier's answer); unticked it
// shows the privacy toast; back cancels (1011). The page's ids (shlogin_login_btn, shlogin_privacy) are
// declared in the app's res/values/ids_login.xml, as the SDK's own resources would be merged into the app.
package com.shlogin.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shlogin.sdk.listener.GetPhoneInfoListener;
import com.shlogin.sdk.listener.InitListener;
import com.shlogin.sdk.listener.OneKeyLoginListener;
import com.shlogin.sdk.listener.OpenLoginAuthListener;
import com.shlogin.sdk.tool.LoginUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    /** The number the stand-in carrier vouches for. */
    private static final String NUMBER = "13800138000";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context appContext;
    private LoginUIConfig config;
    private Dialog page;
    private CheckBox privacy;
    private OneKeyLoginListener actionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        appContext = context.getApplicationContext();
        main.post(() -> listener.getInitStatus(1022, json("innerDesc", "init ok", "appId", appId)));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(1022, json("innerDesc", "prefetch ok", "number", masked())));
    }

    public void setAuthThemeConfig(LoginUIConfig portrait, LoginUIConfig landscape) {
        config = portrait;
    }

    public void openLoginAuth(boolean finishAfterLogin, OpenLoginAuthListener openListener, OneKeyLoginListener listener) {
        if (config == null || !(config.customView.getContext() instanceof Activity)) {
            main.post(() -> openListener.getOpenLoginAuthStatus(1014, json("innerDesc", "auth page not configured")));
            return;
        }
        actionListener = listener;
        Activity activity = (Activity) config.customView.getContext();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(activity);
        number.setText(masked());
        content.addView(number);
        Button login = new Button(activity);
        login.setId(id("shlogin_login_btn"));
        login.setText(config.logBtnText);
        content.addView(login);
        if (config.customView.getParent() != null) ((ViewGroup) config.customView.getParent()).removeView(config.customView);
        content.addView(config.customView);
        privacy = new CheckBox(activity);
        privacy.setId(id("shlogin_privacy"));
        privacy.setChecked(config.privacyState);
        privacy.setVisibility(config.checkBoxHidden ? View.GONE : View.VISIBLE);
        String[] t = config.privacyText;
        privacy.setText(t.length < 5 ? config.privacyOneName : t[0] + " " + config.privacyOneName + " " + t[4]);
        content.addView(privacy);
        page = new Dialog(activity);
        page.setContentView(content);
        page.setOnCancelListener(d -> report(1011, json("innerDesc", "user cancelled")));
        login.setOnClickListener(v -> {
            if (!privacy.isChecked()) {
                Toast.makeText(activity, config.privacyToast, Toast.LENGTH_SHORT).show();
                return;
            }
            if (finishAfterLogin) finishAuthActivity();
            report(1000, json("innerDesc", "ok", "token", "86 " + NUMBER));
        });
        page.show();
        main.post(() -> openListener.getOpenLoginAuthStatus(1000, json("innerDesc", "auth page opened")));
    }

    public CheckBox getPrivacyCheckBox() {
        return privacy;
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void finishAuthActivity() {
        if (page != null && page.isShowing()) page.dismiss();
    }

    public void removeAllListener() {
        actionListener = null;
    }

    /** The SIM's carrier by its MCC+MNC: "CMCC", "CUCC", "CTCC", or "UNKNOWN". */
    public String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? "" : String.valueOf(tm.getSimOperator());
        if (op.matches("4600[0247]|46008")) return "CMCC";
        if (op.matches("4600[169]")) return "CUCC";
        if (op.matches("4600[35]|46011")) return "CTCC";
        return "UNKNOWN";
    }

    private void report(int code, String result) {
        OneKeyLoginListener l = actionListener;
        if (l != null) main.post(() -> l.getOneKeyLoginStatus(code, result));
    }

    private String masked() {
        return NUMBER.substring(0, 3) + "****" + NUMBER.substring(7);
    }

    private int id(String name) {
        return appContext == null ? View.NO_ID : appContext.getResources().getIdentifier(name, "id", appContext.getPackageName());
    }

    private static String json(String... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i + 1 < kv.length; i += 2) o.put(kv[i], kv[i + 1]);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
