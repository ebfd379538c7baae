/*
 * Runs the whole path from a web page to a BLE connection. AppDriver starts the web screen, loads
 * a local URL and calls the ble_show_scan bridge function, which brings up BleScanActivity. The
 * scan button finds the cube, and the button on its row connects to it. The test then checks that
 * the cube, the row's status and BleModule all agree it is connected.
 */
package com.privalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priretia.main.AppDriver;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ble.StandInCube;
import standin.ble.StandInRadio;

/** A page opens the scan screen (ble_show_scan), which finds the stand-in cube, lists it and connects to it. */
@RunWith(RobolectricTestRunner.class)
public class BleScanActivityTest {
    @Before
    public void setUp() throws Exception {
        // BleModule is a singleton, so devices and callbacks from earlier tests are cleared first.
        BleTestSupport.resetBleModule();
    }

    @Test
    public void scanListsTheCubeAndConnects() throws Exception {
        AppDriver driver = new AppDriver();
        driver.start("com.evvonix.cube_watch.WebActivity");
        driver.type("etUrl", "http://127.0.0.1/devices");
        driver.click("btnConfirm"); // loads the page, with its bridge
        driver.js("ble_show_scan", "");
        // The top activity after the bridge call must be the scan screen; otherwise the cast
        // fails.
        BleScanActivity activity = (BleScanActivity) driver.top();
        StandInCube cube = StandInRadio.cube;
        BleTestSupport.idle(1500); // the module opens after 1 s
        activity.scanButton.performClick();
        // Real sleeps plus looper time let the scan's timers fire before the list is read.
        BleTestSupport.idle(2000);

        // The row is looked up by the cube's name.
        View row = activity.getDeviceView(cube.name);
        assertNotNull(row);
        ((Button) row.findViewById(R.id.button)).performClick();
        BleTestSupport.idle(3000);

        assertTrue(cube.isConnected());
        // The row's status text must equal the literal the screen shows once connected.
        assertEquals("已连接", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertTrue(BleModule.getInstance().isConnected(cube.address));
    }
}
