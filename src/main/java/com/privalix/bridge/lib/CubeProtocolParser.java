/*
 * Decodes a packed bit stream from a cube into a flat int array. LogicCubeParse reads a first
 * 4-bit field, then uses its value to pick a fixed list of field widths and counts. It feeds each
 * width and count to ReadProtoSequence, and every call appends to one shared list. The fields
 * index and offset form a read cursor that carries over between those calls and is reset at the
 * start of each parse, so one instance must not parse two buffers at the same time. A first-field
 * value with no case (8, 10 or above 13) yields just that one value.
 */
package com.privalix.bridge.lib;

import com.privalix.bridge.cube.CubeUtil;

import java.util.ArrayList;
import java.util.List;

public class CubeProtocolParser {

    /**
     * Bit position already consumed within buffer[index], 0..7.
     */
    private int offset = 0;
    /**
     * Byte in buffer that the cursor is on.
     */
    private int index = 0;

    /**
     * Appends fields of bitLength bits each. valueLength is how many to read; 0 or less reads
     * until the buffer ends. Each inner pass takes at most the bits left in the current byte, so a
     * field may span bytes. Earlier bits become more significant through the shift by bitLength -
     * valueCount. Example: offset 6, bitLength 4: the first pass takes 2 bits shifted left by 2,
     * the cursor moves to the next byte at offset 0, and the second pass takes that byte's top 2
     * bits (shift right by 6) as the low part.
     */
    private void ReadProtoSequence(Integer bitLength, Integer valueLength, byte[] buffer, List<Integer> keyValues) {

        int length = 0;

        label: while (index < buffer.length) {
            int bitCount = 0;
            int value = 0;
            while (bitCount < bitLength && index < buffer.length) {
                int currentLength = 8 - offset;
                if (bitCount + currentLength > bitLength) {
                    currentLength = bitLength - bitCount;
                }
                int valueCount = bitCount + currentLength;

                value += ((CubeUtil._generateHighZeroByteMask(offset, 8) & (buffer[index])) >> (8 - offset - currentLength)) << (bitLength - valueCount);


                bitCount += currentLength;
                offset += currentLength;
                // A fully consumed byte moves the cursor to the start of the next one.
                if (8 - offset == 0) {
                    index++;
                    offset = 0;
                }
                if (bitCount == bitLength) {
                    keyValues.add(value);
                    // The return comes just after the valueLength-th field; for example, with
                    // valueLength 1, it returns after the first field.
                    if (valueLength > 0 && length >= valueLength - 1) {
                        return;
                    }
                    length++;
                    continue label;
                }
            }
            // A field cut short by the end of the buffer is never added, so the output can hold
            // fewer values than requested.
            if (valueLength > 0 && length >= valueLength) {
                return;
            }
            continue;
        }
    }


    public int[] LogicCubeParse(byte[] buffer) {
        // Null or empty input returns an empty array without touching the cursor.
        if (buffer == null || buffer.length == 0) {
            return new int[]{};
        }
        List<Integer> keyValues = new ArrayList<>();
        // The cursor is instance state and must start at the first bit of every new buffer.
        index = 0;
        offset = 0;


        // 读取首个 4 位字段，按其值解析后续数据
        ReadProtoSequence(4, 1, buffer, keyValues);

        // A non-empty buffer holds at least 8 bits, so this first field always exists.
        int version = keyValues.get(0);
        // The output keeps read order, starting with this first field; each case adds its fields
        // after it.
        switch (version) {
            case 0: {
                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(4, 1, buffer, keyValues);
                ReadProtoSequence(1, 1, buffer, keyValues);
                break;
            }
            // Each value is preceded by a 1-bit field. The run gives four 15-bit, three 3-bit,
            // four 15-bit and three 3-bit values, then four single bits.
            case 1: {
                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(15, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(1, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);

                ReadProtoSequence(1, 1, buffer, keyValues);

                break;
            }
            case 2: {
                ReadProtoSequence(8, 1, buffer, keyValues);
                // The counts give seven 5-bit values followed by seven 16-bit values, as two runs
                // rather than interleaved.
                ReadProtoSequence(5, 7, buffer, keyValues);
                ReadProtoSequence(16, 7, buffer, keyValues);
                ReadProtoSequence(1, 1, buffer, keyValues);
                break;
            }
            case 3: {
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(4, 6, buffer, keyValues);
                ReadProtoSequence(16, 6, buffer, keyValues);
                ReadProtoSequence(9, 3, buffer, keyValues);
                break;
            }
            case 4: {
                // Output index 1 is this 8-bit field, 2..8 are seven 3-bit values, 9..15 seven
                // 2-bit values, 16..26 eleven 4-bit values and 27..37 eleven 1-bit values. These
                // are the same indexes Cube.parseCubeFacelets reads.
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(3, 7, buffer, keyValues);
                ReadProtoSequence(2, 7, buffer, keyValues);
                ReadProtoSequence(4, 11, buffer, keyValues);
                ReadProtoSequence(1, 11, buffer, keyValues);
                ReadProtoSequence(9, 3, buffer, keyValues);
                break;
            }

            case 5: {
                ReadProtoSequence(4, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(8, 8, buffer, keyValues);
                ReadProtoSequence(1, 1, buffer, keyValues);
                ReadProtoSequence(1, 1, buffer, keyValues);
                break;
            }
            case 6: {
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(4, 1, buffer, keyValues);
                // 条目数取上一个字段的值，最多 9 个
                if (keyValues.get(keyValues.size() - 1) > 0) {
                    ReadProtoSequence(16, Math.min(9, keyValues.get(keyValues.size() - 1)), buffer, keyValues);
                }
                break;
            }
            case 7: {
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(5, 1, buffer, keyValues);
                ReadProtoSequence(5, 28, buffer, keyValues);
                break;
            }
            case 9: {
                ReadProtoSequence(4, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                break;
            }
            case 11: {
                ReadProtoSequence(8, 1, buffer, keyValues);
                break;
            }
            case 12: {
                ReadProtoSequence(4, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                ReadProtoSequence(5, 1, buffer, keyValues);
                ReadProtoSequence(3, 1, buffer, keyValues);
                ReadProtoSequence(8, 1, buffer, keyValues);
                break;
            }
            case 13: {
                ReadProtoSequence(1, 1, buffer, keyValues);
                break;
            }
        }

        // Unboxes into a primitive array for the caller.
        int[] array = new int[keyValues.size()];
        for (int i = 0; i < keyValues.size(); i++) {
            array[i] = keyValues.get(i);
        }
        return array;

    }


}
