package com.zenmerel.blelib.host.core.callback;

/**
 * update phy callback
 */
public interface PhyUpdateCallback {


}
