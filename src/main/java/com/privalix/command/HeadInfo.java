package com.privalix.command;

/**
 * Bit widths at the start of every frame of one characteristic: the head that is skipped and the
 * code (bleProtoId) that picks the layout. The data length width is read as the first field.
 */
public final class HeadInfo {
    public final int headIndex;
    public final int codeIndex;

    public HeadInfo(int headIndex, int codeIndex, int dataLength) {
        this.headIndex = headIndex;
        this.codeIndex = codeIndex;
    }
}
