/*
 * Declares the calls a bridge uses to report a method's result and to ask its host for navigation,
 * screen, routing and BLE actions.
 */
package com.evvonix.cube_watch.bridge;

public interface BridgeCallback {
    public void result(String method,Object data);
    public void forbidBack(boolean forbid);
    public void goBack();
    public void keep_screen_on();
    public void keep_screen_off();
    public void appRouteH5(String route, String payArryString, String type);
    public void bleShowScan();

}
