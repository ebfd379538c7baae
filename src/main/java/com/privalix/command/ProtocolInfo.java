/*
 * Holds, in final fields, how one outgoing command is written. It names the service and
 * characteristic that receive it and the ordered field specs that fill its payload. It also
 * carries the byte-order, action and check-value flags, which a sender reads straight from the
 * public fields.
 */
package com.privalix.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout of one outgoing command: target service and characteristic, its fields, byte order,
 * action (1 = read) and check value (1 checksum, 2 CRC16).
 */
public final class ProtocolInfo {
    private final String servicesUUID;
    private final String characteristicUUID;
    /**
     * This is the list object the constructor was given, not a copy, so a change made by the
     * caller or through the getter shows up here.
     */
    private final List<ElementSpec> commandBeanDataList;
    public final int mIsBigEndia;
    public final int mAction;
    public final int mHasCheckSum;

    public ProtocolInfo(String servicesUUID, String characteristicUUID, ArrayList<Integer> bitCountList, ArrayList<ElementSpec> commandBeanDataList,
                        int type, int isBigEndia, int action, int hasCheckSum) {
        this.servicesUUID = servicesUUID;
        this.characteristicUUID = characteristicUUID;
        this.commandBeanDataList = commandBeanDataList;
        this.mIsBigEndia = isBigEndia;
        this.mAction = action;
        this.mHasCheckSum = hasCheckSum;
    }

    public String getServicesUUID() {
        return servicesUUID;
    }

    public String getCharacteristicUUID() {
        return characteristicUUID;
    }

    public List<ElementSpec> getCommandBeanDataList() {
        return commandBeanDataList;
    }
}
