/*
 * Static helpers that turn raw packets from a cube device into int arrays and build outgoing byte
 * buffers, along with hex, bit-string, version, address and orientation conversions. The core is
 * ReadProtoSequence, which reads fields of any bit width from a byte array through a two-element
 * cursor {byte index, bit offset}. LogicCubeParse, Ic2CubeParse, LogicCubeParseProto,
 * parseLogicDataAccount and IotParse each create one cursor and pass it down a chain of calls, so
 * the order of those calls is the wire layout and inserting or removing one shifts every later
 * field. logicCubeBuffer runs the same bit layout in reverse to pack values, and sumAndFF and
 * GetCrc_16 compute check values. Fixed-layout decoders such as BleF2toInts, BleF5toInts and
 * BleF7toInts index bytes directly and fall back to zero-filled or default arrays when the length
 * does not match. The public mutable initColorCube array is shared: isSolve compares against it
 * and BleF2toInts can return it itself.
 */
package com.privalix.command;

import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.gyro.AxisAngle;
import com.privalix.bridge.gyro.Quaternion;
import com.privalix.bridge.gyro.Vector3;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 魔方通讯协议 协议中bytes数组兼容byte和int双类型输出
 */

public class CubeProtocol {
    /**
     * Uppercase digit table indexed by a nibble value 0 to 15; bytes2HexString uses it, so its
     * output is uppercase.
     */
    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    //初始魔方颜色
    public static int[] initColorCube = {
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            1, 1, 1, 1, 1, 1, 1, 1, 1,
            2, 2, 2, 2, 2, 2, 2, 2, 2,
            3, 3, 3, 3, 3, 3, 3, 3, 3,
            4, 4, 4, 4, 4, 4, 4, 4, 4,
            5, 5, 5, 5, 5, 5, 5, 5, 5
    };

