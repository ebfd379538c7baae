/*
 * Turns JSON protocol descriptions into lookup tables for decoding notification payloads and
 * encoding outgoing commands, and then applies those tables. The constructor reads every config
 * string except the last into per-characteristic head layouts and CommandGroup entries, which hold
 * bit widths, rules, value types and element descriptors. It reads the last string into
 * ProtocolInfo send entries keyed by app protocol id. collate finds a CommandGroup by service,
 * characteristic and the payload's first value, then builds a JSON result one element at a time,
 * with named transforms for facelets, axis angle and piece orders. getCommandBean turns a send
 * entry plus caller JSON into parallel arrays for the encoder, and the cipher is built lazily from
 * the first config's secret fields.
 */
package com.privalix.command;

import com.privalix.bridge.gyro.AxisAngle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the tables parsed from the configs; most global flags are read from configs.get(0), so the
 * first receive config's settings apply to every characteristic.
 */
public final class ProtocolConfig extends CommandModel {
    /**
     * Maps a notify characteristic name to its HeadInfo, built from the head, bleProtoId and
     * dataLength lengths of that config's preParse list.
     */
    public final HashMap headInfos;
    /**
     * Keys are "service&characteristic&bleProtoId" strings; a later protocol with the same key
     * overwrites an earlier one.
     */
    public final HashMap commands;
    /**
     * Maps appProtoId to a ProtocolInfo send description; a duplicate appProtoId keeps only the
     * last entry.
     */
    public final HashMap commandBeans;
    public String alphaKey;
    /**
     * Created on first use by setSalt, encrypt or decrypt through initEncryptSecretKey, and never
     * reset afterwards.
     */
    public AesCipher cipher;
    /**
     * The last entry of the constructor's config array, used only for sending.
     */
    public JSONObject sendConfig;
    /**
     * Receive configs in input order; index i lines up with getEnableCharacterName()[i] and
     * getServiceName(i).
     */
    public final ArrayList configs;

    /**
     * Same as extractJsonArrayAt with no offset, reading positions straight from the element's key
     * range.
     */
    public static JSONArray extractJsonArray(int[] allData, CommandElement bean, int subElementSize)  {
        return extractJsonArrayAt(allData, bean, subElementSize, 0);
    }

    /**
     * Reads up to subElementSize values, taking the i-th from allData at keyRange[i] + offset and
     * converting it by the i-th sub-element's value type. The loop stops at the first index
     * outside allData, so any later in-range positions are skipped as well. A value type outside 0
     * to 3 adds nothing, which leaves the array shorter than subElementSize.
     */
    public static JSONArray extractJsonArrayAt(int[] allData, CommandElement bean, int subElementSize, int offset)  {
        JSONArray array = new JSONArray();
        for (int i = 0; i < subElementSize; i++) {
            int index = bean.getKeyRangeIndexList().get(i) + offset;
            if (index < 0 || index >= allData.length) {
                break;
            }
            int realValue = allData[index];
            switch (bean.getSubElementDataList().get(i).getValueType()) {
                case 0:
                    array.put(realValue);
                    break;
                case 1:
                    // Type 1 turns the number into a one-character string, so 65 gives "A".
                    char c = (char) realValue;
                    array.put(Character.toString(c));
                    break;
                case 2:
                    // Type 2 is true only for exactly 1; every other value, including 2, gives
                    // false.
                    boolean isTrue = realValue == 1;
                    array.put(isTrue);
                    break;
                case 3:
                    array.put(String.valueOf(realValue));
                    break;
            }
        }
        return array;
    }

