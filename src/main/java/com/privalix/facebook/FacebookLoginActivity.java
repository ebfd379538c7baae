/*
 * Activity that fills in the login button from its layout with the permissions and auth type to
 * request, then at once starts a new Facebook login from onCreate. The login callbacks only log
 * and show toasts. getLoginInfo fetches the current user's profile and passes the JSON to Unity.
 */
package com.privalix.facebook;

import android.app.Activity;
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
import com.privalix.cubestation.R;
import com.privalix.tools.AndroidBridge;

import java.util.Arrays;

public class FacebookLoginActivity extends Activity {
    private CallbackManager mCallbackManager;
    private String TAG = "FACEBOOK";
    private static final String EMAIL = "email";
    private static final String PUBLIC_PROFILE = "public_profile";
    /**
     * With the Facebook SDK, the "rerequest" auth type asks the user again for permissions they
     * declined earlier.
     */
    private static final String AUTH_TYPE = "rerequest";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mCallbackManager = CallbackManager.Factory.create();

        // The layout must contain a view with id login_button; otherwise findViewById returns null
        // and the next call throws.
        LoginButton loginBtn = findViewById(R.id.login_button);

        // Set the initial permissions to request from the user while logging in
        loginBtn.setPermissions(Arrays.asList(EMAIL, PUBLIC_PROFILE));
        loginBtn.setAuthType(AUTH_TYPE);
        // Register a callback to respond to the user
        loginBtn.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("Unity", "facebook:onSuccess:" + loginResult);
                AndroidBridge.getInstance().Toast("facebook onSuccess");
            }

            @Override
            public void onCancel() {
                Log.d("Unity", "facebook:onCancel");
                AndroidBridge.getInstance().Toast("facebook onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("Unity", "facebook:onError", error);
                AndroidBridge.getInstance().Toast("facebook onError");
            }
        });
        // Logging out before logging in means the flow starts over even when a token is cached.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }
    /**
     * Sends an asynchronous Graph "me" request for the listed fields and forwards the returned
     * JSON to Unity as FaceBookAuthorize. A null result sends nothing.
     */
    public void getLoginInfo(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (object, response) -> {
            if(object != null) {
                Log.d("Unity", "getLoginInfo: " + object.toString());
                AndroidBridge.getInstance().CallUnity("FaceBookAuthorize", object.toString());
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "uid,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
