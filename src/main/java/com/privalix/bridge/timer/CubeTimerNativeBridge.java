/*
 * Forwards JSON commands to a Bluetooth device. The protoId and other fields become a CommandBean
 * through the CommandModel that BleModule keeps for the address, and the bean goes out through the
 * inherited sendCommand. The one-argument form uses the bridge's own bleAddress.
 */
package com.privalix.bridge.timer;

import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.command.CommandBean;
import com.privalix.command.CommandModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeTimerNativeBridge extends BaseNativeBridge {
    public static final String TAG = "GanJS";


    @Override
    public int sendJSONData(String json) {
        return sendJSONData(bleAddress,json);
    }

    @Override
    public int sendJSONData(String address, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int protoId = jsonObject.getInt("protoId");
            CommandModel commandModel = BleModule.getInstance().getCommandModel(address);

            CommandBean commandBean = commandModel.getCommandBean(protoId,jsonObject);

            // An unmapped protoId gives no bean, so nothing is sent; 0 is returned either way, and
            // malformed JSON or a missing protoId is rethrown unchecked.
            if(commandBean == null){
                return 0;
            }

            sendCommand(commandBean);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return 0;
    }

    public CubeTimerNativeBridge(final String bleAddress) {
        super(bleAddress);
    }
}
