package com.priretia.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * ./start: runs the app under Robolectric from its manifest (Application, then the given or the launcher activity)
 * and performs the steps given in the system property start.args (one a line). Not a test: `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void run() throws Exception {
        List<String> args = new ArrayList<>();
        for (String a : System.getProperty("start.args", "").split("\n")) if (!a.isEmpty()) args.add(a);
        String activity = null;
        if (!args.isEmpty() && !args.get(0).matches("(unity|js|click|type|wait|shot|ble|grant|gps):.*|back|alarm")) activity = args.remove(0);
        AppDriver driver = new AppDriver();
        System.out.println("[start] application " + driver.app().getClass().getName() + " created");
        driver.installWeChat(); // the phone of ./start has WeChat (tests install what they need)
        driver.start(activity);
        System.out.println("[start] " + driver.describe());
        // a step may end the app's process (System.exit), as the launcher's second BACK does
        Thread exit = new Thread(() -> System.out.println("[start] the app ended its process (System.exit)"));
        Runtime.getRuntime().addShutdownHook(exit);
        for (String step : args) {
            System.out.println("[start] > " + step);
            try {
                driver.step(step);
            } catch (Exception e) {
                Throwable c = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                System.out.println("[start] step failed: " + c);
            }
            System.out.println("[start] " + driver.describe());
        }
        Runtime.getRuntime().removeShutdownHook(exit);
    }

}
