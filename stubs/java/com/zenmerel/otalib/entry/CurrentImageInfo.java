// Stand-in for the WCH OTA library's image information (com.zenmerel.otalib): what the device reports it runs.
package com.zenmerel.otalib.entry;

public class CurrentImageInfo {
    private final int chipType;
    private final int imageSize;

    public CurrentImageInfo(int chipType, int imageSize) {
        this.chipType = chipType;
        this.imageSize = imageSize;
    }

    public int getChipType() {
        return chipType;
    }

    public int getImageSize() {
        return imageSize;
    }
}
