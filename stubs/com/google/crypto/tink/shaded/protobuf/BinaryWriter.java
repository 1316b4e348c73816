/*
 * Stand-in for Tink's shaded copy of protobuf's BinaryWriter, which is package-private in Tink and
 * so can't be used from the app. Like it, it fills its buffer from the end: each write goes in front
 * of what is already written, so a field's payload is written before its length and its tag.
 */
package com.google.crypto.tink.shaded.protobuf;

public class BinaryWriter {
    byte[] buffer = new byte[64];
    int start = buffer.length;

    public final int getTotalBytesWritten() {
        return buffer.length - start;
    }

    /** Writes value as an unsigned varint (1 to 5 bytes), in front of what is written. */
    public void writeVarint32(int value) {
        byte[] bytes = new byte[5];
        int length = 0;
        while ((value & ~0x7F) != 0) {
            bytes[length++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        bytes[length++] = (byte) value;
        if (start < length) {
            byte[] larger = new byte[buffer.length * 2];
            int written = getTotalBytesWritten();
            System.arraycopy(buffer, start, larger, larger.length - written, written);
            buffer = larger;
            start = larger.length - written;
        }
        start -= length;
        System.arraycopy(bytes, 0, buffer, start, length);
    }

    public void writeTag(int fieldNumber, int wireType) {
        writeVarint32((fieldNumber << 3) | wireType);
    }
}
