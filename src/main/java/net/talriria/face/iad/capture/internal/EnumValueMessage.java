package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message holding a value (field 1) and its kind (field 2, a ValueKind number).
 */
public final class EnumValueMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private int value_ = 0;

    public static final int VALUE_FIELD_NUMBER = 1;

    private int kind_ = 0;

    public static final int KIND_FIELD_NUMBER = 2;

    public static void setValue(EnumValueMessage message, int value) {
        message.value_ = value;
    }

    public static void setKindValue(EnumValueMessage message, int value) {
        message.kind_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EnumValueMessage();
            case NEW_BUILDER:
                return new EnumValueBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"value_", "kind_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u000c";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<EnumValueMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (EnumValueMessage.class) {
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

    public static EnumValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EnumValueMessage> PARSER;

    private static final EnumValueMessage DEFAULT_INSTANCE = new EnumValueMessage();

    static {
        GeneratedMessageLite.registerDefaultInstance(EnumValueMessage.class, DEFAULT_INSTANCE);
    }
}
