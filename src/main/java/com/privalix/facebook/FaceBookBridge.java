/*
 * Runs Facebook login and sharing from the host Activity and reports the results to Unity through
 * AndroidBridge. FaceBookInit must run first, because it creates the ShareDialog and the
 * CallbackManager that login and both share methods register their callbacks on. The host must
 * pass activity results to the manager returned by GetCallBackManager so those callbacks fire. A
 * successful login starts a Graph "me" request, and its JSON reaches Unity as the
 * FaceBookAuthorize message; cancel and error send "cancel" and "error" on that same message.
 */
package com.privalix.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.privalix.tools.AndroidBridge;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FaceBookBridge {
    private CallbackManager callbackManager;
    private LoginButton loginBtn;
    private List<String> permissions;
    private ShareDialog shareDialog;
    private Activity activity;

    public FaceBookBridge(Activity activity){
        this.activity = activity;
    }

    public CallbackManager GetCallBackManager() {
        return callbackManager;
    }

    /**
     * Call this before any login or share call; otherwise shareDialog and callbackManager are
     * still null.
     */
    public void FaceBookInit(){
        shareDialog = new ShareDialog(activity);
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Registers the login callback again on each call, then starts a login that asks for
     * public_profile and email.
     */
    public void FaceBookLogin(){
        Log.d("Unity", "进入facebook");
        LoginManager.getInstance().registerCallback(
                callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("Unity", "facebook:onSuccess:" + loginResult);
                        getLoginInfo(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.d("Unity", "facebook:onCancel");
                        AndroidBridge.getInstance().CallUnity("FaceBookAuthorize", "cancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d("Unity", "facebook:onError", error);
                        AndroidBridge.getInstance().CallUnity("FaceBookAuthorize", "error");
                    }
                });
        // Clearing any cached session makes the SDK show the login flow instead of reusing an
        // existing token.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }
    /**
     * The request runs asynchronously after executeAsync and asks for the listed profile fields.
     * If the returned object is null, it only logs and sends nothing, so Unity receives no
     * FaceBookAuthorize message for that login.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if(object != null) {
                    Log.d("Unity", "getLoginInfo: success");
                    AndroidBridge.getInstance().CallUnity("FaceBookAuthorize", object.toString());
            }else{
                    Log.d("Unity","AccessToken is null");
                }
        });
        Bundle parameters = new Bundle();
        // 要获取的用户信息，这里包括头像,email等
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private String getApplicationContext() {
        return "FaceBook Login";
    }

    /**
     * Shares the image file at path as one photo. A missing file only shows a toast and Unity is
     * not told. Unity hears only about success, as FaceBookShareImage with ShareSuccess; cancel
     * and error only show a toast.
     */
    public void FaceBookShareImage(String path){
        File staticFile = new File(path);
        if(!staticFile.exists()){
            AndroidBridge.getInstance().Toast("图片不存在");
        } else {

            Bitmap bitmap = BitmapFactory.decodeFile(path);
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            // The callback is registered on the shared callbackManager before show, so the result
            // the host forwards to that manager reaches these handlers.
            shareDialog.registerCallback(
                    callbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onCancel() {
                            Log.d("Facebook", "Canceled");
                            AndroidBridge.getInstance().Toast("Facebook ShareCancel");
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Log.d("Facebook", String.format("Error: %s", error.toString()));
                            AndroidBridge.getInstance().Toast("Facebook ShareError");
                        }

                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Log.d("HelloFacebook", "Success!" + result);
                            AndroidBridge.getInstance().Toast("Facebook ShareSuccess");
                            AndroidBridge.getInstance().CallUnity("FaceBookShareImage", "ShareSuccess");
                        }
                    });
            shareDialog.show(content);
        }
    }

    /**
     * Shares a link parsed from shareUrl as given. On success it sends Unity the message name
     * FacebookshareLink, which is spelled differently from the image message, so Unity must listen
     * for that exact name.
     */
    public void FacebookShareLink(String shareUrl){
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl))
                .build();

        shareDialog.registerCallback(
                callbackManager,
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onCancel() {
                        Log.d("Facebook", "Canceled");
                        AndroidBridge.getInstance().Toast("Facebook ShareCancel");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d("Facebook", String.format("Error: %s", error.toString()));
                        AndroidBridge.getInstance().Toast("Facebook ShareError");
                    }

                    @Override
                    public void onSuccess(Sharer.Result result) {
                        Log.d("HelloFacebook", "Success!" + result);
                        AndroidBridge.getInstance().Toast("Facebook ShareSuccess");
                        AndroidBridge.getInstance().CallUnity("FacebookshareLink", "ShareSuccess");
                    }
                });
        shareDialog.show(content);
    }
}
