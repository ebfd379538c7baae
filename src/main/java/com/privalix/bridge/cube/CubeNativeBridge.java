/*
 * Binds one cube's Bluetooth address to a local Cube model. Commands go out through
 * BaseNativeBridge's write path, while moves, solving and state queries go to the Cube instance.
 * The model is created at order 3 inside initNaticeBridge, which the base constructor calls, so it
 * exists before either constructor here continues. cubeSync sends a request and raises
 * isInCubeSync, and cubeOnSync loads a given state array into the model.
 */
package com.privalix.bridge.cube;

import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.lib.Cube;
import com.privalix.bridge.lib.CubeProtocolWriter;
import com.privalix.command.CommandBean;
import com.privalix.command.CommandModel;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class CubeNativeBridge extends BaseNativeBridge {
    public static final String TAG = "GanJS";
    /**
     * This field must stay without an initializer. It is assigned during the super constructor,
     * and an initializer would run afterwards and replace it with null.
     */
    Cube cube;
    boolean isInCubeSync;

    public CubeNativeBridge(String address) {
        super(address);
        isInCubeSync = false;
    }

    public CubeNativeBridge(String address, int size) {
        super(address);
        isInCubeSync = false;
        // cube already exists here because super(address) ran initNaticeBridge, so the model is
        // built at order 3 and then resized.
        cube.setSize(size);
    }

    @Override
    public void initNaticeBridge() {
        cube = Cube.init(3);
        super.initNaticeBridge();
    }

    public boolean isInCubeSync() {
        return isInCubeSync;
    }

    public void setInCubeSync(boolean inCubeSync) {
        isInCubeSync = inCubeSync;
    }

    /**
     * 获取魔方信息
     */
    public void cubeGetInfo() {
        CubeProtocolWriter cpw = new CubeProtocolWriter();
        int[] data0 = new int[]{5};
        int[] length = new int[]{};
        // Packs the single value 5 with an empty width array and 20 as the minimum-length
        // argument. This path checks isDecrypt, not isSendDecrypt, before encrypting.
        byte[] data = cpw.LogicCubeBuffer(data0, length, 20, true);
        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(data);
        }

        LoggerUtil.i(TAG , "ble_write: address=" + getBleAddress() + ", service=" + getCommandModel().getServiceName(0) + ", characteristic=" + getCommandModel().getWriteCharacterName() + ", data=" + Arrays.toString(data));
        BleModule.getInstance().writeCharacteristic(this.bleAddress, getCommandModel().getServiceName(0), getCommandModel().getWriteCharacterName(), data);

    }

    /**
     * 获取魔方当前状态
     */
    public String cubeGetFacelets() {
        return cube.getCubeState();
    }


    public void cubeGetBattery() {
        CubeProtocolWriter cpw = new CubeProtocolWriter();
        // Uses the same framing as cubeGetInfo, with the single value 9.
        byte[] data = cpw.LogicCubeBuffer(new int[]{9}, new int[]{}, 20, true);
        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(data);
        }
        LoggerUtil.i(TAG , "ble_write: address=" + getBleAddress() + ", service=" + getCommandModel().getServiceName(0) + ", characteristic=" + getCommandModel().getWriteCharacterName() + ", data=" + Arrays.toString(data));
        BleModule.getInstance().writeCharacteristic(this.bleAddress, getCommandModel().getServiceName(0), getCommandModel().getWriteCharacterName(), data);
    }

    public void cubeReset() {
        // The local model is reset before the write, and the write's result is ignored, so the
        // reset holds either way.
        cube.reset();
        CubeProtocolWriter cpw = new CubeProtocolWriter();
        int[] data0 = new int[]{10, 0, 1, 2, 3, 4, 5, 6, 7
                , 0, 0, 0, 0, 0, 0, 0, 0, 0
                , 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11
                , 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        // Values and widths pair by position, 41 of each: 10 at width 8, then 0 to 7 at width 3,
        // then eight zeros at width 2. Next come 0 to 11 at width 4, where the last zero of the
        // second data row opens this group, and finally twelve zeros at width 1.
        int[] length = new int[]{8, 3, 3, 3, 3, 3, 3, 3, 3,//ccs
                2, 2, 2, 2, 2, 2, 2, 2,//cc
                4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,//ee
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};//es
        byte[] data = cpw.LogicCubeBuffer(data0, length, 20, true);

        if (getCommandModel().isDecrypt()) {
            getCommandModel().encrypt(data);
        }
        LoggerUtil.i(TAG , "ble_write: address=" + getBleAddress() + ", service=" + getCommandModel().getServiceName(0) + ", characteristic=" + getCommandModel().getWriteCharacterName() + ", data=" + Arrays.toString(data));
        BleModule.getInstance().writeCharacteristic(this.bleAddress, getCommandModel().getServiceName(0), getCommandModel().getWriteCharacterName(), data);


    }

    /**
     * 魔方旋转
     *
     * @param algorithm
     */
    public synchronized void cubeMove(String algorithm) {
        // Synchronized on this bridge, so concurrent cubeMove calls reach the model one at a time.
        cube.apply(algorithm);
    }

    /**
     * 魔方旋转
     *
     * @param algorithm
     */
    public void cubeMoveAlgorithm(String algorithm) {
        cube.applyAlgorithm(algorithm);
    }

    /**
     * 魔方求解
     * @param facelets
     */
    public String solverToDest(String facelets,String dest){
         return   cube.solverToDest(facelets,dest);
    }
    /**
     * 魔方求解(不包含U面旋转)
     * @param facelets
     */
    public String solverInNoU(String facelets){
       return   cube.solverInNoU(facelets);
    }

    /**
     * 魔方求解
     */
    public String  cubeSolveIn() {
        return cube.solveIn();
    }

    /**
     * 设置魔方状态
     *
     * @param state
     */
    public void cubeSetState(String state) {
        cube.setCubeState(state);
    }


    /**
     * 发送JSON指令
     *
     * @param data
     */
    @Override
    public int sendJSONData(String data) {
        return this.sendJSONData("", data);
    }

    @Override
    public int sendJSONData(String from, String data) {
        try {
            // Malformed JSON or a missing protoId throws JSONException, which is rethrown
            // unchecked. A null bean drops the command, and 0 is returned on every normal exit.
            JSONObject jsonBody = new JSONObject(data);
            int protoId = jsonBody.getInt("protoId");
            CommandModel commandModel = getCommandModel();
            CommandBean cb = commandModel.getCommandBean(protoId, jsonBody);

            if (cb == null) {
                return 0;
            }

            // protoId 6 resets the local model before the command is sent.
            if (protoId == 6) {
                cube.reset();
            }
            sendCommand(cb);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return 0;
    }

    /**
     * 魔方打乱公式随机生成
     *
     * @return 公式
     */
    public String cubeGenerateScramble() {
        return cube.generateScramble();
    }


    /**
     * 魔方是否已还原
     */
    public boolean cubeIsSolved() {
        return cube.isSolved();
    }

    /**
     * 设置魔方阶数
     */
    public void cubeSize(int size) {
        cube.setSize(size);
    }

    /**
     * 魔方同步
     */
    public void cubeSync() {
        sendJSONData("{ \"protoId\":2}");
        // The flag is set after the send returns, even when the model had no bean for protoId 2
        // and nothing was written. It stays unset if the send throws.
        isInCubeSync = true;
    }

    /**
     * 同步魔方状态
     *
     * @param stat 状态
     */
    public void cubeOnSync(int[] stat) {
        cube.setCubeState(stat);

    }

    public void cubeOnSync(int[] stat, int type, int status) {
        cube.setCubeState(stat, type, status);
    }

    public int getCubeSize() {
        // Reads the model's mSize field directly.
        return cube.mSize;
    }

}
