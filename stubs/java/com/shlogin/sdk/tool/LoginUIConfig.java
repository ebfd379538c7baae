// A stand-in for the carrier one-key login SDK (com.shlogin.sdk): the look of the auth page. The stand-in's
// page shows the login button text, the custom view, the privacy box (its initial state, hidden or not) and
// the privacy texts; the sizes, offsets and images only shape the carrier's own page and are kept nowhere.
package com.shlogin.sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.shlogin.sdk.listener.ShActionListener;

public class LoginUIConfig {
    public String logBtnText = "";
    public View customView;
    public boolean checkBoxHidden, privacyState;
    public String privacyToast = "", privacyOneName = "", privacyOneUrl = "";
    public String[] privacyText = {};

    public static class Builder {
        private final LoginUIConfig c = new LoginUIConfig();

        public Builder setLogBtnText(String text) { c.logBtnText = text; return this; }
        public Builder addCustomView(View view, boolean finish, boolean type, ShActionListener listener) { c.customView = view; return this; }
        public Builder setCheckBoxHidden(boolean hidden) { c.checkBoxHidden = hidden; return this; }
        public Builder setPrivacyState(boolean checked) { c.privacyState = checked; return this; }
        public Builder setPrivacyCustomToastText(String text) { c.privacyToast = text; return this; }
        public Builder setAppPrivacyOne(String name, String url) { c.privacyOneName = name; c.privacyOneUrl = url; return this; }
        public Builder setPrivacyText(String... texts) { c.privacyText = texts; return this; }

        public Builder setDialogTheme(boolean dialog, int width, int height, int x, int y, boolean bottom) { return this; }
        public Builder setAuthBGImgPath(Drawable d) { return this; }
        public Builder setNavReturnImgPath(Drawable d) { return this; }
        public Builder setNavReturnBtnWidth(int v) { return this; }
        public Builder setNavReturnBtnHeight(int v) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int v) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNumFieldOffsetY(int v) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setNumberSize(int v) { return this; }
        public Builder setSloganOffsetY(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setLogBtnOffsetY(int v) { return this; }
        public Builder setLogBtnWidth(int v) { return this; }
        public Builder setLogBtnOffsetX(int v) { return this; }
        public Builder setLogBtnTextSize(int v) { return this; }
        public Builder setLogBtnImgPath(Drawable d) { return this; }
        public Builder setPrivacyOffsetX(int v) { return this; }
        public Builder setPrivacyOffsetBottomY(int v) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean left) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }

        public LoginUIConfig build() { return c; }
    }
}
