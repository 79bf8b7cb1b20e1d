/*
 * Protobuf lite builder for Config1 messages that starts from the shared default instance and adds
 * no setters of its own.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Config1Builder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public Config1Builder() {
        super(Config1.getDefaultInstance());
    }
}
