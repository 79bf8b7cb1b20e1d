/*
 * Protobuf-lite builder for ImageSize messages with a single string field; both methods call
 * copyOnWrite before editing and return this for chaining.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SingleFieldBuilder extends GeneratedMessageLite.Builder< ImageSize, SingleFieldBuilder> implements MessageLiteOrBuilder {
    public SingleFieldBuilder() {
        super(ImageSize.defaultInstance());
    }

    public final SingleFieldBuilder clearField() {
        super.copyOnWrite();

        ImageSize builder = super.instance;

        ImageSize.clearField(builder);
        
        return this;
    }

    public final SingleFieldBuilder setField(String value) {
        
        super.copyOnWrite();


        ImageSize builder = super.instance;

        // A null value throws NullPointerException here, leaving the field unchanged.
        value.getClass();
        ImageSize.setField(builder, value);

        return this;
    }
}
