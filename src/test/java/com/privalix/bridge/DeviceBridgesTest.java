/*
 * Connects a timer, a robot and a slider through BleTestSupport.connect, checks that each gets its
 * own native bridge class, then checks that each bridge turns device notifications into JSON
 * events and JSON commands into device actions. Each step triggers or sends something, idles 200
 * ms for the asynchronous path, then reads the newest entry of events.data.
 */
package com.privalix.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privalix.BleTestSupport;
import com.privalix.bluetooth.BleModule;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.bridge.wislide.WiSlideNativeBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.ble.StandInRobot;
import standin.ble.StandInSlider;
import standin.ble.StandInTimer;

/** The timer, robot and slider bridges, each on its stand-in device and protocol files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceBridgesTest {
    @Test
    public void timerRobotAndSlider() throws Exception {
        StandInTimer timer = new StandInTimer("GAN-Timer-T4", "C0:BE:00:00:04:01");
        StandInRobot robot = new StandInRobot("GAN-Robot-T4", "C0:BE:00:00:04:02");
        StandInSlider slider = new StandInSlider("WiSlide-T4", "C0:BE:00:00:04:03");
        BleTestSupport events = BleTestSupport.connect(timer, robot, slider);
        BleModule ble = BleModule.getInstance();
        assertTrue(ble.getCommandModel(timer.address).getNativeBridge() instanceof CubeTimerNativeBridge);
        assertTrue(ble.getCommandModel(robot.address).getNativeBridge() instanceof CubeRobotNativeBridge);
        assertTrue(ble.getCommandModel(slider.address).getNativeBridge() instanceof WiSlideNativeBridge);

        // 83456 ms gives 83456 / 60000 = 1 minute with 23456 ms left, that is 23 s and 456 ms,
        // matching the time object asserted below; state 3 comes with the stop.
        timer.stop(83456);
        BleTestSupport.idle(200);
        JSONObject time = events.data.get(events.data.size() - 1);
        assertEquals(3, time.getInt("state"));
        assertEquals("{\"minute\":1,\"second\":23,\"millisecond\":456}", time.getJSONArray("time").getJSONObject(0).toString());
        // This form takes the address from inside the JSON; protoId 2 sets the timer back to 0 and
        // the next event reports state 0.
        ble.sendJSONData("{\"address\":\"" + timer.address + "\",\"data\":{\"protoId\":2}}");
        BleTestSupport.idle(200);
        assertEquals(0, timer.millis);
        assertEquals(0, events.data.get(events.data.size() - 1).getInt("state"));

        // This form takes the address separately; the three moves reach the robot in order, and
        // the reported step equals the count of 3.
        ble.sendJSONData(robot.address, "{\"protoId\":1,\"count\":3,\"moves\":[0,4,15]}");
        BleTestSupport.idle(200);
        assertEquals(Arrays.asList(0, 4, 15), robot.turns);
        assertEquals(3, events.data.get(events.data.size() - 1).getInt("step"));

        // Calling the slider's bridge directly skips BleModule's routing by address, and the
        // result is the same.
        ble.getCommandModel(slider.address).getNativeBridge().sendJSONData("{\"protoId\":1,\"position\":42}");
        BleTestSupport.idle(200);
        assertEquals(42, slider.position);
        assertEquals(42, events.data.get(events.data.size() - 1).getInt("position"));
    }
}
