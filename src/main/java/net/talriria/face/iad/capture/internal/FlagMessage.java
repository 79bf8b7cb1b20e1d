package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message holding one flag (field 1).
 */
public final class FlagMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private boolean flag_ = false;

    public static final int FLAG_FIELD_NUMBER = 1;

    public static void setFlag(FlagMessage message, boolean value) {
        message.flag_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FlagMessage();
            case NEW_BUILDER:
                return new FlagMessageBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"flag_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<FlagMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (FlagMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<FlagMessage> PARSER;

    private static final FlagMessage DEFAULT_INSTANCE = new FlagMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }
}
