package com.privalix.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout of one incoming frame kind: the bit width and read rule of every field in order, and the
 * elements that turn the read values into JSON.
 */
public final class CommandGroup {
    public final Integer[] commArr;
    public final Integer[] ruleArr;
    public final int mOutputProtoId;
    public final int mBleProtoId;
    private final List<CommandElement> commSubElementList;

    public CommandGroup(String serviceUUID, String characterUUID, ArrayList<Integer> commArr, ArrayList<Integer> ruleArr, ArrayList<Integer> typeArr,
                        int isBigEndia, ArrayList<CommandElement> commSubElementList, int outputProtoId, int bleProtoId) {
        this.commArr = commArr.toArray(new Integer[0]);
        this.ruleArr = ruleArr.toArray(new Integer[0]);
        this.commSubElementList = commSubElementList;
        this.mOutputProtoId = outputProtoId;
        this.mBleProtoId = bleProtoId;
    }

    public List<CommandElement> getCommSubElementList() {
        return commSubElementList;
    }
}
