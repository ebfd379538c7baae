/*
 * Packs integers into bytes as consecutive bit fields, the reverse direction of
 * CubeProtocolParser. LogicCubeBuffer writes each value at its width from bitLengthArr through
 * WriteProtoSequence. It then pads with zero bytes up to the larger of the requested length and
 * CubeProtocol.getCommandBytesLength(bitLengthArr). The offset field is the bit position in the
 * last byte and carries over between WriteProtoSequence calls.
 */
package com.privalix.bridge.lib;

import com.privalix.bridge.cube.CubeUtil;
import com.privalix.command.CubeProtocol;

import java.util.ArrayList;
import java.util.List;

public class CubeProtocolWriter {

    int offset = 0;

    public byte[] LogicCubeBuffer(int[] values, int[] bitLengthArr, int length, boolean isReverse) {
        return LogicCubeBuffer(values, bitLengthArr, length, isReverse, null);
    }

    public byte[] LogicCubeBuffer(int[] values, int[] bitLengthArr, int length, boolean isReverse, int[] isReverses) {
        List<Byte> buffer = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // An empty width array writes each value as one raw byte, keeping only its low 8 bits.
            if (bitLengthArr.length == 0) {
                buffer.add((byte) values[i]);
            } else {
                if (isReverses == null) {
                    WriteProtoSequence(bitLengthArr[i], buffer, values[i], isReverse);
                } else {
                    // Per-field flags override isReverse; a flag of 0 selects reverse order.
                    WriteProtoSequence(bitLengthArr[i], buffer, values[i], isReverses[i] == 0);
                }
            }
        }
        // 协议最小长度
        int baseLength = CubeProtocol.getCommandBytesLength(bitLengthArr);
        int targetLength = length;
        if (baseLength > length) {
            targetLength = baseLength;
        }

        // 不足最小长度补 0
        for (int i = buffer.size(); i < targetLength; i++) {
            buffer.add((byte) 0);
        }

        // 数据体
        byte[] data = new byte[buffer.size()];
        for (int i = 0; i < buffer.size(); i++) {
            data[i] = buffer.get(i);
        }
        return data;
    }

    private void WriteProtoSequence(int bit, List<Byte> buffer, int value, boolean reverse) {
        if (bit == 0) {
            return;
        }
        value = Math.min(CubeUtil._generateHighZeroByteMask(0, bit), value);
        int currentByteValue = 0;
        // A partly filled last byte is continued; otherwise a fresh zero byte is opened.
        if (offset > 0) {
            currentByteValue = buffer.get(buffer.size() - 1);
        } else {
            buffer.add((byte) 0);
        }
        int bitCount = 0;
        int valueCount = 0;

        while (true) {
            int currentLength = 8 - offset;
            int unsignedInt = Math.min(valueCount + currentLength, bit);
            currentLength = unsignedInt - valueCount;
            int offsetInt = 8 - offset - currentLength;
            // 本段写入后剩余未写的位数
            int restLength = bit - bitCount - currentLength;

            // reverse swaps which shift and mask offset are used, so it decides which end of the
            // value is written first.
            int reverseValue = reverse ? restLength : bitCount;
            int reverseOffset = reverse ? bitCount : restLength;

            currentByteValue += ((((CubeUtil._generateHighZeroByteMask(reverseOffset, bit)) & value) >> reverseValue)) << offsetInt;
            offset += currentLength;

            bitCount += currentLength;
            // A byte filled exactly to bit 8 resets offset, so the next chunk or field starts a
            // new byte.
            if (offsetInt == 0) {
                offset = 0;
            }
            valueCount = unsignedInt;
            // After the last chunk, the byte is stored and offset is left as is, so the next field
            // continues in the same byte.
            if ((reverse && reverseValue == 0) || (!reverse && reverseOffset == 0)) {
                buffer.set(buffer.size() - 1, (byte) currentByteValue);
                return;
            }
            // A full byte with bits still left is stored, and a new zero byte is opened for the
            // rest.
            if (offsetInt == 0) {
                buffer.set(buffer.size() - 1, (byte) currentByteValue);
                buffer.add((byte) 0);
                currentByteValue = 0;
            }
        }

    }


}
