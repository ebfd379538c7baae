/*
 * Loads the cube protocol files that BleModule finds for a cube name, builds a ProtocolConfig from
 * their decrypted text, and checks decoding and command building on frames made in the test. frame
 * packs field values MSB first into 20 bytes with CubeProtocolWriter and appends a CRC16; decode
 * runs IotParse and then collate for one fixed address. It also checks the CRC and
 * quaternion-to-axis-angle maths, an advertisement rule that completes the corner twists, and that
 * a wrong key makes the file reader return empty text.
 */
package com.privalix.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.privalix.BleTestSupport;
import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.gyro.AxisAngle;
import com.privalix.bridge.lib.CubeProtocolWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** On made inputs: the shipped cube protocol files decode frames and build commands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolConfigTest {
    private Activity activity;
    private ProtocolConfig config;

    @Before
    public void setUp() throws Exception {
        // The singleton keeps state across tests, so each test starts from a reset module.
        BleTestSupport.resetBleModule();
        activity = Robolectric.setupActivity(Activity.class);
        BleModule ble = BleModule.getInstance();
        ble.setActivity(activity);
        ble.initBleModule("1234567890abcdef", false);
        String[] files = ble.findProtocolFile("GANCube-T3", "GANCU");
        assertArrayEquals(new String[]{"GanSDK_ProtocolV1.alpha", "GanSDK_ProtocolWriteV1.alpha"}, files);
        String[] texts = new String[files.length];
        // With false, readProtocolJsonFile returns each file's decrypted text, and ProtocolConfig
        // gets the texts in the order they were found.
        for (int i = 0; i < files.length; i++) texts[i] = ble.readProtocolJsonFile(activity, files[i], false);
        config = new ProtocolConfig(texts, "");
    }

    /** A 20-byte notification frame: fields MSB first, CRC16 of bytes 0..17 low byte first. */
    private static byte[] frame(int[] values, int[] bits) {
        // Byte 18 takes the CRC's low byte and byte 19 its high byte, computed over the first 18
        // bytes only.
        byte[] f = new CubeProtocolWriter().LogicCubeBuffer(values, bits, 20, true);
        int crc = CubeProtocol.GetCrc_16(Arrays.copyOf(f, 18));
        f[18] = (byte) crc;
        f[19] = (byte) (crc >> 8);
        return f;
    }

    private JSONObject decode(byte[] f) {
        List<int[]> packets = CubeProtocol.IotParse(f, "FFF0", "FFF5", config);
        // Each frame made here must parse into exactly one packet.
        assertEquals(1, packets.size());
        return config.collate("C0:BE:00:00:03:01", "FFF0", "FFF5", packets.get(0), 0);
    }

    @Test
    public void decodesMoveStateAndBatteryFrames() throws Exception {
        byte[] f = frame(new int[]{1, 7, 1, 32}, new int[]{8, 8, 8, 8});
        JSONObject move = decode(f);
        assertEquals(1, move.getInt("protoId"));
        assertEquals(3, move.getInt("formula")); // R'
        assertEquals(7, move.getInt("step"));
        int[] params = CubeProtocol.IotParse(f, "FFF0", "FFF5", config).get(0);
        // The last parsed value is the frame's CRC, equal to the one frame appended.
        assertEquals(CubeProtocol.GetCrc_16(Arrays.copyOf(f, 18)), params[params.length - 1]);

        // after R: cp 4 1 2 0 7 5 6 (3), co 2 0 0 1 1 0 0 (2), ep 8 1 2 3 11 5 6 7 4 9 10 (0), eo all 0
        int[] values = {2, 0, 4, 1, 2, 0, 7, 5, 6, 2, 0, 0, 1, 1, 0, 0, 8, 1, 2, 3, 11, 5, 6, 7, 4, 9, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] bits = new int[values.length];
        // Widths: two 8-bit leading values, seven 3-bit corner places, seven 2-bit twists, eleven
        // 4-bit edge places and eleven 1-bit flips, 16 + 21 + 14 + 44 + 11 = 106 bits, which fits
        // in the 144 bits before the CRC.
        for (int i = 0; i < bits.length; i++) bits[i] = i < 2 ? 8 : i < 9 ? 3 : i < 16 ? 2 : i < 27 ? 4 : 1;
        JSONObject state = decode(frame(values, bits));
        // Decoding fills in the missing pieces: the corner places shown sum to 25 of 0..7's 28, so
        // the eighth is 3; the twists sum to 4, so the eighth is 2; the edge places already sum to
        // 66, the total of 0..11, so the twelfth is 0.
        assertEquals(new JSONArray("[4,1,2,0,7,5,6,3]").toString(), state.getJSONArray("cp").toString());
        assertEquals(new JSONArray("[2,0,0,1,1,0,0,2]").toString(), state.getJSONArray("co").toString());
        assertEquals(new JSONArray("[8,1,2,3,11,5,6,7,4,9,10,0]").toString(), state.getJSONArray("ep").toString());

        // With leading value 4 the frame decodes as a battery report, with 55 as the level and 1
        // as the charging flag.
        JSONObject battery = decode(frame(new int[]{4, 55, 1}, new int[]{8, 8, 8}));
        assertEquals(55, battery.getInt("battery"));
        assertEquals(1, battery.getInt("charging"));
    }

    @Test
    public void unknownFramesDecodeToNothing() {
        // Leading value 0x55 matches no frame rule, so collate returns an empty object.
        assertEquals("{}", decode(frame(new int[]{0x55, 1}, new int[]{8, 8})).toString());
        // frames are looked up by service and characteristic (arguments 2 and 3), not by the device address
        List<int[]> packets = CubeProtocol.IotParse(frame(new int[]{4, 55}, new int[]{8, 8}), "FFF0", "FFF5", config);
        assertEquals("{}", config.collate("FFF0", "FFF5", "2902", packets.get(0), 0).toString());
    }

    @Test
    public void jsonCommandsBecomeFrames() throws Exception {
        CommandBean reset = config.getCommandBean(6, new JSONObject());
        // commandMinLength sets the frame length, and bigEndiaArray gives each field's byte order.
        byte[] frame = new CubeProtocolWriter().LogicCubeBuffer(reset.dataArray, reset.sizeArray, config.commandMinLength(), true, reset.bigEndiaArray);
        // the same bytes as the bridge's own reset command (CubeNativeBridge.cubeReset)
        int[] solved = {10, 0, 1, 2, 3, 4, 5, 6, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The reset is 41 fields: opcode 10 in 8 bits, solved corners 0..7 at 3 bits, zero twists
        // at 2, edges 0..11 at 4 and zero flips at 1, 8 + 24 + 16 + 48 + 12 = 108 bits, padded to
        // 20 bytes.
        int[] widths = {8, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        assertArrayEquals(new CubeProtocolWriter().LogicCubeBuffer(solved, widths, 20, true), frame);
        assertEquals("FFF6", reset.getCharacterUUID());

        // 16909060 is 0x01020304, so after the opcode byte 6 the account id is written big-endian
        // as 1, 2, 3, 4 and the frame is padded to 20 bytes.
        CommandBean bind = config.getCommandBean(5, new JSONObject("{\"accountId\":16909060}"));
        byte[] bindFrame = new CubeProtocolWriter().LogicCubeBuffer(bind.dataArray, bind.sizeArray, config.commandMinLength(), true, bind.bigEndiaArray);
        assertArrayEquals(new byte[]{6, 1, 2, 3, 4}, Arrays.copyOf(bindFrame, 5));
        assertEquals(20, bindFrame.length);
        // A command id with no rule gives null rather than an empty bean.
        assertNull(config.getCommandBean(99, new JSONObject()));
    }

    @Test
    public void crcAndGyroMaths() {
        // The fixed check input "123456789" pins down which CRC-16 variant GetCrc_16 computes.
        assertEquals(0x29B1, CubeProtocol.GetCrc_16("123456789".getBytes()));
        // 11585 / 16384 ≈ 0.7071, that is cos 45°, so w and x describe a 90° turn; x is passed as
        // its unsigned 16-bit form and must come back negative, giving an axis of −x.
        JSONArray q = new JSONArray().put(new JSONObject(Map.of("x", -11585 & 0xFFFF, "y", 0, "z", 0, "w", 11585)));
        AxisAngle a = CommandModel.getAxisAngle(q);
        assertEquals(-1, a.Axis.x, 1e-3);
        assertEquals(90, a.angle, 0.1);
        // With no w and a zero vector the result is no turn, with the axis defaulting to +z.
        AxisAngle none = CommandModel.getAxisAngle(new JSONArray().put(new JSONObject(Map.of("x", 0, "y", 0, "z", 0))));
        assertEquals(0, none.angle, 1e-6);
        assertEquals(1, none.Axis.z, 1e-6);
    }

    @Test
    public void advertisementCompletesTheCornerTwist() throws Exception {
        // The rule reads seven 2-bit twists under tag AB, and fixCornerDirection derives the
        // eighth twist from them.
        AdvertisementCommand adv = new AdvertisementCommand("{\"advertisementData\":{\"advertisementDatas\":[{\"tagName\":\"AB\",\"data\":["
                + "{\"keyName\":\"co\",\"elementCount\":7,\"complexDataType\":2,\"transferName\":\"fixCornerDirection\","
                + "\"subElements\":[{\"keyName\":\"co\",\"bitCount\":2,\"valueType\":0}]}]}]}}");
        // The leading 255 is followed by the seven twists 2, 0, 0, 1, 1, 0, 0.
        JSONObject out = adv.collate("C0:BE:00:00:03:01", "0", "AB", new int[]{255, 2, 0, 0, 1, 1, 0, 0}, 0);
        assertEquals(2, out.getJSONArray("co").getInt(7)); // 2+1+1 = 4, so the last twist is 2
    }

    @Test
    public void unreadableProtocolFilesGiveEmptyTextInsteadOfEndlessRetries() {
        BleModule.getInstance().initBleModule("0000000000000000", false); // wrong key: nothing decrypts
        assertEquals("", BleModule.getInstance().readProtocolJsonFile(activity, "GanSDK_ProtocolV1.alpha", false));
    }
}