    /**
     * Every entry except the last of cfgContent is a receive config, and the last is the send
     * config, so the array needs at least one entry. JSON errors are rethrown unchecked. A null
     * alphaKey makes replace throw NullPointerException, which the JSONException handler does not
     * catch.
     */
    public ProtocolConfig(String[] cfgContent, String alphaKey)  {
        commandBeans = new HashMap();
        headInfos = new HashMap();
        commands = new HashMap();
        configs = new ArrayList();
        try {
            this.alphaKey = "";
            // Every '1' in the given key becomes 'G' before storing; getSecretKey and
            // getSecretIVKey pass this altered value to AesStringUtils.encrypt.
            this.alphaKey = alphaKey.replace("1", "G");
            // Each receive config is added to configs before getEnableCharacterName() is called
            // below. That method lists one name per stored config, so [i] is always the current
            // config's first notify characteristic.
            for (int i=0;i< cfgContent.length - 1;i++) {
                JSONObject object2 = new JSONObject(cfgContent[i]);
                JSONObject obj = object2;
                configs.add(object2);
                JSONArray preParseArray = obj.optJSONArray("preParse");

                int length = 0;
                int bleProtoIdLen = 0;
                int dataLen = 0;
                // Only head, bleProtoId and dataLength entries are read; a missing entry leaves
                // its length at 0. A missing preParse array makes optJSONArray return null, and
                // the length() call then fails.
                for (int i1 = 0; i1 < preParseArray.length(); i1++) {
                    JSONObject commandJsonObject1= (JSONObject) preParseArray.get(i1);
                    String keyName = commandJsonObject1.getString("keyName");
                    switch (keyName) {
                        case "head":
                            length = commandJsonObject1.getInt("length");
                            break;
                        case "bleProtoId":
                            bleProtoIdLen = commandJsonObject1.getInt("length");
                            break;
                        case "dataLength":
                            dataLen = commandJsonObject1.getInt("length");
                            break;
                    }
                }
                // The config-wide endianness flag, which a data element can override through its
                // own isBigEndia.
                int isBigEndia = obj.optInt("isBigEndia", 0);
                headInfos.put(getEnableCharacterName()[i], new HeadInfo(length, bleProtoIdLen, dataLen));

                // A config without a protocols array gives null here, and array.length() then
                // throws.
                JSONArray array = obj.optJSONArray("protocols");
                for (int j = 0; j < array.length(); j++) {
                    JSONObject obj1 = (JSONObject) array.get(j);

                    //bleProtoId
                    int bleId = obj1.getInt("bleProtoId");
                    //appProtoId
                    int appId = obj1.getInt("appProtoId");
                    //serviceUUID
                    String serviceUUID = obj1.optString("servicesUUID");
                    String characterUUID = obj1.optString("characteristicUUID");
                    JSONArray dataArray = obj1.optJSONArray("data");
                    ArrayList commandArr = new ArrayList();
                    ArrayList ruleArr = new ArrayList();
                    ArrayList typeArr = new ArrayList();
                    ArrayList commSubElementList = new ArrayList();
                    // A positive dataLength puts one leading field at the front of the three
                    // lists: width dataLen, rule 1, type 0. Every later key-range index shifts up
                    // by one.
                    if (dataLen > 0) {
                        commandArr.add(dataLen);
                        ruleArr.add(1);
                        typeArr.add(0);
                    }
                    if (dataArray != null) {
                        for (int k = 0; k < dataArray.length(); k++) {
                            JSONObject arrayObj = dataArray.getJSONObject(k);
                            // elementCount -1 marks a single element: its sub-elements are added
                            // once and get the special rule values below. Any other count repeats
                            // the sub-element list that many times, and a count of 0 adds nothing.
                            int length3 = arrayObj.getInt("elementCount");
                            int isUnknownLength = arrayObj.optInt("ignore", 0);
                            String keyName = arrayObj.getString("keyName");

                            int isOutwardBigEndia = arrayObj.optInt("isBigEndia", isBigEndia);

                            String transferName = arrayObj.optString("transferName", "");
                            String concateString = arrayObj.optString("concateString", "");
                            int complexDataType = arrayObj.getInt("complexDataType");
                            ArrayList keyRange = new ArrayList();
                            int maxElementCount = arrayObj.optInt("maxElementCount");
                            int timeType = arrayObj.optInt("timeType");
                            int isSingle;
                            int length4;
                            if (length3 == -1) {
                                isSingle = 1;
                                length4 = 1;
                            } else {
                                isSingle = 0;
                                length4 = length3;
                            }

                            ArrayList cfgArray = new ArrayList();
                            JSONArray dataArray2 = arrayObj.getJSONArray("subElements");
                            // commandArr gains length4 × subElements widths. For example,
                            // elementCount 3 with 2 sub-elements adds 6 widths, and the key range
                            // gets 6 positions.
                            for (int l = 0; l < length4; l++) {
                                for (int l1 = 0; l1 < dataArray2.length(); l1++) {
                                    JSONObject arrayObj2 = dataArray2.getJSONObject(l1);
                                    int bitCount = arrayObj2.getInt("bitCount");
                                    commandArr.add(bitCount);
                                    // For a single element, every sub-element but the last gets
                                    // rule 0, and the last gets 10000 × (sub-element count) + 1.
                                    // For 3 sub-elements that gives 0, 0, 30001.
                                    if (isSingle != 0) {
                                        if (l1 == dataArray2.length() - 1) {
                                            ruleArr.add(10000 * (l1 + 1) + 1);
                                        } else {
                                            ruleArr.add(0);
                                        }
                                    } else if (isOutwardBigEndia == 0 && bitCount >= 16) {
                                        ruleArr.add(-1);
                                    } else {
                                        ruleArr.add(1);
                                    }

                                    int valueType = arrayObj2.getInt("valueType");
                                    typeArr.add(valueType);

                                    // Records where this sub-element's value sits in the parsed
                                    // array. With an explicit characteristic whose code index is
                                    // empty, the position is the width's own list index (size -
                                    // 1); otherwise it is one further on. Example: with a dataLen
                                    // field first, the first sub-element is at list index 1, so it
                                    // records 1 or 2.
                                    if (!"".equals(characterUUID) && getCodeIndex(characterUUID).length == 0) {
                                        keyRange.add(commandArr.size() - 1);
                                    } else {
                                        keyRange.add(commandArr.size());
                                    }

                                    String subKeyName = arrayObj2.optString("keyName");
                                    // valueType is read again from the same object, so the
                                    // ElementSpec2 gets the same type that went into typeArr.
                                    valueType = arrayObj2.getInt("valueType");
                                    ElementSpec2 bean = new ElementSpec2(subKeyName, valueType);
                                    cfgArray.add(bean);
                                }
                            }

                            CommandElement bean2 = new CommandElement(keyName, complexDataType, keyRange, cfgArray, concateString, transferName, dataArray2.length(), length4, length3, isUnknownLength, maxElementCount, timeType);
                            commSubElementList.add(bean2);
                        }
                    }

                    // Empty service or characteristic UUIDs fall back to this config's service and
                    // notify characteristic. This makes the map key match the names collate
                    // receives, while the CommandGroup keeps the raw, possibly empty, UUIDs.
                    String keyUUID = (serviceUUID == null || "".equals(serviceUUID)) ? getServiceName(i) : serviceUUID;
                    String keyUUID2 = (characterUUID == null || "".equals(characterUUID)) ? getEnableCharacterName()[i] : characterUUID;
                    commands.put(keyUUID + "&" + keyUUID2 + "&" + bleId, new CommandGroup(serviceUUID, characterUUID, commandArr, ruleArr, typeArr, isBigEndia, commSubElementList, appId, bleId));
                }
            }
            // The send config's protocols array must be present; a null list makes list.length()
            // throw.
            sendConfig = new JSONObject(cfgContent[cfgContent.length-1]);
            JSONArray list = sendConfig.optJSONArray("protocols");
            for (int i2 = 0; i2 < list.length(); i2++) {
                JSONObject jb = (JSONObject) list.get(i2);
                int appId2 = jb.getInt("appProtoId");
                int action = jb.optInt("action", 0);
                int isBigEndian = jb.optInt("isBigEndia", 0);
                String serviceUUID2 = jb.optString("servicesUUID");
                String characterUUID2 = jb.optString("characteristicUUID");
                // Send entries without explicit UUIDs default to the first config's service and to
                // its write characteristic.
                String keyUUID3 = (serviceUUID2 == null || "".equals(serviceUUID2)) ? getServiceName(0) : serviceUUID2;
                String keyUUID4 = (characterUUID2 == null || "".equals(characterUUID2)) ? getWriteCharacterName() : characterUUID2;
                JSONArray dataArray3 = jb.optJSONArray("data");
                ArrayList beanDataList = new ArrayList();
                ArrayList commandBeanDataList = new ArrayList();
                if (dataArray3 != null) {
                    for (int i3 = 0; i3 < dataArray3.length(); i3++) {
                        JSONObject dataBean = (JSONObject) dataArray3.get(i3);
                        String keyName2 = dataBean.getString("keyName");
                        int bitCount2 = dataBean.getInt("bitCount");
                        // An entry's own isBigEndia overrides the protocol-level flag, which in
                        // turn defaults to 0.
                        int isBigEndia3 = dataBean.optInt("isBigEndia", isBigEndian);
                        beanDataList.add(bitCount2);
                        // count defaults to 1 and type to 0; getCommandBean reads type 0 values
                        // from caller JSON and type 1 values from defaultData.
                        int elementCount2 = dataBean.optInt("count", 1);
                        int type = dataBean.optInt("type", 0);
                        JSONArray defaultArray = null;
                        if (dataBean.has("defaultData")) {
                            defaultArray = dataBean.getJSONArray("defaultData");
                        }
                        ElementSpec bean4 = new ElementSpec(keyName2, bitCount2, elementCount2, type, defaultArray, isBigEndia3);
                        commandBeanDataList.add(bean4);
                    }
                }
                int hasCheckSum = jb.optInt("hasCheckSum", 0);
                ProtocolInfo commandBean = new ProtocolInfo(keyUUID3, keyUUID4, beanDataList, commandBeanDataList, 0, isBigEndian, action, hasCheckSum);
                commandBeans.put(appId2, commandBean);
            }
        } catch (JSONException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * True for the six positions 4, 13, 22, 31, 40 and 49, which are nine apart and get fixed
     * values at the end of bleF2toInts.
     */
    public static boolean isSeparatorPosition(int num) {
        return num == 4 || num == 13 || num == 22 || num == 31 || num == 40 || num == 49;
    }

    /**
     * Needs at least 18 input values, because both loops read indices up to 17. Each value is cut
     * to its low 8 bits by the byte cast.
     */
    public static int[] bleF2toInts(int[] data) {
        byte[] reverseData = new byte[data.length];
        int[] faceletValues = new int[54];
        // Swaps each pair, so input [a, b, c, d, ...] becomes [b, a, d, c, ...] over the first 18
        // entries.
        for (int m = 0; m < 18; m += 2) {
            reverseData[m] = (byte) data[m + 1];
            reverseData[m + 1] = (byte) data[m];
        }
        int i = 0;
        // Each 3-byte group holds eight 3-bit values, read from the most significant bit down. Six
        // groups give 48 values, and every group passes exactly one separator. The groups write
        // 0–8 (skipping 4), 9–17 (skipping 13), and so on up to 45–53 (skipping 49), finishing at
        // index 54.
        for (int m = 0; m < 18; m += 3) {
            if (isSeparatorPosition(i)) {
                i++;
            }
            int i2 = i + 1;
            // Example: byte 0xA7 (1010 0111) gives 5 from its top three bits and 1 from the next
            // three. Its low two bits, 11, become the top of the third value, whose last bit is
            // the next byte's bit 7.
            faceletValues[i] = (reverseData[m] & 255) >> 5;
            if (isSeparatorPosition(i2)) {
                i2++;
            }
            int i3 = i2 + 1;
            faceletValues[i2] = (reverseData[m] & 28) >> 2;
            if (isSeparatorPosition(i3)) {
                i3++;
            }
            int i4 = i3 + 1;
            // The third and sixth values span a byte boundary, so two bits of one byte are joined
            // with one bit of the next, or one bit with two.
            faceletValues[i3] = ((reverseData[m] & 3) << 1) | ((reverseData[m + 1] & 255) >> 7);
            if (isSeparatorPosition(i4)) {
                i4++;
            }
            int i5 = i4 + 1;
            faceletValues[i4] = (reverseData[m + 1] & 112) >> 4;
            if (isSeparatorPosition(i5)) {
                i5++;
            }
            int i6 = i5 + 1;
            faceletValues[i5] = (reverseData[m + 1] & 14) >> 1;
            if (isSeparatorPosition(i6)) {
                i6++;
            }
            int i7 = i6 + 1;
            faceletValues[i6] = ((reverseData[m + 1] & 1) << 2) | ((reverseData[m + 2] & 255) >> 6);
            if (isSeparatorPosition(i7)) {
                i7++;
            }
            int i8 = i7 + 1;
            faceletValues[i7] = (reverseData[m + 2] & 56) >> 3;
            if (isSeparatorPosition(i8)) {
                i8++;
            }
            i = i8 + 1;
            faceletValues[i8] = reverseData[m + 2] & 7;
        }
        // center facelets carry their fixed face index
        faceletValues[4] = 0;
        faceletValues[13] = 1;
        faceletValues[22] = 2;
        faceletValues[31] = 3;
        faceletValues[40] = 4;
        faceletValues[49] = 5;
        return faceletValues;
    }

    @Override
    public JSONObject collate(String macAddress, String serviceUUID, String characterUUID, int[] allData, int dataLen) {
        CommandGroup commandGroup;
        JSONObject obj = new JSONObject();
        int bleCode = allData[allData.length - 1];
        try {
            if (!commands.containsKey(serviceUUID + "&" + characterUUID + "&" + getCode(allData))) {
                if (commands.containsKey(serviceUUID + "&" + characterUUID + "&" + -1)) {
                    commandGroup = (CommandGroup) commands.get(serviceUUID + "&" + characterUUID + "&" + -1);
                } else {
                    return obj;
                }
            } else {
                commandGroup = (CommandGroup) commands.get(serviceUUID + "&" + characterUUID + "&" + getCode(allData));
            }
            List commSubElementList = commandGroup.getCommSubElementList();
            if (commSubElementList != null) {
                // A group with no elements still reports its ids and version, so the caller can
                // tell which message arrived.
                if (commSubElementList.size() == 0) {
                    obj.put("protoId", commandGroup.mOutputProtoId);
                    obj.put("bleProtoId", commandGroup.mBleProtoId);
                    obj.put("protoVersion", ((JSONObject) configs.get(0)).optInt("protocolVersion", 1));
                } else {
                    // Elements write into one shared object in config order, so a later element
                    // can read what an earlier one stored, such as "count" or "step". If every
                    // element is ignored, the result stays empty.
                    for (int j = 0;j< commSubElementList.size();j++) {
                        CommandElement bean = (CommandElement) commSubElementList.get(j);
                        if (bean.mIsIgnore == 1) {
                            continue;
                        }
                        obj.put("protoId", commandGroup.mOutputProtoId);
                        obj.put("bleProtoId", commandGroup.mBleProtoId);
                        obj.put("protoVersion", ((JSONObject) configs.get(0)).optInt("protocolVersion", 1));
                        int subElementSize;
                        // In single mode (isCycle 0), every recorded position is read. Otherwise
                        // allData[1] sets how many are read, capped at the number of sub-element
                        // descriptors; for example allData[1] = 10 with 6 descriptors reads 6.
                        if (isSingleCmd()) {
                            subElementSize = bean.getKeyRangeIndexList().size();
                        } else {
                            subElementSize = allData[1];
                            if (bean.getSubElementDataList().size() < allData[1]) {
                                subElementSize = bean.getSubElementDataList().size();
                            }
                        }
                        if (bean.getTransferName().isEmpty()) {
                            int complexDataType = bean.getComplexDataType();
                            if (complexDataType == 0) {
                                // Time type 1 takes the three low bytes of one value, least
                                // significant first. It reads a 16-bit and then an 8-bit field
                                // from them with ReadProtoSequence, and stores the second field
                                // plus 16 times the first.
                                if (1 == bean.mTimeType) {
                                    if (allData.length <= bean.getKeyRangeIndexList().get(0)) {
                                        // A position beyond the payload gives 0 instead of
                                        // failing.
                                        obj.put(bean.getKeyName(), 0);
                                    } else {
                                        int rawTime = allData[bean.getKeyRangeIndexList().get(0)];
                                        byte[] realTime = new byte[3];
                                        realTime[0] = (byte) (rawTime & 0xff);
                                        realTime[1] = (byte) ((rawTime >> 8) & 0xff);
                                        realTime[2] = (byte) ((rawTime >> 16) & 0xff);
                                        ArrayList timeAry = new ArrayList();
                                        int[] head = {0, 0};
                                        CubeProtocol.ReadProtoSequence(head, 16, 1, realTime, timeAry);
                                        CubeProtocol.ReadProtoSequence(head, 8, 1, realTime, timeAry);
                                        int keyNumber = ((Integer) timeAry.get(1)).intValue() + (((Integer) timeAry.get(0)).intValue() * 16);
                                        obj.put(bean.getKeyName(), keyNumber);
                                    }
                                } else {
                                    obj.put(bean.getKeyName(), allData[bean.getKeyRangeIndexList().get(0)]);
                                }
                            } else if (complexDataType == 1) {
                                // Joins the values with concateString placed before each one, then
                                // drops the leading copy. For example, separator "." and values 1,
                                // 2, 3 build ".1.2.3" and store "1.2.3". Positions beyond the
                                // payload are skipped.
                                String data = "";
                                for (int i = 0; i < subElementSize; i++) {
                                    if (allData.length > bean.getKeyRangeIndexList().get(i)) {
                                        switch (bean.getSubElementDataList().get(i).getValueType()) {
                                            case 0:
                                                data = data + bean.getConcateString() + allData[bean.getKeyRangeIndexList().get(i)];
                                                break;
                                            case 1:
                                                char c = (char) allData[bean.getKeyRangeIndexList().get(i)];
                                                data = data + bean.getConcateString() + Character.toString(c);
                                                break;
                                            case 2:
                                                boolean isTrue = allData[bean.getKeyRangeIndexList().get(i)] == 1;
                                                data = data + bean.getConcateString() + isTrue;
                                                break;
                                            case 3:
                                                data = data + bean.getConcateString() + String.valueOf(allData[bean.getKeyRangeIndexList().get(i)]);
                                                break;
                                        }
                                    }
                                }
                                obj.put(bean.getKeyName(), data.substring(bean.getConcateString().length(), data.length()));
                            } else if (complexDataType == 2) {
                                // A variable-length array takes its length from the value just
                                // before the first data position, offset by subElementSize.
                                // Example: key range starting at 5 with subElementSize 1 reads the
                                // count from index 4 and values from 5 onward. Every entry uses
                                // the first sub-element's value type.
                                if (bean.mElementCount == -1) {
                                    int sizeIndex = bean.getKeyRangeIndexList().get(0) - subElementSize;
                                    int size = (sizeIndex >= 0 && sizeIndex < allData.length) ? allData[sizeIndex] : 0;
                                    JSONArray array = new JSONArray();
                                    // The loop also stops at the end of the payload, so a count
                                    // larger than the data gives a shorter array.
                                    for (int i2 = 0; i2 < size && bean.getKeyRangeIndexList().get(0) + i2 < allData.length; i2++) {
                                        int realValue = allData[bean.getKeyRangeIndexList().get(0) + i2];
                                        switch (bean.getSubElementDataList().get(0).getValueType()) {
                                            case 0:
                                                array.put(realValue);
                                                break;
                                            case 1:
                                                char c = (char) realValue;
                                                array.put(Character.toString(c));
                                                break;
                                            case 2:
                                                boolean isTrue = realValue == 1;
                                                array.put(isTrue);
                                                break;
                                            case 3:
                                                array.put(String.valueOf(realValue));
                                                break;
                                        }
                                    }
                                    obj.put(bean.getKeyName(), array);
                                } else {
                                    JSONArray array = extractJsonArray(allData, bean, subElementSize);
                                    obj.put(bean.getKeyName(), array);
                                }
                            } else if (complexDataType == 3) {
                                JSONArray array = new JSONArray();
                                JSONObject subObj = null;
                                // allSubElementSize + 1 equals subElementSize, which is the stride
                                // between records. Record n reads each sub-element at its own
                                // position + n × subElementSize.
                                int allSubElementSize = (0 + subElementSize) - 1;
                                int elementCount = 1;
                                if (bean.mElementCount == -1) {
                                    // For a variable count, an earlier element must already have
                                    // stored "count" in obj; otherwise getInt throws, and the
                                    // exception is rethrown as unchecked.
                                    elementCount = obj.getInt("count");
                                }
                                for (int index = 0; index < elementCount; index++) {
                                    // Stops before a record whose last position would fall past
                                    // the payload, so a truncated record is dropped as a whole
                                    // instead of read in part.
                                    if (subElementSize > 0 && bean.getKeyRangeIndexList().get(subElementSize - 1) + (index * (allSubElementSize + 1)) >= allData.length) {
                                        break;
                                    }
                                    for (int i3 = 0; i3 < subElementSize; i3++) {
                                        // Every mSubElementDataPosNum consecutive sub-elements
                                        // form one object. A new object starts at each multiple of
                                        // that number and is added to the array after its last
                                        // member.
                                        if (i3 % bean.mSubElementDataPosNum == 0) {
                                            subObj = new JSONObject();
                                        }
                                        switch (bean.getSubElementDataList().get(i3).getValueType()) {
                                            case 0:
                                                subObj.put(bean.getSubElementDataList().get(i3).getKeyName(), allData[bean.getKeyRangeIndexList().get(i3) + (index * (allSubElementSize + 1))]);
                                                break;
                                            case 1:
                                                char c = (char) allData[bean.getKeyRangeIndexList().get(i3) + (index * (allSubElementSize + 1))];
                                                subObj.put(bean.getSubElementDataList().get(i3).getKeyName(), Character.toString(c));
                                                break;
                                            case 2:
                                                boolean isTrue = allData[bean.getKeyRangeIndexList().get(i3) + (index * (allSubElementSize + 1))] == 1;
                                                subObj.put(bean.getSubElementDataList().get(i3).getKeyName(), isTrue);
                                                break;
                                            case 3:
                                                subObj.put(bean.getSubElementDataList().get(i3).getKeyName(), String.valueOf(allData[bean.getKeyRangeIndexList().get(i3) + (index * (allSubElementSize + 1))]));
                                                break;
                                        }
                                        if (i3 % bean.mSubElementDataPosNum == bean.mSubElementDataPosNum - 1 && subObj != null) {
                                            array.put(subObj);
                                        }
                                    }
                                }
                                obj.put(bean.getKeyName(), array);
                            }
                        } else if ("dAfToFormula".equals(bean.getTransferName())) {
                            JSONArray array = extractJsonArray(allData, bean, subElementSize);
                            // The first two extracted values are passed to getSurfaceIdBy2, and
                            // the single number it returns is stored.
                            int position = getSurfaceIdBy2(array.getInt(0), array.getInt(1));
                            obj.put(bean.getKeyName(), position);
                        } else if ("dAfToFormula10Array".equals(bean.getTransferName())) {
                            JSONArray array = new JSONArray();
                            // Reads (allData[1] - 1) × 2 windows of subElementSize values, window
                            // i starting at offset i × subElementSize. The loop stops once a
                            // window starts beyond the payload.
                            for (int i = 0; i < (allData[1] - 1) * 2; i++) {
                                if (subElementSize <= 0 || (long) i * subElementSize >= allData.length) {
                                    break;
                                }
                                // When the "step" value stored earlier is even, window 0 is
                                // skipped. "step" must already be in obj, or getInt throws.
                                if (obj.getInt("step") % 2 == 0 && i == 0) {
                                } else {
                                    JSONArray arr = extractJsonArrayAt(allData, bean, subElementSize, i * subElementSize);
                                    for (int i5 = 0; i5 < arr.length() / 2; i5++) {
                                        // Values are paired in order, and each pair is passed
                                        // second-first. For example, window [a, b, c, d] calls
                                        // getSurfaceIdByBy10(b, a) and then getSurfaceIdByBy10(d,
                                        // c).
                                        int position2 = getSurfaceIdByBy10(arr.getInt((i5 * 2) + 1), arr.getInt(i5 * 2));
                                        array.put(position2);
                                    }
                                }
                            }
                            obj.put(bean.getKeyName(), array);
                        } else if ("toAxisAngle".equals(bean.getTransferName())) {
                            JSONArray array = new JSONArray();
                            JSONObject subObj = null;
                            // Builds grouped objects as in complex type 3, but for one record only
                            // and with no bounds check on the positions.
                            for (int i = 0; i < subElementSize; i++) {
                                if (i % bean.mSubElementDataPosNum == 0) {
                                    subObj = new JSONObject();
                                }
                                switch (bean.getSubElementDataList().get(i).getValueType()) {
                                    case 0:
                                        subObj.put(bean.getSubElementDataList().get(i).getKeyName(), allData[bean.getKeyRangeIndexList().get(i)]);
                                        break;
                                    case 1:
                                        char c = (char) allData[bean.getKeyRangeIndexList().get(i)];
                                        subObj.put(bean.getSubElementDataList().get(i).getKeyName(), Character.toString(c));
                                        break;
                                    case 2:
                                        boolean isTrue = allData[bean.getKeyRangeIndexList().get(i)] == 1;
                                        subObj.put(bean.getSubElementDataList().get(i).getKeyName(), isTrue);
                                        break;
                                    case 3:
                                        subObj.put(bean.getSubElementDataList().get(i).getKeyName(), String.valueOf(allData[bean.getKeyRangeIndexList().get(i)]));
                                        break;
                                }
                                if (i % bean.mSubElementDataPosNum == bean.mSubElementDataPosNum - 1 && subObj != null) {
                                    array.put(subObj);
                                }
                            }
                            obj.put(bean.getKeyName(), array);
                            // The grouped values are converted with CommandModel.getAxisAngle, and
                            // the result is always stored under the fixed key "axisAngle1",
                            // whatever the element's own name.
                            AxisAngle axisAngle = CommandModel.getAxisAngle(obj.getJSONArray(bean.getKeyName()));
                            JSONObject axisAngObj = new JSONObject();
                            axisAngObj.put("x", axisAngle.Axis.x);
                            axisAngObj.put("y", axisAngle.Axis.y);
                            axisAngObj.put("z", axisAngle.Axis.z);
                            axisAngObj.put("angle", axisAngle.angle);
                            obj.put("axisAngle1", axisAngObj);
                        } else if ("fixCornerOrder".equals(bean.getTransferName())) {
                            JSONArray array = extractJsonArray(allData, bean, subElementSize);
                            // Appends 28 minus the sum, so the full array always sums to 28.
                            // Example: 0 to 6 sum to 21, so 7 is appended.
                            int lastId = 28;
                            for (int i = 0; i < array.length(); i++) {
                                lastId -= array.getInt(i);
                            }
                            array.put(lastId);
                            obj.put(bean.getKeyName(), array);
                        } else if ("fixCornerDirection".equals(bean.getTransferName())) {
                            JSONArray array = extractJsonArray(allData, bean, subElementSize);
                            int lastId2 = 0;
                            for (int i6 = 0; i6 < array.length(); i6++) {
                                lastId2 += array.getInt(i6);
                            }
                            // Appends the value that makes the total a multiple of 3. A sum of 7
                            // appends (3 - 1) % 3 = 2, and a sum of 6 appends 0.
                            array.put((3 - (lastId2 % 3)) % 3);
                            obj.put(bean.getKeyName(), array);
                        } else if ("fixEdgeOrder".equals(bean.getTransferName())) {
                            JSONArray array = extractJsonArray(allData, bean, subElementSize);
                            // Appends 66 minus the sum, so the full array always sums to 66.
                            int lastId3 = 66;
                            for (int i7 = 0; i7 < array.length(); i7++) {
                                lastId3 -= array.getInt(i7);
                            }
                            array.put(lastId3);
                            obj.put(bean.getKeyName(), array);
                        } else if ("fixEdgeDirection".equals(bean.getTransferName())) {
                            JSONArray array = extractJsonArray(allData, bean, subElementSize);
                            int lastId4 = 0;
                            for (int i8 = 0; i8 < array.length(); i8++) {
                                lastId4 += array.getInt(i8);
                            }
                            // Appends sum % 2, which makes the total even. For example, a sum of 5
                            // appends 1.
                            array.put(lastId4 % 2);
                            obj.put(bean.getKeyName(), array);
                        } else if ("toFacelets".equals(bean.getTransferName())) {
                            JSONArray array = extractJsonArray(allData, bean, subElementSize);
                            // bleF2toInts reads 18 entries, so this element must extract at least
                            // 18 values; it stores 54 in return.
                            int[] facelets = new int[array.length()];
                            for (int i6 = 0; i6 < array.length(); i6++) {
                                facelets[i6] = array.getInt(i6);
                            }
                            int[] bleFaceletValue = bleF2toInts(facelets);
                            JSONArray bleFArray = new JSONArray();
                            for (int i9 = 0; i9 < bleFaceletValue.length; i9++) {
                                bleFArray.put(bleFaceletValue[i9]);
                            }
                            obj.put(bean.getKeyName(), bleFArray);
                        }
                    }
                }
            }
            return obj;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CommandBean getCommandBean(int appId, JSONObject bleJsonObject) throws JSONException {
        ProtocolInfo commandBeanBean = (ProtocolInfo) commandBeans.get(appId);
        if (commandBeanBean == null) {
            return null;
        }
        CommandBean bean = new CommandBean();
        ArrayList keyArray = new ArrayList();
        ArrayList valueArray = new ArrayList();
        ArrayList isBigEndiaArray = new ArrayList();
        for (int i = 0; i < commandBeanBean.getCommandBeanDataList().size(); i++) {
            ElementSpec bean2 = (ElementSpec) commandBeanBean.getCommandBeanDataList().get(i);
            if (bean2.mCount > 0) {
                switch (bean2.mType) {
                    case 0:
                        // An integer in the caller's JSON is repeated count times, so count 3 with
                        // value 7 encodes 7, 7, 7.
                        if (bleJsonObject.opt(bean2.mKeyName) instanceof Integer) {
                            for (int j = 0; j < bean2.mCount; j++) {
                                keyArray.add(bean2.mBitCount);
                                isBigEndiaArray.add(bean2.mIsBigEndia);
                                valueArray.add(bleJsonObject.optInt(bean2.mKeyName, 0));
                            }
                        } else if (bleJsonObject.opt(bean2.mKeyName) instanceof JSONArray) {
                            JSONArray valueJsonArray = (JSONArray) bleJsonObject.opt(bean2.mKeyName);
                            for (int j2 = 0; j2 < bean2.mCount; j2++) {
                                keyArray.add(bean2.mBitCount);
                                isBigEndiaArray.add(bean2.mIsBigEndia);
                                // An array shorter than count is padded with 0, and extra array
                                // items are ignored.
                                if (j2 >= valueJsonArray.length()) {
                                    valueArray.add(0);
                                } else {
                                    valueArray.add(valueJsonArray.getInt(j2));
                                }
                            }
                        } else if (bleJsonObject.has(bean2.mKeyName)) {
                            // Any other present value is read as text with spaces and brackets
                            // removed, then split on commas. For example, "[1, 2,3]" gives 1, 2,
                            // 3; each piece must parse as an integer, or Integer.valueOf throws.
                            String[] valueArr = bleJsonObject.getString(bean2.mKeyName).replace(" ", "").replace("[", "").replace("]", "").split(",");
                            for (int j3 = 0; j3 < bean2.mCount; j3++) {
                                keyArray.add(bean2.mBitCount);
                                isBigEndiaArray.add(bean2.mIsBigEndia);
                                if (j3 >= valueArr.length) {
                                    valueArray.add(0);
                                } else {
                                    valueArray.add(Integer.valueOf(valueArr[j3]));
                                }
                            }
                            break;
                        } else {
                            // A key missing from the caller's JSON adds no fields at all, so every
                            // later field moves forward in the output.
                            break;
                        }
                        break;
                    case 1:
                        // Fixed values come from defaultData. Each group gives its own bit width,
                        // valueLength, and the whole defaultData list is written count times. The
                        // entry's own bitCount is not used here.
                        for (int j4 = 0; j4 < bean2.mCount; j4++) {
                            if (bean2.mDefaultData != null) {
                                for (int k = 0; k < bean2.mDefaultData.length(); k++) {
                                    JSONObject defaultJb = bean2.mDefaultData.getJSONObject(k);
                                    int valueLength = defaultJb.getInt("valueLength");
                                    JSONArray valueArr2 = defaultJb.getJSONArray("values");
                                    for (int k2 = 0; k2 < valueArr2.length(); k2++) {
                                        keyArray.add(valueLength);
                                        isBigEndiaArray.add(bean2.mIsBigEndia);
                                        valueArray.add(valueArr2.getInt(k2));
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
        int[] keyArr = new int[keyArray.size()];
        for (int x = 0; x < keyArray.size(); x++) {
            keyArr[x] = ((Integer) keyArray.get(x)).intValue();
        }
        bean.sizeArray = keyArr;
        int[] valueArr3 = new int[valueArray.size()];
        for (int y = 0; y < valueArray.size(); y++) {
            valueArr3[y] = ((Integer) valueArray.get(y)).intValue();
        }
        bean.dataArray = valueArr3;
        int[] isBigEndiaArr = new int[isBigEndiaArray.size()];
        for (int y2 = 0; y2 < isBigEndiaArray.size(); y2++) {
            isBigEndiaArr[y2] = ((Integer) isBigEndiaArray.get(y2)).intValue();
        }
        bean.bigEndiaArray = isBigEndiaArr;
        // paramArray always starts with the send protocol's endianness flag. A checksum mode of 1
        // or 2 is appended as a second entry, and any other value adds nothing.
        if (commandBeanBean.mHasCheckSum == 1) {
            bean.paramArray = new int[]{commandBeanBean.mIsBigEndia, 1};
        } else if (commandBeanBean.mHasCheckSum == 2) {
            bean.paramArray = new int[]{commandBeanBean.mIsBigEndia, 2};
        } else {
            bean.paramArray = new int[]{commandBeanBean.mIsBigEndia};
        }
        bean.setServiceUUID(commandBeanBean.getServicesUUID());
        bean.setCharacterUUID(commandBeanBean.getCharacteristicUUID());
        // The protocol's action value becomes the bean type.
        bean.type = commandBeanBean.mAction;
        return bean;
    }

    @Override
    public void setSalt(String salt) {
        // Each of these three methods builds the cipher on first use, so setSalt, encrypt and
        // decrypt can be called in any order.
        if (cipher == null) {
            initEncryptSecretKey();
        }
        cipher.setSalt(salt);
    }

    @Override
    public void encrypt(byte[] bytes) {
        if (cipher == null) {
            initEncryptSecretKey();
        }
        cipher.encrypt(bytes);
    }

    @Override
    public String decrypt(byte[] bytes) {
        if (cipher == null) {
            initEncryptSecretKey();
        }
        // Returns the decrypted data formatted by Arrays.toString as a bracketed, comma-separated
        // list, not as raw text.
        return Arrays.toString(cipher.decrypt(bytes));
    }

    @Override
    public void initEncryptSecretKey() {
        // secretType 1 replaces this instance with an AesEcbCipher; any other type keeps
        // AesCipher.
        cipher = new AesCipher();
        int[] setkey = {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
        int[] iv = {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
        if (1==getSecretType()) {
            cipher = new AesEcbCipher();
        }
        // A configured hex key is parsed, and its first 16 bytes are copied as unsigned values 0
        // to 255. A string that decodes to fewer than 16 bytes makes the copy throw.
        if(getSecretKey() != null && !"".equals(getSecretKey())) {
            byte[] setkey2 = CubeProtocol.hexString2Bytes(getSecretKey());
            for (int i = 0; i < 16; i++) {
                setkey[i] = setkey2[i] & 0xFF;
            }
        }
        if(getSecretIVKey() != null && !"".equals(getSecretIVKey())) {
            byte[] setkey2 = CubeProtocol.hexString2Bytes(getSecretIVKey());
            for (int i = 0; i < 16; i++) {
                iv[i] = setkey2[i] & 0xFF;
            }
        }
        cipher.setKey(setkey, iv);
    }

    @Override
    public JSONObject getNoEncryptCharacterUUIDs() {
        // Taken from the first config; optJSONObject returns null when the field is absent.
        return ((JSONObject) configs.get(0)).optJSONObject("noEncryptCharacterUUIDs");
    }

    @Override
    public String[] getEnableCharacterName() {
        ArrayList arrayList = new ArrayList();
        try {
            for(JSONObject obj:
            (ArrayList<JSONObject>) configs){
                JSONArray enableArray2 = obj.getJSONArray("notifyCharacterUUID");
                arrayList.add(enableArray2.getString(0));
            }
            return (String[]) arrayList.toArray(new String[0]);
        } catch (JSONException e) {
            System.out.println(e.getMessage());
            return new String[0];
        }
    }

    @Override
    public String getReadCharacterName() {
        return ((JSONObject) configs.get(0)).optString("readCharacterUUID", "");
    }

    @Override
    public String getWriteCharacterName() {
        return ((JSONObject) configs.get(0)).optString("writeCharacterUUID", "");
    }

    @Override
    public String getDescriptorName() {
        return ((JSONObject) configs.get(0)).optString("descripterCharacterUUID", "");
    }

    @Override
    public String getServiceName(int index) {
        // index must be a valid position in configs; a missing servicesUUID gives "".
        return ((JSONObject) configs.get(index)).optString("servicesUUID", "");
    }

    @Override
    public int commandMinLength() {
        // Read from the send config, with 0 when the field is absent.
        return (sendConfig.optInt("minLength", 0));
    }

    @Override
    public boolean isCrc16() {
        return ((JSONObject) configs.get(0)).optInt("isCRC16", 0) == 1;
    }

    @Override
    public boolean isZeroEnd() {
        // True when shouldRemoveZero is absent or 0, and false only for other values.
        return ((JSONObject) configs.get(0)).optInt("shouldRemoveZero", 0) == 0;
    }

    public int getSecretType() {
        return ((JSONObject) configs.get(0)).optInt("secretType", 0);
    }

    public String getSecretKey() {
        // A plain secretKey takes precedence. Otherwise secretKeyAlpha is passed with the altered
        // alphaKey to AesStringUtils.encrypt, and the result is used as the hex key. With neither
        // field, or an empty alphaKey, it returns "".
        if(((JSONObject) configs.get(0)).has("secretKey")) {
            return ((JSONObject) configs.get(0)).optString("secretKey", "");
        }else if(((JSONObject) configs.get(0)).has("secretKeyAlpha")) {
            try {
                if (alphaKey == null || "".equals(alphaKey)) {
                    return "";
                }
                return AesStringUtils.encrypt(((JSONObject) configs.get(0)).optString("secretKeyAlpha", ""), alphaKey);
            }catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return "";
    }

    public String getSecretIVKey() {
        // Follows the same order as getSecretKey: plain secretIvKey first, then the
        // secretIvKeyAlpha value run through AesStringUtils.encrypt with alphaKey.
        if(((JSONObject) configs.get(0)).has("secretIvKey")) {
            return ((JSONObject) configs.get(0)).optString("secretIvKey", "");
        }else if(((JSONObject) configs.get(0)).has("secretIvKeyAlpha")) {
            try {
                if (alphaKey == null || "".equals(alphaKey)) {
                    return "";
                }
                return AesStringUtils.encrypt(((JSONObject) configs.get(0)).optString("secretIvKeyAlpha", ""), alphaKey);
            }catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return "";
    }

    @Override
    public boolean isDecrypt() {
        // True only when the first config's isEncrypt is 1; the send side has its own flag in
        // isSendDecrypt.
        return ((JSONObject) configs.get(0)).optInt("isEncrypt", 0) == 1;
    }

    @Override
    public boolean isSendDecrypt() {
        return sendConfig.optInt("isEncrypt", 0) == 1;
    }

    public int getProtoVersion() {
        return (((JSONObject) configs.get(0)).optInt("protocolVersion", 1));
    }

    @Override
    public boolean isSingleCmd() {
        // True when isCycle is absent or 0; collate then reads every key-range position instead of
        // taking the count from allData[1].
        return ((JSONObject) configs.get(0)).optInt("isCycle", 0) == 0;
    }

    @Override
    public int getCode(int[] indexArr) {
        // The payload's first value selects the command group; an empty array makes this throw.
        return indexArr[0];
    }

    @Override
    public int[] getCodeIndex(String characterUUID) {
        // Returns the single code index only when it is non-zero, so a stored 0 is treated the
        // same as an unknown characteristic.
        if (headInfos.get(characterUUID) != null) {
            HeadInfo headLengthCfg = (HeadInfo) headInfos.get(characterUUID);
            if (headLengthCfg.codeIndex != 0) {
                return new int[]{headLengthCfg.codeIndex};
            }
        }
        return new int[0];
    }

    @Override
    public int[] getHeadIndex(String characterUUID) {
        if (headInfos.get(characterUUID) != null) {
            HeadInfo headLengthCfg = (HeadInfo) headInfos.get(characterUUID);
            if (headLengthCfg.headIndex != 0) {
                return new int[]{headLengthCfg.headIndex};
            }
        }
        return new int[0];
    }

    @Override
    public Integer[] getCommand(String commandKey) {
        if (!commands.containsKey(commandKey)) {
            return new Integer[0];
        }
        // An unknown key gives an empty array. getRule below has no such check, so its key must
        // already exist in commands.
        return ((CommandGroup) commands.get(commandKey)).commArr;
    }

    @Override
    public Integer[] getRule(String commandKey) {
        return ((CommandGroup) commands.get(commandKey)).ruleArr;
    }

    @Override
    public Map<String, CommandGroup> getCommandsMap() {
        // Returns the field itself, so changes made by callers also change what collate finds.
        return commands;
    }
}
