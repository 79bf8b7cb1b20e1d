package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message with no fields.
 */
public final class DefaultMessage extends GeneratedMessageLite<DefaultMessage, DefaultMessageBuilder> implements MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DefaultMessage();
            case NEW_BUILDER:
                return new DefaultMessageBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{};
                String info = "\u0000\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DefaultMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (DefaultMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DefaultMessage>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DefaultMessage> PARSER;

    private static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(DefaultMessage.class, DEFAULT_INSTANCE);
    }
}
