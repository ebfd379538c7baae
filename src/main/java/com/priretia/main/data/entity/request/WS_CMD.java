/*
 * Names the command words req, sub and unsub, and name() gives that exact lowercase text.
 */
package com.priretia.main.data.entity.request;

/**
 * @description : 公共ws通信协议
 */
public enum WS_CMD {
    req,
    sub,
    unsub,
}
