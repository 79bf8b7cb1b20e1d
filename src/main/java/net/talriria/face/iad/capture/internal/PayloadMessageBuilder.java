/*
 * Builds PayloadMessage protobuf lite messages through chained setters for payload bytes, a type,
 * a Size2 details field and a Point2 header. Each setter calls copyOnWrite first so messages
 * already built stay unchanged, then writes through a static PayloadMessage setter.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PayloadMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public PayloadMessageBuilder() {
        super(PayloadMessage.getDefaultInstance());
    }

    public final PayloadMessageBuilder setPayload(ByteString value) {
        copyOnWrite();
        PayloadMessage instance = (PayloadMessage) this.instance;
        // The getClass calls act as null checks: a null value throws NullPointerException before
        // the setter runs.
        instance.getClass();
        value.getClass();
        PayloadMessage.setPayload(instance, value);
        return this;
    }

    public final PayloadMessageBuilder setType(MessageType value) {
        copyOnWrite();
        PayloadMessage instance = (PayloadMessage) this.instance;
        instance.getClass();
        // Only the enum's number is stored, so the field holds an int.
        PayloadMessage.setType(instance, value.getNumber());
        return this;
    }

    public final PayloadMessageBuilder setDetails(SizeBuilder builderForValue) {
        copyOnWrite();
        PayloadMessage instance = (PayloadMessage) this.instance;
        // The passed builder is built here, so the field holds its state as of this call.
        Size2 value = (Size2) builderForValue.build();
        instance.getClass();
        value.getClass();
        PayloadMessage.setDetails(instance, value);
        return this;
    }

    public final PayloadMessageBuilder setHeader(PointBuilder builderForValue) {
        copyOnWrite();
        PayloadMessage instance = (PayloadMessage) this.instance;
        Point2 value = (Point2) builderForValue.build();
        instance.getClass();
        value.getClass();
        PayloadMessage.setHeader(instance, value);
        return this;
    }
}
