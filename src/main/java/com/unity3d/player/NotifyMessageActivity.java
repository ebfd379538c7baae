/*
 * Opens on a push or deep link and turns the intent into a JSON route. The URI query parameters
 * and the extras go into one JSONObject. The object goes to UnityBridge, starting
 * UnityPlayerActivity first if it is not running, and then the activity finishes. Before it
 * finishes, the same pass reads the push fields from the object, reports an event with them and
 * queues a pushRules request through the view model.
 */
package com.unity3d.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.databinding.ActivityEmptyBinding;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.boss.BossVm;
import com.priretia.mvvmhabit.game.role.BaseA;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;
import com.priretia.mvvmhabit.utils.EventReport;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyMessageActivity extends BaseA<ActivityEmptyBinding, BossVm> {

    private String TAG = "NotifyMessageActivity";
    @Override
    public int initLayout(Bundle savedInstanceState) {
        // A translucent layout, so the brief stay of this activity shows no screen of its own.
        return com.priretia.mvvmhabit.R.layout.activity_translucent;
    }

    @Override
    public int initFlow() {
       setStatuBarVisibility(1);
        return 0;
    }
    @Override
    public Class<BossVm> initVM() {
        return BossVm.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntentData(getIntent());
    }


    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent. The new data is then
        // routed the same way as in onCreate.
        setIntent(intent);
        getIntentData(intent);
    }

    @Override
    protected void clearUserInfo() {

    }

    @Override
    public int initArgument() {
        return 0;
    }

    @Override
    public int initLayoutUpdate(CommonUI commonUI) {
        return 0;
    }

    @Override
    public int initServerResponse(CommonResponse commonResponse) {
        return 0;
    }

    private void getIntentData(Intent intent){
        // Extras are added after the query parameters, so on a key clash the extra wins:
        // ?pushType=a with extra pushType=b gives "b". Every extra is stored through
        // String.valueOf, so a null extra becomes the string "null".
        JSONObject msgData = new JSONObject();
        if (intent != null) {
            try {
                Uri uri_scheme = intent.getData();
                if (uri_scheme != null) {
                    // getQueryParameterNames throws UnsupportedOperationException for a
                    // non-hierarchical URI such as mailto:, which the catch below logs. The keys
                    // read up to that point are kept.
                    for (String key : uri_scheme.getQueryParameterNames()) {
                        msgData.put(key, uri_scheme.getQueryParameter(key));
                    }
                }else {
                    Log.e(TAG, "getData null");
                }
                Bundle bundle = intent.getExtras();
                if (bundle != null)
                for (String key : bundle.keySet()) {
                    String value = String.valueOf(bundle.get(key));
                    msgData.put(key , value);
                    Log.i(TAG, "receive data from push, key = " + key + ", content = " + value );
                }
            } catch (NullPointerException e) {
                Log.e(TAG, "NullPointer," + e);
            } catch (NumberFormatException e) {
                Log.e(TAG, "NumberFormatException," + e);
            } catch (UnsupportedOperationException e) {
                Log.e(TAG, "UnsupportedOperationException," + e);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }else {
            Log.i(TAG, "intent is null");
        }
        Log.i(TAG, "receive data route = " + msgData);
        // The no-argument Handler posts to the current thread's looper. The routing block runs
        // only after this method and onCreate return, so the event report and the request below
        // are issued before finish().
        new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // When Unity is not running, the route is only stored, for the newly started
                // activity to pick up. When it is running, the route is stored and then delivered
                // at once with the "Native" source.
                if (!UnityPlayerActivity.IS_RUNNING) {
                    Intent intent1 = new Intent(NotifyMessageActivity.this, UnityPlayerActivity.class);
                    startActivity(intent1);
                    UnityBridge.getInstance().setLastNotifyMsgRoute(msgData);
                }else {
                    UnityBridge.getInstance().setLastNotifyMsgRoute(msgData);
                    UnityBridge.getInstance().lastNotificationsMsg("Native");
                }
                Log.i(TAG, "NotifyMessageActivity finish");
                finish();
            }
        }.sendEmptyMessage(0);

        // Each field defaults to "" when its key is absent. The has() check means getString is
        // only called for keys that exist.
        String pushRuleId = "";
        if (msgData.has("pushRuleId")) {
            try {
                pushRuleId = msgData.getString("pushRuleId");
                GM.Asp.put("LastPushRuleId" , pushRuleId);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        String pushType = "";
        if (msgData.has("pushType")) {
            try {
                pushType = msgData.getString("pushType");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        String aoute = "";
        if (msgData.has("aoute")) {
            try {
                aoute = msgData.getString("aoute");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        String pushRuleCycle = "";
        if (msgData.has("pushRuleCycle")) {
            try {
                pushRuleCycle = msgData.getString("pushRuleCycle");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        String platform = "";
        if (msgData.has("platform")) {
            try {
                platform = msgData.getString("platform");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // The names change in the report: pushRuleId is sent as pushId and aoute as actionId,
            // while pushType keeps its name.
            jsonObject.put("pushId",pushRuleId);
            jsonObject.put("pushType",pushType);
            jsonObject.put("actionId",aoute);
            EventReport.eventReport(viewModel, this,"5050" , jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // The same pushRules call is built from model and model2 with identical arguments. The
        // user id is "" when no user info is present.
        viewModel.addRequest(999999,false,true,
                ((MyRepository) viewModel.model).pushRules(pushRuleId,
                        pushRuleCycle,
                        platform,
                        GM.getUserInfo() == null ? "" : GM.getUserInfo().getAppUserID(),
                        GM.Asp.getString("LastPushToken")),
                ((MyRepository) viewModel.model2).pushRules(pushRuleId,
                        pushRuleCycle,
                        platform,
                        GM.getUserInfo() == null ? "" : GM.getUserInfo().getAppUserID(),
                        GM.Asp.getString("LastPushToken"))
        );
    }
}
