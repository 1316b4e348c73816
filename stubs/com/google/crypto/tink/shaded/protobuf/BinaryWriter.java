/*
 * Stand-in for Tink's shaded copy of protobuf's BinaryWriter, which is package-private in Tink and
 * so can't be used from the app. Like it, it fills its buffer from the end: each write goes in front
 * of what is already written, so a field's payload is written before its length and its tag.
 */
package com.google.crypto.tink.shaded.protobuf;

public class BinaryWriter extends us.google.protobuf.BinaryWriter {
}
