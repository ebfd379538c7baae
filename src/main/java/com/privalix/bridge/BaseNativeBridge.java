/*
 * Holds a device address and turns command beans into Bluetooth reads or writes through the
 * BleModule singleton. The constructor stores the address and then calls the overridable
 * initNaticeBridge hook. getCommandModel looks up the model for the current address on every call,
 * so setBleAddress changes which model later commands use. sendCommand packs, checksums and
 * optionally encrypts the payload before handing it to BleModule, while subclasses supply the JSON
 * entry points.
 */
package com.privalix.bridge;

import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.lib.CubeProtocolWriter;
import com.privalix.command.CommandBean;
import com.privalix.command.CommandModel;
import com.privalix.command.CubeProtocol;

public abstract  class  BaseNativeBridge {
    public static final String TAG = "GanJS";
    protected String bleAddress;

    public BaseNativeBridge(String address) {
        this.bleAddress = address;
        // This is a virtual call made from the constructor, before subclass field initializers
        // have run. An override must not rely on those fields, and any field it assigns must have
        // no initializer, or the initializer will overwrite it afterwards.
        initNaticeBridge();
    }

    public void initNaticeBridge() {

    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    /**
     * 发送json指令到魔方设备
     * @param from
     * @param json
     */
    public abstract int sendJSONData( String from, String json);
    public abstract int sendJSONData( String json);

    public CommandModel getCommandModel() {
        return  BleModule.getInstance().getCommandModel(this.bleAddress);
    }

    /**
     * 发送指令到设备
     * @param commandBean
     */
    public void sendCommand(CommandBean commandBean) {
        int[] data = commandBean.getDataArray();
        int[] length = commandBean.getSizeArray();
        int[] other = commandBean.getParamArray();
        // If either UUID is null or empty, the command targets the model's first service and its
        // write characteristic. Only when both are set are the bean's own UUIDs used.
        if(commandBean.getServiceUUID()==null||"".equals(commandBean.getServiceUUID())||commandBean.getCharacterUUID()==null||"".equals(commandBean.getCharacterUUID())){
            CommandModel m = getCommandModel();
            // 类型1为读取
            if(commandBean.getType()==1){
                BleModule.getInstance().readCharacteristic(this.bleAddress, m.getServiceName(0), m.getWriteCharacterName());
            }else {
                CubeProtocolWriter cpw = new CubeProtocolWriter();
                // Values are packed with their widths from the size array. The param array must
                // hold at least one element, since other[0] == 0 becomes the boolean argument.
                byte[] data_ = cpw.LogicCubeBuffer(data, length, m.commandMinLength(), other[0] == 0, commandBean.getBigEndiaArray());
                // On this path a two-element param array triggers the checksum only when
                // other[1] == 1, as on the explicit-UUID path.
                if(other.length==2 && other[1] == 1){
                    CubeProtocol.sumAndFF(data_, length);
                }
                CubeProtocol.printLog("send data ", data_);
                // The checksum is computed before encrypt is called, so it covers the unencrypted
                // bytes.
                if (m.isSendDecrypt()) {
                    m.encrypt(data_);
                }
                BleModule.getInstance().writeCharacteristic(this.bleAddress, m.getServiceName(0), m.getWriteCharacterName(), data_);
            }
        }else{
            if(commandBean.getType()==1){
                BleModule.getInstance().readCharacteristic(this.bleAddress, commandBean.getServiceUUID(), commandBean.getCharacterUUID());
            }else {
                CommandModel m = getCommandModel();
                CubeProtocolWriter cpw = new CubeProtocolWriter();
                byte[] data_ = cpw.LogicCubeBuffer(data, length, m.commandMinLength(), other[0] == 0, commandBean.getBigEndiaArray());
                // 1: 校验和
                if(other.length>1 && other[1] == 1){
                    CubeProtocol.sumAndFF(data_, length);
                }
                // 2: CRC16 校验, 写入最后两个字节
                if(other.length>1 && other[1] == 2){
                    // CRC-16 covers every byte except the first two and last two. The result is
                    // packed as one value of width 16, and its first two bytes fill the tail: for
                    // a 20-byte buffer the CRC covers indices 2 to 17 and lands in 18 and 19. A
                    // buffer shorter than four bytes gives a negative array size and throws.
                    int[] data2 = new int[1];
                    byte[] t = new byte[data_.length-4];
                    System.arraycopy(data_, 2, t, 0, t.length);
                    data2[0] = CubeProtocol.GetCrc_16(t);
                    int[] data4 = new int[] {16};
                    byte[] data3 = cpw.LogicCubeBuffer(data2,data4,m.commandMinLength(), false, commandBean.getBigEndiaArray());
                    data_[data_.length-2]= data3[0];
                    data_[data_.length-1]= data3[1];
                }
                CubeProtocol.printLog("send data ", data_);
                if (m.isSendDecrypt()) {
                    m.encrypt(data_);
                }
                CubeProtocol.printLog("send data encrypt", data_);
                BleModule.getInstance().writeCharacteristic(this.bleAddress, commandBean.getServiceUUID(), commandBean.getCharacterUUID(), data_);
            }
        }
    }


}
