package com.privalix.command;

import java.util.ArrayList;
import java.util.List;

/**
 * One output key of a frame: where its values sit among the read values, their types, and how they
 * are combined (complexDataType, transferName).
 */
public final class CommandElement {
    private final String keyName;
    private final int complexDataType;
    private final List<Integer> keyRangeIndexList;
    private final List<ElementSpec2> subElementDataList;
    private final String concateString;
    private final String transferName;
    // sub elements per item (one JSON object of an array)
    public final int mSubElementDataPosNum;
    // element count as configured; -1 when the count is read from the frame
    public final int mElementCount;
    public final int mIsIgnore;
    public final int mTimeType;

    public CommandElement(String keyName, int complexDataType, ArrayList<Integer> keyRangeIndexList, ArrayList<ElementSpec2> subElementDataList,
                          String concateString, String transferName, int subElementDataPosNum, int expandedCount, int elementCount,
                          int isIgnore, int maxElementCount, int timeType) {
        this.keyName = keyName;
        this.complexDataType = complexDataType;
        this.keyRangeIndexList = keyRangeIndexList;
        this.subElementDataList = subElementDataList;
        this.concateString = concateString;
        this.transferName = transferName;
        this.mSubElementDataPosNum = subElementDataPosNum;
        this.mElementCount = elementCount;
        this.mIsIgnore = isIgnore;
        this.mTimeType = timeType;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getComplexDataType() {
        return complexDataType;
    }

    public List<Integer> getKeyRangeIndexList() {
        return keyRangeIndexList;
    }

    public List<ElementSpec2> getSubElementDataList() {
        return subElementDataList;
    }

    public String getConcateString() {
        return concateString;
    }

    public String getTransferName() {
        return transferName;
    }
}
