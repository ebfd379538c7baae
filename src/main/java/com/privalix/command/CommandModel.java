package com.privalix.command;

import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.gyro.AxisAngle;
import com.privalix.bridge.gyro.Vector3;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Protocol model of one connected device: how its frames are laid out, parsed into JSON and built
 * from JSON, and how they are encrypted. Also holds the bridge that sends the device's commands.
 */
public abstract class CommandModel {
    // 1 while the gyroscope frames are held back from the callbacks
    public int disableGyroscope = 0;
    private BaseNativeBridge nativeBridge;

    public BaseNativeBridge getNativeBridge() {
        return nativeBridge;
    }

    public void setNativeBridge(BaseNativeBridge nativeBridge) {
        this.nativeBridge = nativeBridge;
    }

    public abstract JSONObject collate(String address, String serviceUUID, String characterUUID, int[] allData, int dataLen);

    public abstract CommandBean getCommandBean(int protoId, JSONObject jsonObject) throws JSONException;

    public abstract void encrypt(byte[] bytes);

    public abstract String decrypt(byte[] bytes);

    public abstract void setSalt(String salt);

    public abstract void initEncryptSecretKey();

    public abstract int[] getCodeIndex(String characterUUID);

    public abstract int[] getHeadIndex(String characterUUID);

    public abstract int getCode(int[] data);

    public abstract Integer[] getCommand(String commandKey);

    public abstract Integer[] getRule(String commandKey);

    public abstract Map<String, CommandGroup> getCommandsMap();

    public abstract String[] getEnableCharacterName();

    public abstract String getReadCharacterName();

    public abstract String getWriteCharacterName();

    public abstract String getDescriptorName();

    public abstract String getServiceName(int index);

    public abstract int commandMinLength();

    public abstract JSONObject getNoEncryptCharacterUUIDs();

    public abstract boolean isSingleCmd();

    public abstract boolean isZeroEnd();

    public abstract boolean isCrc16();

    public abstract boolean isDecrypt();

    public abstract boolean isSendDecrypt();

    /**
     * Turn code 0..11 (U U' R R' F F' D D' L L' B B') from a direction and a face bit.
     */
    public int getSurfaceIdBy2(int ud, int round) {
        return CubeProtocol.getSurfaceIdBy2(ud, round);
    }

    /**
     * Turn code 0..11 from a direction and a face index 0..5.
     */
    public int getSurfaceIdByBy10(int ud, int round) {
        return CubeProtocol.getSurfaceIdBy10(ud, round);
    }

    /**
     * The first object of the gyro array holds the quaternion's x, y, z (and w if sent) as signed
     * 16-bit values scaled by 1/16384; a missing w is derived from the others. Gives the unit axis
     * and the rotation angle in degrees; no rotation gives the z axis and 0.
     */
    public static AxisAngle getAxisAngle(JSONArray array) {
        AxisAngle axisAngle = new AxisAngle();
        axisAngle.Axis = new Vector3(0, 0, 1);
        JSONObject q = array.optJSONObject(0);
        if (q == null) {
            return axisAngle;
        }
        Vector3 v = new Vector3((short) q.optInt("x") / 16384f, (short) q.optInt("y") / 16384f, (short) q.optInt("z") / 16384f);
        float s = v.length();
        double w = q.has("w") ? (short) q.optInt("w") / 16384f : Math.sqrt(Math.max(0, 1 - s * s));
        if (s > 0) {
            axisAngle.Axis = new Vector3(v.x / s, v.y / s, v.z / s);
        }
        axisAngle.angle = (float) Math.toDegrees(2 * Math.atan2(s, w));
        return axisAngle;
    }
}
