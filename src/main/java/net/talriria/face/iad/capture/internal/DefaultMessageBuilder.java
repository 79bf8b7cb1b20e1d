/*
 * Protobuf lite builder for DefaultMessage that starts from that message's default instance and
 * adds no setters of its own.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DefaultMessageBuilder extends GeneratedMessageLite.Builder<DefaultMessage, DefaultMessageBuilder> implements MessageLiteOrBuilder {
    public DefaultMessageBuilder() {
        super(DefaultMessage.getDefaultInstance());
    }
}
