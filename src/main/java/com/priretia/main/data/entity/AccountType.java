/*
 * Enumerates the account kinds NONE, PHONE and EMAIL, and ordinals follow this declaration order.
 */
package com.priretia.main.data.entity;

/**
 * @description :账户类型
 */
public enum AccountType {
    NONE,
    PHONE,
    EMAIL,
}
