/*
 * Protobuf lite builder for Size2. Its width and height setters each call copyOnWrite, store the
 * int on the message and return the builder. This allows chaining such as
 * Size2.newBuilder().setWidth(640).setHeight(480).
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SizeBuilder extends GeneratedMessageLite.Builder<Size2, SizeBuilder> implements MessageLiteOrBuilder {
    public SizeBuilder() {
        super(Size2.getDefaultInstance());
    }

    public final SizeBuilder setHeight(int i) {
        copyOnWrite();
        Size2.setHeight((Size2) this.instance, i);
        return this;
    }

    public final SizeBuilder setWidth(int i) {
        copyOnWrite();
        Size2.setWidth((Size2) this.instance, i);
        return this;
    }
}
