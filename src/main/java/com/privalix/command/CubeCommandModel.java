/*
 * Maps script-side protocol ids to cube commands and owns the AES cipher for the device link. Each
 * crypto entry point creates the cipher lazily through initEncryptSecretKey, which installs the
 * raw key and IV, and setSalt then mixes address bytes into them. Subclasses supply the actual
 * CommandBeans.
 */
package com.privalix.command;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CubeCommandModel extends CommandModel {

    /**
     * Created on first use and replaced wholesale by initEncryptSecretKey, so calling that after
     * setSalt drops the salt.
     */
    protected AesCipher aes;

    @Override
    public void setSalt(String address){
        if(aes == null){
            initEncryptSecretKey();
        }
        aes.setSalt(address);
    }

    @Override
    public void encrypt(byte[] bytes) {
        if (aes == null) {
            initEncryptSecretKey();
        }
        // The returned array is ignored because AesCipher.encrypt writes back into bytes.
        aes.encrypt(bytes);
    }

    @Override
    public String decrypt(byte[] bytes) {
        if (aes == null) {
            initEncryptSecretKey();
        }
        // Gives the decrypted bytes as text such as "[1, 2, 3]", or "null" when decryption fails.
        return Arrays.toString(aes.decrypt(bytes));
    }

    @Override
    public CommandBean getCommandBean(int protoId, JSONObject jsonObject) throws JSONException {
        CommandBean result = null;
        // Ids 2, 3, 4, 5, 6 and 9 are mapped; any other id returns null, which the bridges treat
        // as nothing to send. Ids 5 and 9 need accountId, or step and count, in the JSON, else
        // JSONException.
        switch (protoId){
            case 2 :
                result = getCubeStatus();
                break;
            case 3:
                result = getDeviceInfo();
                break;
            case 4:
                result = getDeviceBattery();
                break;
            case 5:
                String accountId = jsonObject.getString("accountId");
                result = bindAccount(accountId);
                break;
            case 6:
                result = cubeReset();
                break;
            case 9:
                int step = jsonObject.getInt("step");
                int count = jsonObject.getInt("count");
                result = getCubeStepHis(step,count);
                break;
        }
        return result;
    }

    public abstract CommandBean getCubeStatus();

    public abstract CommandBean getDeviceInfo();

    public abstract CommandBean getDeviceBattery();

    public abstract CommandBean getCubeStepHis(int step, int count);

    public abstract CommandBean cubeReset();

    public abstract CommandBean bindAccount(String accountId);

    @Override
    public void initEncryptSecretKey() {
        aes = new AesCipher();
        // setKey derives the key and IV at once, so the cipher works before any salt is set.
        aes.setKey(new int[]{
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        }, new int[]{
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
        });
    }


}
