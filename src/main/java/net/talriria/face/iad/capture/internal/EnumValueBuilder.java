/*
 * Protobuf builder for an enum-value message that holds a number and a kind. Each setter calls
 * copyOnWrite before writing, so the shared default instance is never modified. setKind stores the
 * enum's numeric value and returns the builder for chaining.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.t0_2;

public final class EnumValueBuilder extends GeneratedMessageLite.Builder implements t0_2 {
    public EnumValueBuilder() {
        super(EnumValueMessage.getDefaultInstance());
    }

    public final void setValue(int i) {
        copyOnWrite();
        EnumValueMessage.setValue((EnumValueMessage) instance, i);
    }

    public final EnumValueBuilder setKind(ValueKind enumValue) {
        copyOnWrite();
        EnumValueMessage.setKindValue((EnumValueMessage) instance, enumValue.getNumber());
        return this;
    }
}
