/*
 * Gives protobuf the wire number of each value kind; JPEG is 0.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.Internal;

/**
 * Protobuf enum of the kind of value an EnumValueMessage holds.
 */
public enum ValueKind implements Internal.EnumLite {
    JPEG(0),
    UNRECOGNIZED(-1);

    private final int value;

    ValueKind(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED stands for a wire number matching no constant, so its -1 is never returned.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
