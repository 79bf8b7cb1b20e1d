/*
 * Builds ImageCrop protobuf lite messages by setting four long fields through chained setters.
 * Each setter calls copyOnWrite before writing, so messages already built from this builder stay
 * unchanged, and returns the builder itself.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class TimestampsMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public TimestampsMessageBuilder() {
        super(ImageCrop.getDefaultInstance());
    }

    public final TimestampsMessageBuilder setFirstValue(long value) {
        copyOnWrite();
        ImageCrop.setFirstValue((ImageCrop) instance, value);
        return this;
    }

    public final TimestampsMessageBuilder setSecondValue(long value) {
        copyOnWrite();
        ImageCrop.setSecondValue((ImageCrop) instance, value);
        return this;
    }

    public final TimestampsMessageBuilder setThirdValue(long value) {
        copyOnWrite();
        ImageCrop.setThirdValue((ImageCrop) instance, value);
        return this;
    }

    public final TimestampsMessageBuilder setFourthValue(long value) {
        copyOnWrite();
        ImageCrop.setFourthValue((ImageCrop) instance, value);
        return this;
    }
}
