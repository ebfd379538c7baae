/*
 * Turns a JSON string from a bridge caller into a device command. It reads the "protoId" field,
 * asks the command model for the given address to build a CommandBean from the whole object, and
 * passes that bean to the inherited sendCommand.
 */
package com.privalix.bridge.cuberobot;

import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.command.CommandBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeRobotNativeBridge  extends BaseNativeBridge {

    public static final String TAG = "GanJS";


    @Override
    public int sendJSONData(String data) {
        // Uses the inherited bleAddress, so callers without an address reach the same path as the
        // two-argument form.
        return sendJSONData(bleAddress,data);
    }

    @Override
    public int sendJSONData(String address,String data) {
        try {
            JSONObject object = new JSONObject(data);
            int protoId = object.getInt( "protoId");
            CommandBean commandBean = BleModule.getInstance().getCommandModel(address).getCommandBean(protoId,object);
            // A protoId the command model cannot map gives null, and nothing is sent.
            if (commandBean == null) {
                return 0;
            }
             sendCommand(commandBean);
        } catch (JSONException e) {
            // Malformed JSON or a missing or non-integer protoId is rethrown unchecked, so callers
            // never get an error code for it.
            throw new RuntimeException(e);
        }
        return 0;
    }

    public CubeRobotNativeBridge(String address) {
        super(address);
    }

}
