/*
 * Builds FlagMessage protobuf lite messages; setFlag writes the single boolean and returns the
 * builder for chaining.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public FlagMessageBuilder() {
        super(FlagMessage.getDefaultInstance());
    }

    public final FlagMessageBuilder setFlag(boolean value) {
        // copyOnWrite gives the builder its own instance first, so messages already built from it
        // stay unchanged.
        copyOnWrite();
        FlagMessage.setFlag((FlagMessage) instance, value);
        return this;
    }
}
