package com.privalix.command;

/**
 * Name and value type of one read field: 0 int, 1 char, 2 boolean, 3 string.
 */
public final class ElementSpec2 {
    private final String keyName;
    private final int valueType;

    public ElementSpec2(String keyName, int valueType) {
        this.keyName = keyName;
        this.valueType = valueType;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getValueType() {
        return valueType;
    }
}
