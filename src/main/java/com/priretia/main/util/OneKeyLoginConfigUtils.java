/*
 * Builds the on-screen settings for the one-key phone-number login dialog and wires up the
 * alternative login buttons in a custom layout placed at the bottom of that dialog. getFConfig
 * inflates the layout and passes it to thirdLogin, which attaches the click handlers. It then
 * sizes the dialog from the screen height in dp and returns the built LoginUIConfig for the caller
 * to hand to the SDK. Each handler first reports an analytics event with page id 100004 and its
 * own interaction id. It then either switches fragment through the callback or starts WeChat or QQ
 * login, and finally closes the SDK auth activity and removes its listeners.
 */
package com.priretia.main.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.priretia.main.R;
import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.game.role.BaseLF;
import com.priretia.mvvmhabit.game.role.BaseVM;
import com.priretia.mvvmhabit.utils.EventReport;
import com.priretia.mvvmhabit.utils.RandomStringGenerator;
import com.priretia.mvvmhabit.utils.Toasts;
import com.priretia.mvvmhabit.utils.WeChatBridge;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.tool.LoginUIConfig;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginConfigUtils {
    /**
     * Static and shared by every caller; setPrivacyLayoutVisible does nothing while this is null.
     */
    private static RelativeLayout privacyLayout;

    public static void setPrivacyLayoutVisible() {
        if (privacyLayout != null) {
            privacyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs an Activity because inflation and the QQ login call run against it. The view model,
     * listener and callback are captured by the click handlers, so they are held for as long as
     * the returned config's custom view is alive.
     */
    public static LoginUIConfig getFConfig(final Activity context, final BaseVM viewModel, final IUiListener loginListener, final BaseLF.SkipFragmentCallback skipFragmentCallback) {
        //virtuel widget initionlise
        Drawable  exit = context.getResources().getDrawable(R.drawable.btn_exit);
        Drawable  login = context.getResources().getDrawable(R.drawable.btn_login);
        Drawable  bg = context.getResources().getDrawable(com.priretia.mvvmhabit.R.drawable.bg_login_dialog2);
        Drawable  checked = context.getResources().getDrawable(com.priretia.mvvmhabit.R.drawable.ic_circle_checked_true);
        Drawable  unchecked = context.getResources().getDrawable(com.priretia.mvvmhabit.R.drawable.ic_circle_checked_false);


        Log.e("OneKeyLoginConfigUtils","getFConfig");

        // Inflated with a null parent, so any layout_* attributes on the root are dropped; the
        // LayoutParams built below are what position it inside the dialog.
        RelativeLayout otherLoginLayout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.login_demo_other_login_item_a, null);//登錄組件布局
        RelativeLayout.LayoutParams para=new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the button row 60dp above the dialog's bottom edge, centred horizontally.
        para.setMargins(0,0,0,SizeUtils.dp2px(60));
        para.addRule(RelativeLayout.CENTER_HORIZONTAL);
        para.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherLoginLayout.setLayoutParams(para);
        otherLoginLayout.setVisibility(View.VISIBLE);

        // The handlers are attached before the view is passed to the builder, so the view the SDK
        // shows already responds to clicks.
        thirdLogin(context,viewModel,otherLoginLayout,loginListener,skipFragmentCallback);


        // 依据屏幕高度 动态设置对话框尺寸
        int dialogHeight =getScreenHeight(context,true)-80;
        // The height is the screen height in dp minus 80, and the width is 1.48 times that,
        // truncated. For example, 2400px at density 3.0 gives 800dp, so the height is 720 and the
        // width is (int)1065.6 = 1065.
        int dialogWidth = (int)(dialogHeight*1.48);

        // 执行登录参数配置
        LoginUIConfig config = null;
        // The login button is dialogWidth minus 120 wide with a 60 X offset, which leaves 60 on
        // each side so it sits centred; a 1065-wide dialog gives a 945-wide button. The privacy
        // box starts visible and unticked, so the WeChat and QQ handlers below refuse to proceed
        // until the user ticks it.
        config = new LoginUIConfig.Builder()
            // 对话框主题
            .setDialogTheme(true, dialogWidth, dialogHeight, 0, 0, false)
            // 背景图
            .setAuthBGImgPath(bg)
            // 导航栏返回键背景
            .setNavReturnImgPath(exit)
            // 导航栏返回按钮宽度
            .setNavReturnBtnWidth(30)
            // 导航栏返回按钮高度
            .setNavReturnBtnHeight(30)
            // 导航栏返回按钮偏移
            .setNavReturnBtnOffsetRightX(15)
            // 导航栏标题文本信息
            .setNavText("")
            // 隐藏logo
            .setLogoHidden(true)
            //掩码字訪y偏移量
            .setNumFieldOffsetY(0)
            //掩码字體加粗
            .setNumberBold(true)
            //掩码字體大小
            .setNumberSize(25)
            // 标语Y轴偏移量
            .setSloganOffsetY(35)
            // 标语字号
            .setSloganTextSize(13)
            //登陆按钮的Y偏移 单位（dp）
            .setLogBtnOffsetY(60)
            // 登录按钮的宽度
            .setLogBtnWidth(dialogWidth-120)
            // 登录按钮的X偏移量
            .setLogBtnOffsetX(60)
            // 登录按钮文本
            .setLogBtnText(context.getString(com.priretia.mvvmhabit.R.string.one_key_login))
            // 登录按钮的字体大小
            .setLogBtnTextSize(13)
            // 登录按钮的背景图
            .setLogBtnImgPath(login)
            // 添加自定义 View（第三方登录入口）
            .addCustomView(otherLoginLayout, true , false, null)
            .setCheckBoxHidden(false)
            .setPrivacyState(false)
            // 协议文字距离左边偏移量
            .setPrivacyOffsetX(20)
            //隐私协议底部偏移量
            .setPrivacyOffsetBottomY(10)
            // privacyState at the left
            .setPrivacyOffsetGravityLeft(true)
            // 条款字体大小，单位SP
            .setPrivacyTextSize(12)
            // 隐私协议未点击时的文案提示
            .setPrivacyCustomToastText(context.getString(com.priretia.mvvmhabit.R.string.please_read_and_agree))
            // 复选框选种图片
            .setCheckedImgPath(checked)
            // 复选框反选图片
            .setUncheckedImgPath(unchecked)
            // 隐私条款颜色
            .setAppPrivacyColor( 0xff919095, 0XFF628ECD)
            // 设置条款1显示内容
           .setAppPrivacyOne(context.getString(com.priretia.mvvmhabit.R.string.user_agreement), "https://app.example/manage/protocol/WebUserProto_cn.html")
            // 设置协议文案，根据顺序依次设置
            .setPrivacyText(context.getString(com.priretia.mvvmhabit.R.string.agree), context.getString(com.priretia.mvvmhabit.R.string.and), context.getString(com.priretia.mvvmhabit.R.string.and), context.getString(com.priretia.mvvmhabit.R.string.and), context.getString(com.priretia.mvvmhabit.R.string.auth_get_phone_login))
            .build();
        return config;
    }

    /**
     * findViewById results are cast directly, so each of these ids must exist in the inflated
     * layout as a RelativeLayout, or the cast fails.
     */
    private static void thirdLogin(final Activity context, final BaseVM viewModel, RelativeLayout otherLoginLayout, final IUiListener listener, final BaseLF.SkipFragmentCallback skipFragmentCallback) {
        RelativeLayout register = (RelativeLayout) otherLoginLayout.findViewById(R.id.login_demo_relative);
        // Unlike WeChat and QQ, this entry does not require the privacy box to be ticked; it
        // reports interaction 6 and hands control to the fragment callback.
        register.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("pageId", 100004);//页面埋点Id
                    jsonObject.put("interactionId", 6);//点击动作埋点Id
                    EventReport.eventReport(viewModel, context, "2001", jsonObject.toString());
                } catch (JSONException e) {
                    // A JSON failure is rethrown unchecked, so the click would crash instead of
                    // silently skipping the navigation below.
                    throw new RuntimeException(e);
                }

                // The callback runs while the auth activity is still open. The activity is then
                // finished and the SDK listeners removed, so no further SDK callbacks reach this
                // screen.
                skipFragmentCallback.skipTo(0);
                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();
            }
        });

        RelativeLayout weixinButton = (RelativeLayout) otherLoginLayout.findViewById(R.id.login_demo_weixin_bt);
        RelativeLayout qqBUtton = (RelativeLayout) otherLoginLayout.findViewById(R.id.login_demo_qq_bt);
        RelativeLayout weiboButton = (RelativeLayout) otherLoginLayout.findViewById(R.id.login_demo_weibo_bt);

        weixinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the SDK's own privacy checkbox at click time. If it is unticked, the user
                // gets the same prompt text as the one-key button shows.
                boolean isPrivacyChecked= OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked();
                if(isPrivacyChecked){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pageId", 100004);//页面埋点Id
                        jsonObject.put("interactionId", 3);//点击动作埋点Id
                        EventReport.eventReport(viewModel, context, "2001", jsonObject.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }


                    // A fresh bridge is created and initialised with the app secret from
                    // AppApplication on every click, before the install check.
                    final String APP_SECRET = AppApplication.APP_SECRET_WEICHAT;//app secret

                    WeChatBridge wechat=new WeChatBridge(context);
                    wechat.WechatInit(APP_SECRET);

                    boolean isWechatInstall=wechat.IsWechatInstalled();
                    if(isWechatInstall){
                        // A new random 10-character state string is sent with each login request.
                        final String state= RandomStringGenerator.generateRandomString(10);
                        wechat.LoginWechat(state);

                        // The dialog is closed only after login has been launched; when WeChat is
                        // missing, it stays open and only a toast is shown.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        OneKeyLoginManager.getInstance().removeAllListener();
                    }else {
                        Log.e("OneKeyLoginConfigUtils","WeChatBridge:您尚未安装微信，无法登录");
                        Toasts.show(context.getString(com.priretia.mvvmhabit.R.string.no_wechat_to_login));
                    }
                }else{
                    Toasts.show(context.getString(com.priretia.mvvmhabit.R.string.please_read_and_agree));
                }
            }
        });

        qqBUtton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPrivacyChecked= OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked();
                if(isPrivacyChecked){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("pageId", 100004);//页面埋点Id
                        jsonObject.put("interactionId", 4);//点击动作埋点Id
                        EventReport.eventReport(viewModel, context, "2001", jsonObject.toString());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    // A new Tencent instance is created per click, using the file provider
                    // authority formed from the package name plus ".provider".
                    Tencent mTencent= Tencent.createInstance(AppApplication.APP_SECRET_QQ,context,context.getPackageName()+".provider");
                    boolean isQQInstall=mTencent.isQQInstalled(context);
                    if(isQQInstall){
                        //登录
                        if(mTencent.isSessionValid()){
                            mTencent.logout(context);
                        }
                        if(!mTencent.isSessionValid()){
                            // Any existing session is cleared above, so a login is always started
                            // here and its result reaches the listener before the dialog closes.
                            final String state= RandomStringGenerator.generateRandomString(10);
                            mTencent.login(context,state,listener);
                        }

                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        OneKeyLoginManager.getInstance().removeAllListener();
                    }else {
                        Log.e("OneKeyLoginConfigUtils","Tencent:您尚未安装QQ，无法登录");
                        Toasts.show(context.getString(com.priretia.mvvmhabit.R.string.no_qq_to_login));
                    }
                }else{
                    Toasts.show(context.getString(com.priretia.mvvmhabit.R.string.please_read_and_agree));
                }


            }
        });

        weiboButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("pageId", 100004);//页面埋点Id
                    jsonObject.put("interactionId", 2);//点击动作埋点Id
                    EventReport.eventReport(viewModel, context, "2001", jsonObject.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                // This entry does not log in or check the privacy box; after reporting interaction
                // 2, it switches with index 1, whereas the register entry uses 0.
                skipFragmentCallback.skipTo(1);

                OneKeyLoginManager.getInstance().finishAuthActivity();
                OneKeyLoginManager.getInstance().removeAllListener();
            }
        });
    }

    /**
     * heightPixels follows the current orientation, so the result is the vertical extent as the
     * screen is held. With dpi true, it is divided by density and truncated: 2400px at 3.0 gives
     * 800.
     */
    public static int getScreenHeight(Context context, boolean dpi) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // 获取屏幕的高
        int height = dm.heightPixels;
        if (dpi == true){
            return (int)(height / dm.density);
        }else {
            return height;
        }
    }
    public static int getScreenWidth(Context context,boolean dpi) {
        WindowManager wm =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);// 高和宽取最小
        // Takes the smaller of the two display sides regardless of orientation, so a 2400x1080
        // screen gives 1080 in either orientation.
        int width = outSize.x > outSize.y ?outSize.y : outSize.x;

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // In dp mode the division truncates; for example, 1080 at density 2.75 gives 392.7,
        // returned as 392.
        if (dpi == true){
            return (int)(width / dm.density);
        }else {
            return width;
        }
    }
}
