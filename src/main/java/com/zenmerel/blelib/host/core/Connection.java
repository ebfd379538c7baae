package com.zenmerel.blelib.host.core;

/**
 * The link to one connected device, handed to ConnectCallback.OnConnectSuccess.
 */
public class Connection {
}
