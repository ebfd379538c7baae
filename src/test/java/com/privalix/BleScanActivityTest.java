package com.privalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ble.StandInCube;
import standin.ble.StandInRadio;

/** J32: the scan screen finds the stand-in cube, lists it and connects to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleScanActivityTest {
    @Before
    public void setUp() throws Exception {
        BleTestSupport.resetBleModule();
    }

    @Test
    public void scanListsTheCubeAndConnects() {
        Application app = RuntimeEnvironment.getApplication();
        StandInCube cube = new StandInCube("GANCube-T1", "C0:BE:00:00:01:01");
        StandInRadio.powerOn(app, cube);
        StandInRadio.allowPermissions(app);
        BleModule.getInstance().initBleModule("1234567890abcdef", false);

        BleScanActivity activity = Robolectric.setupActivity(BleScanActivity.class);
        BleTestSupport.idle(1500); // the module opens after 1 s
        activity.scanButton.performClick();
        BleTestSupport.idle(2000);

        View row = activity.getDeviceView("GANCube-T1");
        assertNotNull(row);
        ((Button) row.findViewById(R.id.button)).performClick();
        BleTestSupport.idle(3000);

        assertTrue(cube.isConnected());
        assertEquals("已连接", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertTrue(BleModule.getInstance().isConnected(cube.address));
    }
}
