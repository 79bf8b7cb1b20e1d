/*
 * Protobuf-lite builder for ImageRotation messages holding two strings. Each method calls
 * copyOnWrite before editing and returns this, so calls can be chained, as in new
 * DualStringBuilder().setFirstString(a).setSecondString(b).
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DualStringBuilder extends GeneratedMessageLite.Builder< ImageRotation, DualStringBuilder> implements MessageLiteOrBuilder {
    public DualStringBuilder() {
        super(ImageRotation.defaultInstance());
    }

    public final DualStringBuilder setFirstString(String value) {
        
        super.copyOnWrite();

        ImageRotation builder = super.instance;

        // A null value throws NullPointerException here, before anything is copied into the
        // message.
        value.getClass();
        ImageRotation.setFirstString(builder, value);
        
        return this;
    }

    public final DualStringBuilder setSecondString(String value) {
        
        super.copyOnWrite();

        ImageRotation builder = super.instance;

        value.getClass();
        ImageRotation.setSecondString(builder, value);

        return this;
    }

    public final DualStringBuilder clearStrings() {
        
        super.copyOnWrite();

        ImageRotation builder = super.instance;

        ImageRotation.clearStrings(builder);

        return this;
    }
}