    /**
     * 十六进制串转化成字节数组
     */
    public static byte[] hexString2Bytes(final String hexString) {
        // Null, empty and all-whitespace input give null; any other character outside 0-9 and a-f,
        // including inner spaces, makes hex2Dec throw IllegalArgumentException.
        if (isSpace(hexString)) {
            return null;
        }
        int len = hexString.length();
        String hex = hexString;
        // An odd digit count is padded with a leading zero so every byte gets two digits, e.g.
        // "ABC" becomes "0ABC" and yields {0x0A, 0xBC}.
        if (len % 2 != 0) {
            hex = "0" + hexString;
            len = len + 1;
        }
        // Uppercasing first lets hex2Dec accept lowercase input while it only checks 'A' to 'F'.
        char[] hexBytes = hex.toUpperCase().toCharArray();
        byte[] ret = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            // The first digit of each pair fills the high nibble and the second the low nibble.
            ret[i >> 1] = (byte) (hex2Dec(hexBytes[i]) << 4 | hex2Dec(hexBytes[i + 1]));
        }
        return ret;
    }


    /**
     * True for null, for the empty string and for strings made only of whitespace.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Element-wise equality; either array null or a length mismatch gives false, and two empty
     * arrays give true.
     */
    public static boolean isSame(int[] arr1, int[] arr2) {
        if (arr1 == null || arr2 == null || arr1.length != arr2.length) {
            return false;
        }
        for (int i = 0; i < arr1.length; i++) {
            if (arr1[i] != arr2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否为还原状态
     */
    public static boolean isSolve(int[] cube) {
        // Only a 54-cell array can match; cube must be non-null, and each cell is compared to
        // initColorCube, where cells 9k to 9k+8 all hold the value k.
        if (cube.length != 54) {
            return false;
        }
        for (int i = 0; i < initColorCube.length; i++) {
            if (initColorCube[i] != cube[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 字节数组转化为十六进制串
     */
    public static String bytes2HexString(final byte[] b) {
        // Null and empty input both give null rather than an empty string.
        if (b == null) return null;
        int len = b.length;
        if (len <= 0) return null;
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The byte is sign-extended to int, but masking after the shift keeps only its high
            // nibble, so 0xFF gives "FF" and not a longer run.
            ret[j++] = HEX_CHARS[b[i] >>> 4 & 0x0f];
            ret[j++] = HEX_CHARS[b[i] & 0x0f];
        }
        return new String(ret);
    }

    /**
     * Expects an uppercase digit; lowercase is handled by callers uppercasing first.
     */
    private static int hex2Dec(final char hexChar) {
        if (hexChar >= '0' && hexChar <= '9') {
            return hexChar - '0';
        } else if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar - 'A' + 10;
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * True when i % 9 == 4 for non-negative i, the fifth cell of each nine-cell face, e.g. 4, 13,
     * 22, 31, 40 and 49; the 54-cell encoders skip these.
     */
    public static boolean IsCenterIndex(int i) {
        return i == ((int) i / 9 * 9 + 4);
    }

    /**
     * If the requested range runs past the end, an empty array is returned instead of a partial
     * copy.
     */
    public static byte[] ReadBytes(byte[] bytes, int startIndex, int readLen) {
        if (bytes.length < startIndex + readLen) {//返回空数组
            return new byte[0];
        }
        byte[] tmp = new byte[readLen];
        for (int i = 0; i < readLen; i++) {
            tmp[i] = bytes[startIndex + i];
        }
        return tmp;
    }

    /**
     * Returns a value with the lowest min(end - start, 31) bits set, e.g. bitMask(3, 8) = 31 and
     * bitMask(0, 4) = 15; zero or negative spans give 0. With end 8 it masks the bits of a byte
     * from offset start onward.
     */
    public static int bitMask(int start, int end) {
        int min = Math.min(end - start, 31);
        int a = 0;
        for (int i = 0; i < (min); i++) {
            a += (int) Math.pow(2, i);
        }
        return a;
    }

    /**
     * Null or empty input gives an empty array. Otherwise the first 4 bits select the layout and
     * stay at index 0 of the result, followed by the fields of that layout in order; an unlisted
     * type yields just the type. Reading stops at the end of the packet, so a short packet gives
     * fewer values and callers must check the length.
     */
    public static int[] LogicCubeParse(byte[] rxValue) {
        if (rxValue == null || rxValue.length == 0) {
            return new int[0];
        }
        ArrayList<Integer> values = new ArrayList<>();
        int[] indexs = {0, 0};
        ReadProtoSequence(indexs, 4, 1, rxValue, values);
        int type = values.get(0);
        if (type == 0) { //big
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
        } else if (type == 1) { //motion
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            // Motion layout: pairs of a 1-bit field followed by a 15-bit or 3-bit field, then four
            // single bits, all read MSB-first.
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 15, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
        } else if (type == 2) { //aiot New protocol
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//deviceType
            // maxNum 7 reads seven consecutive 5-bit fields, and seven 16-bit fields follow on the
            // next line.
            ReadProtoSequence(indexs, 5, 7, rxValue, values);//surface id
            ReadProtoSequence(indexs, 16, 7, rxValue, values);//surface id index
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
        } else if (type == 3) { //Vector
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//step count
            ReadProtoSequence(indexs, 16, 1, rxValue, values);//time offset
            ReadProtoSequence(indexs, 2, 1, rxValue, values);//device ID
            ReadProtoSequence(indexs, 3, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 9, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 3, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 9, 1, rxValue, values);//x

            ReadProtoSequence(indexs, 16, 1, rxValue, values);//time offset
            ReadProtoSequence(indexs, 2, 1, rxValue, values);//device ID
            ReadProtoSequence(indexs, 3, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 9, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 3, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 9, 1, rxValue, values);//x

            ReadProtoSequence(indexs, 16, 1, rxValue, values);//time offset
            ReadProtoSequence(indexs, 2, 1, rxValue, values);//device ID
            ReadProtoSequence(indexs, 3, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 9, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 3, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 9, 1, rxValue, values);//x
        } else if (type == 4) { //Steps New protocol
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//deviceType
            ReadProtoSequence(indexs, 3, 7, rxValue, values);//axis
            ReadProtoSequence(indexs, 2, 7, rxValue, values);//sign
            ReadProtoSequence(indexs, 4, 11, rxValue, values);//value
            ReadProtoSequence(indexs, 1, 11, rxValue, values);//direction
            ReadProtoSequence(indexs, 9, 3, rxValue, values);//timestamp
        } else if (type == 5) { //Init
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 8, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
        } else if (type == 6) { //Cmd
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//cmd
            ReadProtoSequence(indexs, 4, 1, rxValue, values);//format
            // The 4-bit format value just read gives the number of 16-bit data words, capped at 9;
            // a zero skips the read, which matters because maxNum 0 would make ReadProtoSequence
            // read to the end.
            if (values.get(values.size() - 1) > 0) ReadProtoSequence(indexs, 16, Math.min(9, values.get(values.size() - 1)), rxValue, values);//cmdData

        } else if (type == 7) { //ota
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//bStartUpdateFtl
            ReadProtoSequence(indexs, 5, 1, rxValue, values);//packetIndexLen   Number only
            // 28 values of 5 bits each follow the single 5-bit field.
            ReadProtoSequence(indexs, 5, 28, rxValue, values);//startAddressByte  Multiple New Number
        } else if (type == 8) { //FACE
            ReadProtoSequence(indexs, 4, 1, rxValue, values);//deviceType
            ReadProtoSequence(indexs, 24, 1, rxValue, values);//R
            ReadProtoSequence(indexs, 24, 1, rxValue, values);//G
            ReadProtoSequence(indexs, 24, 1, rxValue, values);//B
            ReadProtoSequence(indexs, 24, 1, rxValue, values);//x
            ReadProtoSequence(indexs, 24, 1, rxValue, values);//y
            ReadProtoSequence(indexs, 24, 1, rxValue, values);//z
        } else if (type == 9) { //Socket
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
        } else if (type == 11) { //serial number
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//data length
        } else if (type == 13) {
            ReadProtoSequence(indexs, 1, 1, rxValue, values);//battery
        } else if (type == 12) {  //Move
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 5, 1, rxValue, values);//color
            ReadProtoSequence(indexs, 3, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//battery
        }

        // The values are joined with spaces and written through LoggerUtil.e on every call with
        // non-empty input.
        StringBuilder sb = new StringBuilder();
        for (int x : values) {
            sb.append(x + " ");
        }
        LoggerUtil.e("xxxxxxxx ", "******** values-" + sb.toString() + " ********* ");
        return toIntArray(values);
    }

    public static void PrintBytes(byte[] values, String tips) {
        StringBuilder sb0 = new StringBuilder();
        sb0.append(tips);
        for (int i = 0; i < values.length; i++) {
            sb0.append(i + "-" + values[i] + " ");
        }
        sb0.append("end");
    }

    public static void printLog(String tag, byte[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            sb.append(String.format("%02X ", values[i]));
        }
    }

    /**
     * Writes each byte as a dash plus its signed decimal value and ends with one more dash, e.g.
     * {1, -2, 0} gives "-1--2-0-"; an empty array gives an empty string.
     */
    public static String PrintString(byte[] values, String tips) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (values[i] == 0) {
                sb.append("-" + 0);
            } else {
                sb.append(values[i] > 0 ? "-" + values[i] : "-" + values[i]);
            }
            if (i == values.length - 1) {
                sb.append("-");
            }
        }
        return sb.toString();
    }

    /**
     * Adds bit widths and divides by 8, rounding down, e.g. {4, 4, 8} gives 2 bytes; a remainder
     * under 8 bits is dropped.
     */
    public static int getCommandBytesLength(int[] command) {
        int sum = 0;
        for (int i = 0; i < command.length; i++) {
            sum += command[i];
        }
        return sum / 8;
    }

    /**
     * 读取协议 byte
     *
     * @param indexs 2 Position ,first,idx ,second, bit
     * @param bitNum Proto
     * @param maxNum Max number Of Proto
     * @param values array
     * @param result array state
     * @param left   true 高位在前, false 低位在前
     */
    public static void ReadProtoSequence(int[] indexs, int bitNum, int maxNum, byte[] values, List<Integer> result, boolean left) {
        // Reads fields of bitNum bits each from the cursor indexs, where indexs[0] is the byte and
        // indexs[1] the bit offset counted from the most significant bit, appends each finished
        // field to result and leaves the cursor after the last bit used, ready for the next call.
        // It stops after maxNum fields, or at the end of values when maxNum is 0 or less; a field
        // cut off by the end is dropped and nothing is appended for it.
        int proto_num = 0;
        while (indexs[0] < values.length) {
            int frag_in_proto = 0;
            int Value = 0;
            // Each pass takes as many bits as are left in the current byte or in the field,
            // whichever is fewer.
            while (frag_in_proto < bitNum && indexs[0] < values.length) {
                // Example: from 0xA5 at offset 0, a 4-bit read masks with 0xFF, shifts right by 4
                // and gives 10; the next 4-bit read masks with 0x0F, shifts by 0 and gives 5.
                int avaliableBit = 8 - indexs[1];
                int anticipate = Math.min(frag_in_proto + avaliableBit, bitNum);
                int realBit = anticipate - frag_in_proto;
                // rightIgnoreBit counts the bits after this chunk that stay in the byte; 0 means
                // the chunk reaches the byte end.
                int rightIgnoreBit = 8 - indexs[1] - realBit;
                // MSB-first puts each chunk below the bits already read: 16 bits from 0x12 0x34
                // give 0x12 << 8 plus 0x34 = 0x1234. LSB-first puts the first chunk lowest, giving
                // 0x3412 for the same bytes.
                if (left) {
                    //11100111->11100
                    Value += ((bitMask(indexs[1], 8) & values[indexs[0]]) >> rightIgnoreBit) << (bitNum - anticipate);
                } else {
                    //11100111->00111
                    Value += ((bitMask(indexs[1], 8) & values[indexs[0]]) >> rightIgnoreBit) << frag_in_proto;
                }
                //indx up
                frag_in_proto += realBit;
                indexs[1] += realBit;//cur bit
                // Only when the chunk ends on the byte boundary does the cursor move to the next
                // byte with offset 0.
                if (rightIgnoreBit == 0) {
                    indexs[0] += 1;
                    indexs[1] = 0;//byte
                }
                // The inner loop also exits if the data ends first; the partial Value is then
                // discarded.
                if (frag_in_proto == bitNum) {
                    result.add(Value);
                    proto_num += 1;
                    break;
                }
            }
            // A maxNum of 0 or less never triggers this break, so the outer loop continues to the
            // end of values.
            if (maxNum > 0 && proto_num >= maxNum) {
                break;
            }
        }
    }

    /**
     * 读取协议 byte
     *
     * @param indexs 2 Position ,first,idx ,second, bit
     * @param bitNum Proto
     * @param maxNum Max number Of Proto
     * @param values array
     * @param result array state
     */
    public static void ReadProtoSequence(int[] indexs, int bitNum, int maxNum, byte[] values, List<Integer> result) {
        // Shorthand for the MSB-first read.
        ReadProtoSequence(indexs, bitNum, maxNum, values, result, true);
    }

    /**
     * Null or empty data gives an empty list, and so does data of 1 to 6 bytes, which matches
     * neither branch.
     */
    public static List<Integer> parseLogicDataAccount(byte[] data) {
        List<Integer> mResIds = new ArrayList<>();
        if (data == null || data.length == 0) {
            return mResIds;
        } else if (data.length > 6) {
            // A 10-byte packet gives {0, value}, where value is bytes 1 to 4 weighted 2^24, 2^16,
            // 2^8 and 1, e.g. 01 02 03 04 gives 0x01020304; bytes are not masked, so one above
            // 0x7F adds a negative term.
            if (data.length == 10) {  //elder
                mResIds.add(0);
                int mac = 0;
                for (int i = 1; i < 5; i++) {
                    mac = (int) (Math.pow(2, 8 * (5 - (i + 1))) * data[i] + mac);  // 大端存储
                }
                mResIds.add(mac);
            } else { //every
                // Other lengths are read field by field through one cursor; each call consumes the
                // given number of bits and appends one value.
                int[] indexs = {0, 0};
                ReadProtoSequence(indexs, 48, 1, data, mResIds);//Mac,device bluetooth address
                ReadProtoSequence(indexs, 32, 1, data, mResIds, false);//low device Verison high device verison
                ReadProtoSequence(indexs, 48, 1, data, mResIds);//device battery, charging status
                ReadProtoSequence(indexs, 120, 1, data, mResIds);//device SN_ASCII Hex
                ReadProtoSequence(indexs, 40, 1, data, mResIds);//Utc now
                // Index 1 is the value of the 32-bit LSB-first read, which exists only once bytes
                // 6 to 9 are present.
                int readType = mResIds.get(1);
                // The five fields above take 288 bits, exactly 36 bytes, so only longer packets
                // carry the seven fields below.
                if (data.length > 36) {
                    ReadProtoSequence(indexs, 8, 1, data, mResIds);// robot init status
                    ReadProtoSequence(indexs, 4, 1, data, mResIds);// robot center face x
                    ReadProtoSequence(indexs, 4, 1, data, mResIds);// robot center face y
                    ReadProtoSequence(indexs, 1, 1, data, mResIds);//robot center face sign x
                    ReadProtoSequence(indexs, 1, 1, data, mResIds);//robot center face sign y
                    ReadProtoSequence(indexs, 6, 1, data, mResIds);//robot
                    ReadProtoSequence(indexs, 8, 1, data, mResIds, false);
                }
                // This layout ends the list with 0 followed by a copy of index 1.
                mResIds.add(0);
                mResIds.add((int) readType);
            }
        }
        return mResIds;
    }

    /**
     * LittleCube
     *
     * @param rxValue array
     * @return Command
     */
    public static int[] Ic2CubeParse(byte[] rxValue) {
        // Null or empty input gives an empty array. The first two bytes are a device type and a
        // data type, the data type at index 1 picks the layout, and unknown types return only
        // those two values.
        if (rxValue == null || rxValue.length == 0) {
            return new int[0];
        }
        ArrayList<Integer> values = new ArrayList<>();
        int[] indexs = {0, 0};
        ReadProtoSequence(indexs, 8, 1, rxValue, values);//dev type
        ReadProtoSequence(indexs, 8, 1, rxValue, values);//data type
        int type = values.get(1);
        if (type == 1) { //move
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//seq
            // Timestamp fields here are LSB-first, unlike the single-byte fields around them.
            ReadProtoSequence(indexs, 32, 1, rxValue, values, false);//time
            ReadProtoSequence(indexs, 16, 1, rxValue, values, false);//time
            ReadProtoSequence(indexs, 2, 1, rxValue, values);//dir
            ReadProtoSequence(indexs, 6, 1, rxValue, values);//idx
        } else if (type == 2) { //facelet
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//seq
            ReadProtoSequence(indexs, 16, 1, rxValue, values, false);//time
            // Fields with maxNum above 1 are runs of equal-width values: seven 3-bit, eight 2-bit,
            // eleven 4-bit and twelve 1-bit fields in turn.
            ReadProtoSequence(indexs, 3, 7, rxValue, values);//angle
            ReadProtoSequence(indexs, 2, 8, rxValue, values);//speed
            ReadProtoSequence(indexs, 4, 11, rxValue, values);//distance1
            ReadProtoSequence(indexs, 1, 12, rxValue, values);//facelet
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//stcnt
            ReadProtoSequence(indexs, 8, 1, rxValue, values);//calmode
        } else if (type == 3) { //quaternion
            // An 8-bit value, then eight pairs of a 1-bit and a 7-bit field, all MSB-first.
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);

            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);

            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);

            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);
            ReadProtoSequence(indexs, 1, 1, rxValue, values);
            ReadProtoSequence(indexs, 7, 1, rxValue, values);

        } else if (type == 4) {  //Battery
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
        } else if (type == 6) {
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
        } else if (type == 7) {
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);

            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
            ReadProtoSequence(indexs, 4, 1, rxValue, values);
        } else if (type == 8 || type == 9 || type == 0x10 || type == 0x11 || type == 0x12) {
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
            ReadProtoSequence(indexs, 8, 1, rxValue, values);
        }
        Iterator<Integer> it = values.iterator();
        StringBuilder sb0 = new StringBuilder();
        sb0.append("-");
        while (it.hasNext()) {
            sb0.append(it.next() + "-");
        }
        return toIntArray(values);
    }

    /**
     * ProtoSequence
     */
    public static int[] LogicCubeParseProto(byte[] rxValue, int[] protos, boolean left) {
        // Generic reader: protos lists the bit width of each field in wire order and one value is
        // produced per width, all in the chosen bit order; widths past the end of the data produce
        // nothing, so the result can be shorter than protos.
        if (rxValue == null || rxValue.length == 0) {
            return new int[0];
        }
        ArrayList<Integer> values = new ArrayList<>();
        int[] indexs = {0, 0};
        for (int i = 0; i < protos.length; i++) {
            ReadProtoSequence(indexs, protos[i], 1, rxValue, values, left);
        }
        return toIntArray(values);
    }

    /**
     * Only 19-byte packets are accepted; the last byte is returned unsigned as 0 to 255, and -1
     * marks any other input.
     */
    public static int BleF2Step(byte[] rxValue) {
        if (rxValue == null || rxValue.length != 19) {//buleF2
            return -1;
        }
        return ((int) (0xff & rxValue[18]));
    }

    /**
     * Always returns 17 doubles, all zero when the packet is not exactly 19 bytes. Slots 0 to 2
     * come from three little-endian signed 16-bit values scaled by 1/16384, slot 3 is derived from
     * them, slots 4 to 9 are bytes 6 to 11 signed and slots 10 to 16 are bytes 12 to 18 unsigned.
     */
    public static double[] BleF5toInts(byte[] rxValue) {
        double[] ffe5Coord = new double[17];
        if (rxValue == null || rxValue.length != 19) {//buleF5
            return ffe5Coord;
        }
        for (int i = 0; i < 3 * 2; i += 2) {
            // Reading a byte into int already sign-extends it, so high is -128 to 127 and high <<
            // 8 carries the sign of the 16-bit value.
            int high = rxValue[i + 1];
            int low = rxValue[i];
            if (high > 127) high -= 256;
            long result = high << 8 | (low & 0xFF);
            // Fixed point with 14 fractional bits: bytes 00 40 give 16384, which scales to 1.0,
            // and 00 C0 give -16384, which scales to -1.0.
            ffe5Coord[i / 2] = result / (float) (1 << 14);
        }
        // The fourth value makes the four squares sum to one; when the first three squares already
        // exceed one it is set to 0 instead of taking a root of a negative number.
        double w = 1.0 - (ffe5Coord[0] * ffe5Coord[0] + ffe5Coord[1] * ffe5Coord[1] + ffe5Coord[2] * ffe5Coord[2]);
        if (w >= 0.0) {
            ffe5Coord[3] = Math.sqrt((float) w);
        } else {
            ffe5Coord[3] = 0;
        }
        for (int i = 6; i < 12; i++) {
            int result = rxValue[i];
            if (result > 127) result -= 256;
            ffe5Coord[i - 2] = result;
        }
        // The loop runs downward, but only the mapping matters: byte i goes to slot i - 2.
        for (int i = 18; i >= 12; i--) {
            ffe5Coord[i - 2] = rxValue[i] & 0xFF;
        }
        return ffe5Coord;
    }

    /**
     * Decodes four 4-byte time groups from the first 16 bytes via getTime; shorter or null input
     * gives four zeros and bytes past 16 are ignored.
     */
    public static long[] TimerFFF2ToInts(byte[] rxValue) {
        long[] ffe5Coord = new long[4];
        if (rxValue == null || rxValue.length < 16) {
            return ffe5Coord;
        }
        for (int i = 0; i < 4; i++) {
            ffe5Coord[i] = CubeProtocol.getTime(rxValue[0 + i * 4], rxValue[1 + i * 4],
                    rxValue[2 + i * 4], rxValue[3 + i * 4]);
        }
        return ffe5Coord;
    }

    /**
     * Same as TimerFFF2ToInts with three groups from the first 12 bytes.
     */
    public static long[] TimerFFF3ToInts(byte[] rxValue) {
        long[] ffe5Coord = new long[3];
        if (rxValue == null || rxValue.length < 12) {
            return ffe5Coord;
        }
        for (int i = 0; i < 3; i++) {
            ffe5Coord[i] = CubeProtocol.getTime(rxValue[0 + i * 4], rxValue[1 + i * 4],
                    rxValue[2 + i * 4], rxValue[3 + i * 4]);
        }
        return ffe5Coord;
    }

    /**
     * Converts minutes, seconds and a little-endian 16-bit millisecond count to milliseconds, all
     * bytes unsigned; bytes 1, 2, 0xE8, 0x03 give 60000 + 2000 + 1000 = 63000.
     */
    public static long getTime(byte dd, byte mm, byte lss, byte mss) {
        int minute = ((int) (0xff & dd)) * 60 * 1000;
        int second = ((int) (0xff & mm)) * 1000;
        int millS = (0xff & lss) | (0xff & mss) << 8;
        return minute + second + millS;
    }

    /**
     * 两组byte拼接
     *
     * @param a byte value
     * @param b byte value
     * @return byte array
     */
    public static byte[] mergeBytes(byte[] a, byte[] b,int maxLen){
        // The result length is the larger of maxLen and the combined length: a first, then b, then
        // zero padding, e.g. two bytes of a, one of b and maxLen 5 give {a0, a1, b0, 0, 0}; a
        // maxLen below the combined length never truncates.
        int len1 = a.length;
        int len2 = b.length;
        int len3 = len1+len2;
        if(maxLen < len3){
            maxLen = len3;
        }
        byte[] resBytes = new byte[maxLen];
        for(int i = 0 ; i <maxLen ;i++){
            if(i < len1){
                resBytes[i] = a[i];
            }else if(i<len3){
                resBytes[i] = b[i-a.length];
            }else{
                resBytes[i] = 0;
            }
        }
        return resBytes;
    }
    /**
     * 复制byte数组
     *
     * @param bytes byte value
     * @return byte array
     */
    public static byte[] byteArray2sbyteArray(byte[] bytes) {
        // Returns a new array with the same bytes, so either one can change without affecting the
        // other.
        byte[] sbytes = new byte[bytes.length];
        for(int i = 0;i<bytes.length;i++){
            sbytes[i] = bytes[i];
        }
        return sbytes;
    }

    /**
     * 四元数转欧拉角(角度)
     */
    public static Vector3 quaternion2Eular(Quaternion quaternion) {
        // Returns the rotation about x, y and z in degrees from the quaternion's w, x, y and z
        // components.
        Vector3 euler = new Vector3();
        float w = quaternion.w;
        float y = quaternion.y;
        float x = quaternion.x;
        float z = quaternion.z;
        // test equals half the sine of the y angle, since y = asin(2 * test); beyond plus or minus
        // 0.4990234375 the else branch fixes y at plus or minus 90 degrees instead of using the
        // general formulas.
        double test = w * y - x * z;
        if (!(test < -0.4990234375) && !(test > 0.4990234375)) {
            euler.x = (float) Math.atan2((w * x + y * z) * 2.0F, z * z + (w * w - x * x - y * y));
            euler.y = (float) Math.asin((x * z - w * y) * -2.0F);
            euler.z = (float) Math.atan2((w * z + x * y) * 2.0F, x * x + w * w - y * y - z * z);
        } else {
            // 万向节锁附近
            int sign;
            if (test > 0.0) {
                sign = 1;
            } else if (test == 0.0) {
                sign = 0;
            } else {
                sign = -1;
            }
            // In this branch x is set to 0 and the remaining rotation goes into z, as -2 * sign *
            // atan2(x, w).
            euler.z = (float) (sign * -2) * (float) Math.atan2(x, w);
            euler.y = sign * 1.5707964F;
            euler.x = 0.0F;
        }
        // Radians to degrees: 57.29578 is 180 / π, so π / 2 becomes 90.
        euler.x *= 57.29578F;
        euler.y *= 57.29578F;
        euler.z *= 57.29578F;
        return euler;
    }

    /**
     * The argument is normalised in place and becomes the returned Axis, so the caller's vector is
     * changed. The angle is the vector length in degrees, e.g. (0, 0, π/2) gives axis (0, 0, 1)
     * and 90; a zero vector divides 0 by 0 and gives NaN components.
     */
    public static AxisAngle rotationVector2AxisAngle(Vector3 rotationVector) {
        float r = (float) Math.sqrt(rotationVector.x * rotationVector.x + rotationVector.y * rotationVector.y + rotationVector.z * rotationVector.z);
        rotationVector.x /= r;
        rotationVector.y /= r;
        rotationVector.z /= r;
        AxisAngle axisAngle = new AxisAngle();
        axisAngle.angle = (float) (r * (180 / Math.PI));
        axisAngle.Axis = rotationVector;
        return axisAngle;
    }

    /**
     * round is a one-hot value 1, 2, 4, 8, 16 or 32 and ud selects the even id (ud == 0) or the
     * next odd one; any other round gives -1, e.g. round 8 gives 4 or 5.
     */
    public static int getSurfaceIdBy2(int ud, int round) {

        int surfaceId = -1;
        switch (round) {
            case 1:
                surfaceId = (ud == 0 ? 6 : 7);
                break;
            case 2:
                surfaceId = (ud == 0 ? 0 : 1);
                break;
            case 4:
                surfaceId = (ud == 0 ? 10 : 11);
                break;
            case 8:
                surfaceId = (ud == 0 ? 4 : 5);
                break;
            case 16:
                surfaceId = (ud == 0 ? 8 : 9);
                break;
            case 32:
                surfaceId = (ud == 0 ? 2 : 3);
                break;

        }
        return surfaceId;
    }

    /**
     * Same mapping as getSurfaceIdBy2 with round given as the bit position 0 to 5, so round 3 here
     * equals round 8 there.
     */
    public static int getSurfaceIdBy10(int ud, int round) {
        int surfaceId;
        switch (round) {
            case 0:
                surfaceId = (ud == 0 ? 6 : 7);
                break;
            case 1:
                surfaceId = (ud == 0 ? 0 : 1);
                break;
            case 2:
                surfaceId = (ud == 0 ? 10 : 11);
                break;
            case 3:
                surfaceId = (ud == 0 ? 4 : 5);
                break;
            case 4:
                surfaceId = (ud == 0 ? 8 : 9);
                break;
            case 5:
                surfaceId = (ud == 0 ? 2 : 3);
                break;

            default:
                surfaceId = -1;
                break;
        }
        return surfaceId;
    }

    /**
     * Big-endian, since ByteBuffer defaults to that order, with each byte sign-extended: 1L gives
     * seven zeros then 1, and 255L ends in -1.
     */
    public static int[] longToIntArr(long lvalue) {
        ByteBuffer buf = ByteBuffer.allocate(8);
        buf.putLong(lvalue);
        byte[] arr = buf.array();
        return CubeProtocol.byteArrToIntArr(arr);
    }

    /**
     * 字节数组类型转化
     *
     * @param arr byte[]
     * @return int[]
     */
    public static int[] byteArrToIntArr(byte[] arr) {
        // Each byte is sign-extended, so 0xFF becomes -1, not 255.
        int[] arr2 = new int[arr.length];
        for (int i = 0; i < arr.length; i++) {
            arr2[i] = (int) arr[i];
        }
        return arr2;
    }

    /**
     * Only a 6-byte input counts; bytes 3 to 5 unsigned combine as a * 10000 + b * 100 + c, e.g.
     * 1, 2, 3 gives 10203, and any other input gives 0.
     */
    public static int getSoftBuildCode(byte[] rx) {
        if (rx == null || rx.length != 6) return 0;
        return (rx[3] & 0xff) * 10000 + (rx[4] & 0xff) * 100 + (rx[5] & 0xff);
    }

    /**
     * 提取软件版本号
     **/
    public static int[] getSoftVersion(byte[] rx) {
        // Returns the first three bytes unsigned; null or fewer than three bytes give {0, 0, 0}.
        int[] data = new int[3];
        if (rx != null && rx.length >= 3) {
            for (int i = 0; i < 3; i++) {
                data[i] = rx[i] & 0xff;
            }
        }
        return data;
    }

    /**
     * Parses colon-separated hex octets into a six-byte array and returns them sign-extended, so
     * "AA" becomes -86; fewer than six parts leave zeros, more than six overrun the array, and
     * non-hex text throws NumberFormatException.
     */
    public static int[] macToIntArr(String asciiStr) {
        byte[] arr = new byte[6];
        String[] mac = asciiStr.split(":");
        for (int i = 0; i < mac.length; i++) {
            arr[i] = (byte) Integer.parseInt(mac[i], 16);
        }
        return CubeProtocol.byteArrToIntArr(arr);
    }

    /**
     * Each char becomes its UTF-16 code, and every value is also printed to standard output.
     */
    public static int[] asciiToIntArr(String asciiStr) {
        int[] arr = new int[asciiStr.length()];
        for (int i = 0; i < asciiStr.length(); i++) {
            arr[i] = asciiStr.charAt(i);
        }
        for (int n : arr) {
            System.out.println(n);
        }
        return arr;
    }

    /**
     * The first four bytes hold the dotted decimal parts and bytes 4 and 5 the port, high byte
     * first; port 8080 (0x1F90) gives 31 and -112, and an octet such as 192 comes back as -64
     * because of sign extension.
     */
    public static int[] ipportToIntArr(String ip, int portInt) {
        byte[] ipport = new byte[6];
        String[] iparr = ip.split("\\.");
        for (int i = 0; i < iparr.length; i++) {
            ipport[i] = (byte) Integer.parseInt(iparr[i]);
        }

        for (int i = 0; i < 2; i++) {
            ipport[i + 4] = (byte) (portInt >> (2 - 1 - i) * 8);
        }
        return CubeProtocol.byteArrToIntArr(ipport);
    }

    /**
     * TEST robot algorithm
     *
     * @return
     */
    public static int[] LogicCubeParseTest() {
        // Runs LogicCubeParse on a fixed 20-byte sample and returns its values; the logging
        // happens inside LogicCubeParse.
        byte[] tmp = new byte[]{(byte) 0x20, (byte) 0x25, (byte) 0x2c, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x5d, (byte) 0x3e, (byte) 0xc6, (byte) 0x22, (byte) 0x07, (byte) 0xa8, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
        return LogicCubeParse(tmp);
    }

    /**
     * F7 data to ints
     *
     * @param rx input
     * @return output
     */
    public static int[] BleF7toInts(byte[] rx) {
        // Always returns 13 ints, all zero unless the input is exactly 18 bytes. Slots 0 to 6 are
        // bytes 0 to 6 unsigned, slot 7 is byte 7 signed, slots 8 and 9 are little-endian unsigned
        // 16-bit pairs, and slots 10 to 12 are big-endian pairs whose high byte keeps its sign.
        int[] tar = new int[13];
        if (rx != null && rx.length == 18) {
            int k = 0;
            int s = 0;
            for (int i = 0; i < 6; i++) {
                tar[s++] = (0xff & rx[k++]);
            }
            tar[s++] = (0xff & rx[k++]);
            tar[s++] = rx[k++];
            // Java evaluates operands left to right, so the first k++ reads the low byte and the
            // second the high byte; bytes 8 and 9 go to slot 8.
            tar[s++] = (rx[k++] & 0xff) | (rx[k++] & 0xff) << 8;
            tar[s++] = (rx[k++] & 0xff) | (rx[k++] & 0xff) << 8;
            for (; s < 13; s++) {
                // Here the first byte read is the high byte; k ends at 18 after slot 12.
                tar[s] = rx[k++] << 8 | (rx[k++] & 0xff);
            }
        }
        return tar;
    }

    /**
     * Ffe6
     *
     * @param rx input byte array
     * @return int[] array
     */
    public static int[] CubeFFF6ToInts(byte[] rx) {
        // Needs exactly 19 bytes, else nine zeros; byte 0 is left to CubeFFF6ToStep and bytes 1 to
        // 18 form nine little-endian unsigned 16-bit values, e.g. 0x34 0x12 gives 0x1234.
        int[] arr = new int[9];
        if (rx == null || rx.length != 19) {//f6
            return arr;
        }
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (0xff & rx[1 + i * 2]) | (0xff & rx[2 + i * 2]) << 8;
        }
        return arr;
    }

    /**
     * Byte 0 as a signed value, -128 to 127; an empty array throws.
     */
    public static int CubeFFF6ToStep(byte[] rx) {
        return rx[0];
    }

    /**
     * Slot 0 stays 0 because byte 0 is read by CubeFFF3ToStep; the other bytes are copied
     * sign-extended.
     */
    public static int[] CubeFFF3ToInts(byte[] rx) {
        int[] res = new int[rx.length];
        for (int i = 1; i < rx.length; i++) {
            res[i] = (int) rx[i];
        }
        return res;
    }

    public static int CubeFFF3ToStep(byte[] rx) {
        return ((int) rx[0]);
    }

    /**
     * CRC16 (CCITT, 初值0xFFFF)
     */
    public static int GetCrc_16(byte[] data) {
        // Processes bits most significant first with polynomial 0x1021, start value 0xFFFF and no
        // final XOR; ASCII "123456789" gives 0x29B1.
        int crc = 0xFFFF;
        for (byte b : data) {
            // b << 8 binds before ^, and a negative byte sign-extends into bits above 16; those
            // bits are only shifted further left and are cut off by the 0xffff mask, so they never
            // reach the result.
            int value = crc ^ b << 8;
            for (int i = 0; i < 8; i++) {
                int highBit = 0x8000 & value;
                value <<= 1;
                if (highBit != 0) {
                    value ^= 0x1021;
                }
            }
            crc = value & 0xffff;
        }
        return crc;
    }

    public static int GetOTAMagic(byte[] data) {
        // Bytes are masked here, as in ReadOTACmd, so each byte fills only its own 8 bits.
        int low = data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16;
        // Little-endian 32-bit word: bytes 78 56 34 12 give 0x12345678; data needs at least four
        // bytes.
        return (data[3] & 0xff) << 24 | low;
    }

    /**
     * Two little-endian 32-bit words from bytes 0 to 3 and 4 to 7, so data must hold at least
     * eight bytes.
     */
    public static int[] ReadOTACmd(byte[] data) {
        int[] res = new int[2];
        res[0] = data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
        int low = data[4] & 0xff | (data[5] & 0xff) << 8 | (data[6] & 0xff) << 16;
        res[1] = (data[7] & 0xff) << 24 | low;
        return res;
    }

    /**
     * Null or empty input gives null. The model supplies bit widths and rules keyed by generation
     * and by a text key; one cursor runs through the header, then through one or more sub-packets,
     * and each sub-packet becomes one int array in the returned list.
     */
    public static List<int[]> IotParse(byte[] rxValue, String address, String generation, CommandModel model) {
        if (rxValue == null || rxValue.length == 0) {
            return null;
        }
        ArrayList<int[]> arrayResult = new ArrayList<>();
        int[] indexs = {0, 0};
        // Header fields are read only to move the cursor; their values go into a throwaway list.
        for (int i = 0; i < model.getHeadIndex(generation).length; i++) {
            ReadProtoSequence(indexs, model.getHeadIndex(generation)[i], 1, rxValue, new ArrayList());
        }
        //1。获取code
        do {
            ArrayList<Integer> result = new ArrayList<>();
            for (int i = 0; i < model.getCodeIndex(generation).length; i++) {
                // Code fields are read LSB-first and become the start of this sub-packet's result.
                ReadProtoSequence(indexs, model.getCodeIndex(generation)[i], 1, rxValue, result, false);
            }
            //2.code转char
            String protoKey = address + "&" + generation + "&";
            if (!result.isEmpty()) {
                for (int x : result) {
                    protoKey = protoKey + x;
                }
            } else {
                protoKey = protoKey + model.getCode(new int[]{-1});
            }
            if (protoKey.contains("&209")) {
                LoggerUtil.e("IotCommandParse", "xxxx");
            }
            //3。判断protoKey然后进行解析
            if (model.getCommand(protoKey) != null && model.getCommand(protoKey).length > 0) {
                for (int i = 0; i < model.getCommand(protoKey).length; i++) {
                    // Each rule splits into typeRule = |rule| / 10000 and index = |rule| % 10000,
                    // and its sign picks the bit order: positive is MSB-first, negative LSB-first.
                    // For example -30002 gives typeRule 3, index 2, LSB-first.
                    int typeRule = Math.abs(model.getRule(protoKey)[i]) / 10000;
                    int index = Math.abs(model.getRule(protoKey)[i]) % 10000;
                    // typeRule 1 repeats the width at i as many times as the last value read says,
                    // capped at 32; a last value of 0 becomes maxNum 0, which reads to the end of
                    // the packet.
                    if (typeRule == 1) {
                        //重复读取某个（条） 通讯如  2,10,2,20,2 30；读k条 code：
                        //获取当前值
                        int curValue = result.get(result.size() - 1);
                        if (model.getRule(protoKey)[i] > 0) {//大端
                            int minValue = Math.min(32, curValue);
                            ReadProtoSequence(indexs, model.getCommand(protoKey)[i], minValue, rxValue, result);
                        } else if (model.getRule(protoKey)[i] < 0) {//小端
                            int minValue = Math.min(32, curValue);
                            ReadProtoSequence(indexs, model.getCommand(protoKey)[i], minValue, rxValue, result, false);
                        }
                    } else if (typeRule == 2) {
                        //重复读取（num*2） code
                        int minValue = result.get(result.size() - 2) - 1;
                        if (model.getRule(protoKey)[i] > 0) {
                            for (int j = 0; j < minValue * 2; j++) {
                                ReadProtoSequence(indexs, model.getCommand(protoKey)[i - 1], 1, rxValue, result);
                                ReadProtoSequence(indexs, model.getCommand(protoKey)[i], 1, rxValue, result);
                            }
                        } else if (model.getRule(protoKey)[i] < 0) {
                            for (int j = 0; j < minValue * 2; j++) {
                                ReadProtoSequence(indexs, model.getCommand(protoKey)[i - 1], 1, rxValue, result, false);
                                ReadProtoSequence(indexs, model.getCommand(protoKey)[i], 1, rxValue, result, false);
                            }
                        }
                    } else if (typeRule > 2) {
                        // For typeRule above 2, the value index places back is multiplied by
                        // typeRule, and each of that many rounds reads the typeRule widths that
                        // end at i, oldest first; with typeRule 3, index 2 and that value 2, six
                        // rounds of widths i - 2, i - 1 and i are read.
                        int minValue = result.get(result.size() - index) * typeRule;
                        if (model.getRule(protoKey)[i] > 0) {
                            for (int k = 0; k < minValue; k++) {
                                for (int j = typeRule; j > 0; j--) {
                                    ReadProtoSequence(indexs, model.getCommand(protoKey)[i - j + 1], 1, rxValue, result);
                                }
                            }
                        } else if (model.getRule(protoKey)[i] < 0) {
                            for (int k = 0; k < minValue; k++) {
                                for (int j = typeRule; j > 0; j--) {
                                    ReadProtoSequence(indexs, model.getCommand(protoKey)[i - j + 1], 1, rxValue, result, false);
                                }
                            }
                        }

                    } else {
                        // typeRule 0: the rule itself is the field count, e.g. 3 reads three
                        // fields MSB-first and -3 three fields LSB-first; a rule of 0 reads
                        // nothing.
                        if (model.getRule(protoKey)[i] > 0) {
                            ReadProtoSequence(indexs, model.getCommand(protoKey)[i], model.getRule(protoKey)[i], rxValue, result);
                        } else if (model.getRule(protoKey)[i] < 0) {
                            ReadProtoSequence(indexs, model.getCommand(protoKey)[i], Math.abs(model.getRule(protoKey)[i]), rxValue, result, false);
                        }
                    }
                }
            }
            //提取多余数据16
            if (model.isCrc16()) {
                // The 16-bit LSB-first check value is read with a fresh cursor at byte 18, so it
                // does not move the sub-packet cursor.
                ReadProtoSequence(new int[]{18, 0}, 16, 1, rxValue, result, false);
            }
            String SinglePack = "";
            for (Integer x : result) {
                SinglePack += x;
            }
            arrayResult.add(toIntArray(result));
            // The loop ends when the byte after the cursor lies in the last two bytes, when that
            // byte is 0, or when the model reports a single command; otherwise the next sub-packet
            // starts at the current cursor.
            if (indexs[0] + 1 >= rxValue.length - 2 || rxValue[indexs[0] + 1] == 0 || model.isSingleCmd()) {
                break;
            }
        } while (true);

        return arrayResult;
    }

    /**
     * Unboxes the list in order into a new array of the same size.
     */
    public static int[] toIntArray(ArrayList<Integer> list) {
        if (list.size() < 0) {
            return null;
        }
        int[] result = new int[list.size()];
        int i = 0;
        for (Integer x : list) {
            result[i++] = x;
        }
        return result;
    }

    /**
     * data to Int
     *
     * @param rxValue rxValue
     */
    public static int[] BleF2toInts(byte[] rxValue) {
        // Input that is not exactly 19 bytes returns the shared initColorCube array itself, so
        // writing into that result changes what isSolve compares with.
        if (rxValue == null || rxValue.length != 19) {//buleF2
            return initColorCube;
        }
        // Works on a copy so the byte swap below leaves the caller's array unchanged.
        byte[] rx = new byte[rxValue.length];
        for (int i = 0; i < rxValue.length; i++) {
            rx[i] = rxValue[i];
        }
        int[] f2coord = new int[54];
        // Bytes 0 to 17 are swapped in pairs (0 with 1, 2 with 3, and so on) before unpacking;
        // byte 18 is not used here.
        for (int i = 0; i < 3 * 6; i += 2) {
            byte temp = rx[i];
            rx[i] = rx[i + 1];
            rx[i + 1] = temp;
        }
        int count = 0;
        // Each 3-byte group holds eight 3-bit colors, high bits first: after the swap, 0x05 0x39
        // 0x41 gives 0, 1, 2, 3, 4, 5, 0, 1. Six groups give 48 values, and the center check
        // before each write skips slots 4, 13, 22 and so on.
        for (int i = 0; i < 3 * 6; i += 3) {
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (0xff & rx[i]) >> (5);
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (0xff & rx[i]) >> 2 & 7;
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (rx[i] & 3) << 1 | (0xff & rx[i + 1]) >> 7;
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (0xff & rx[i + 1]) >> 4 & 7;
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (0xff & rx[i + 1]) >> 1 & 7;
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (rx[i + 1] & 1) << 2 | (0xff & rx[i + 2]) >> 6;
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = (0xff & rx[i + 2]) >> 3 & 7;
            if (IsCenterIndex(count)) count++;
            f2coord[count++] = rx[i + 2] & 7;
        }
        // Centers are not on the wire; each face's center is set to its face number.
        f2coord[4] = 0;
        f2coord[13] = 1;
        f2coord[22] = 2;
        f2coord[31] = 3;
        f2coord[40] = 4;
        f2coord[49] = 5;
        return f2coord;
    }

    /**
     * Inverse of BleF2toInts: anything but 54 ints gives 18 zero bytes, and the result has 18
     * bytes with no 19th.
     */
    public static byte[] Ints2BleF2(int[] ints) {//int -> bule
        byte[] buffer = new byte[18];
        if (ints == null || ints.length != 54) {
            return buffer;
        }
        int count = 0;
        int[] coords = new int[48];
        // Drops the six centers, keeping the other 48 cells in order.
        for (int i = 0; i < coords.length; i++) {
            if (IsCenterIndex(count)) count++;
            coords[i] = ints[count++];
        }
        count = 0;
        for (int i = 0; i < 18; i += 3) {
            // Eight 3-bit values go into three bytes, high bits first; each value must fit in 0 to
            // 7, or its extra bits land in a neighbouring field.
            buffer[i] = (byte) (coords[count] << 5 | coords[count + 1] << 2 | coords[count + 2] >> 1);
            buffer[i + 1] = (byte) ((coords[count + 2] & 1) << 7 | coords[count + 3] << 4 | coords[count + 4] << 1 | coords[count + 5] >> 2);
            buffer[i + 2] = (byte) ((coords[count + 5] & 3) << 6 | coords[count + 6] << 3 | coords[count + 7]);
            count += 8;
        }
        // This pair swap is the one BleF2toInts undoes before unpacking.
        for (int i = 0; i < 3 * 6; i += 2) {
            byte temp = buffer[i];
            buffer[i] = buffer[i + 1];
            buffer[i + 1] = temp;
        }
        return buffer;
    }

    /**
     * Left-pads with zeros to a multiple of 8 and packs each group of 8 characters MSB-first, e.g.
     * "101" becomes "00000101" and then {5}; only '0' and '1' are expected, since the character
     * minus '0' is ORed in.
     */
    public static byte[] bits2Bytes(String bits) {
        int num = bits.length() % 8;
        int byteLen = bits.length() / 8;
        if (num != 0) {
            for (int i = num; i < 8; i++) {
                bits = "0" + bits;
            }
            byteLen = byteLen + 1;
        }
        byte[] bytes = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            for (int j = 0; j < 8; j++) {
                bytes[i] = (byte) (bytes[i] << 1 | (bits.charAt(i * 8 + j) - '0'));
            }
        }
        return bytes;
    }

    /**
     * Eight characters per byte, most significant bit first, so -1 gives "11111111".
     */
    public static String bytes2Bits(byte[] bytes) {
        StringBuilder bits = new StringBuilder();
        for (byte aByte : bytes) {
            for (int j = 7; j >= 0; j--) {
                bits.append(((aByte >> j) & 1) == 0 ? '0' : '1');
            }
        }
        return bits.toString();
    }

    /**
     * Keeps the low 8 bits of each char; null or empty input gives null.
     */
    public static byte[] chars2Bytes(char[] cs) {
        if (cs == null || cs.length <= 0) {
            return null;
        }
        int len = cs.length;
        byte[] bs = new byte[len];
        for (int i = 0; i < len; i++) {
            bs[i] = (byte) cs[i];
        }
        return bs;
    }

    /**
     * Each byte becomes a char from 0 to 255; null or empty input gives null.
     */
    public static char[] bytes2Chars(byte[] bs) {
        if (bs == null) {
            return null;
        }
        int len = bs.length;
        if (len <= 0) {
            return null;
        }
        char[] cs = new char[len];
        for (int i = 0; i < len; i++) {
            cs[i] = (char) (bs[i] & 0xFF);
        }
        return cs;
    }

    /**
     * 读取 byte
     *
     * @param proto
     * @param maxNum minimum length of the result, padded with zeros
     * @return byte[]
     */
    public static byte[] logicCubeBuffer(int[] proto, int[] byteArray, int maxNum, boolean left) {
        // Packs proto values into bytes using byteArray as their bit widths, the reverse of
        // ReadProtoSequence with the same cursor meaning; an empty byteArray instead appends each
        // value as one whole byte. With left true, widths {4, 4} and values {10, 5} give the
        // single byte 0xA5.
        ArrayList<Byte> byteArr = new ArrayList<>();
        Byte cur = 0x00;
        int[] indexs = {0, 0};
        for (int i = 0; i < proto.length; i++) {
            if (byteArray.length == 0) {
                byteArr.add((byte) (proto[i]));
            } else {
                // byteArray must be at least as long as proto; a zero width skips that value.
                int bitNum = byteArray[i];
                int values = proto[i];
                if (bitNum == 0) {
                    continue;
                }
                // Values above the width's maximum are clamped, e.g. 9 in 3 bits becomes 7.
                int Value = Math.min(bitMask(0, bitNum), values);
                int curValue = 0;
                // A field starting mid-byte continues in the last byte, read back as a signed
                // value; the new bits do not overlap the old ones, so adding them still gives the
                // right low 8 bits.
                if (indexs[1] > 0) {
                    curValue = byteArr.get(byteArr.size() - 1);
                } else {
                    // A field starting at offset 0 opens a new zero byte.
                    byteArr.add(cur);
                }
                int frag_in_byte = 0;
                int frag_in_proto = 0;
                while (true) {
                    //本轮将在byte裁剪位数
                    int avaliableBit = 8 - indexs[1];
                    //total
                    int anticipate = Math.min(frag_in_proto + avaliableBit, bitNum);
                    int suplmentBit = anticipate - frag_in_proto;
                    int rightIgnoreBit = 8 - indexs[1] - suplmentBit;
                    // remove is how many bits of the field are still left after this chunk.
                    int remove = bitNum - frag_in_proto - suplmentBit;
                    // MSB-first shifts out the bits below this chunk, LSB-first shifts out the
                    // bits already written; either way the chunk is then moved to the current
                    // offset in the byte.
                    if (left) {
                        int srcRightIgnoreBit = bitNum - anticipate;
                        curValue += ((bitMask(frag_in_byte, bitNum) & Value) >> srcRightIgnoreBit) << rightIgnoreBit;
                    } else {
                        curValue += ((bitMask(remove, bitNum) & Value) >> frag_in_byte) << rightIgnoreBit;
                    }
                    //indx up
                    frag_in_byte += suplmentBit;
                    frag_in_proto += suplmentBit;
                    //cur loop needIn
                    indexs[1] += suplmentBit;//cur bit
                    // A full byte resets the offset so the next chunk or field starts a fresh
                    // byte.
                    if (rightIgnoreBit == 0) {
                        indexs[1] = 0;
                    }
                    if (frag_in_proto == bitNum) {
                        byteArr.set(byteArr.size() - 1, (byte) curValue);
                        break;
                    }
                    // A field running past the byte end stores the full byte and opens the next
                    // one before the loop continues.
                    if (rightIgnoreBit == 0) {
                        byteArr.set(byteArr.size() - 1, (byte) curValue);
                        byteArr.add(cur);
                        curValue = 0;
                    }
                }
            }
        }
        // Zero padding up to maxNum bytes; longer output is not trimmed.
        for (int i = byteArr.size(); i < maxNum; i++) {
            byteArr.add(cur);
        }
        byte[] result = null;
        if (byteArr.size() >= 0) {
            result = new byte[byteArr.size()];
            int x = 0;
            for (byte i : byteArr) {
                result[x++] = i;
            }
        }
        return result;
    }

    //FF sum
    public static void sumAndFF(byte[] cmd, int[] command) {
        // Sums the first totalNum bytes as signed values, including the last one, and stores the
        // low 8 bits in that last byte; with a zero last byte, {1, 2, 0} and 24 bits of widths
        // become {1, 2, 3}.
        int totalNum = getCommandBytesLength(command);
        int val = 0;
        for (int i = 0; i < totalNum; i++) {
            val += cmd[i];
        }
        cmd[totalNum - 1] = (byte) ((val) & 0xff);
    }

    /**
     * 每个值减3后两两压缩为一个byte(高4位, 低4位), 奇数个时末位补0xf
     */
    public static byte[] robotDataCompress(int[] data) {
        // Example: {5, 7, 4} becomes {0x24, 0x1F}. Values outside 3 to 18 do not fit in a nibble,
        // since (value - 3) & 0xff keeps 8 bits and a larger result spreads into the other nibble.
        int len = data.length / 2;
        if (data.length % 2 == 1) {
            len++;
        }
        byte[] res = new byte[len];
        for (int i = 0; i < len; i++) {
            if ((i + 1) * 2 <= data.length) {
                res[i] = (byte) (((data[i * 2] - 3) & 0xff) << 4 | ((data[i * 2 + 1] - 3) & 0xff));
            } else {
                res[i] = (byte) (((data[i * 2] - 3) & 0xff) << 4 | 0xf);
            }
        }
        return res;
    }

    /**
     * Splits each byte into its high and then low nibble, 0 to 15, without adding the 3 back, so
     * {0x24, 0x1F} gives {2, 4, 1, 15} and the odd-count pad shows up as 15.
     */
    public static int[] robotDataUncompress(byte[] data) {
        int[] res = new int[data.length * 2];
        for (int i = 0; i < data.length * 2; i += 2) {
            res[i] = (data[i / 2] & 0xf0) >> 4;
            res[i + 1] = data[i / 2] & 0xf;
        }
        return res;
    }

}
