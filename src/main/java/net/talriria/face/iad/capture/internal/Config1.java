package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message of the capture configuration; it has no fields yet.
 */
public final class Config1 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Config1();
            case NEW_BUILDER:
                return new Config1Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{};
                String info = "\u0000\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Config1> parser = PARSER;
                if (parser == null) {
                    synchronized (Config1.class) {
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

    public static Config1 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Config1> PARSER;

    private static final Config1 DEFAULT_INSTANCE = new Config1();

    static {
        GeneratedMessageLite.registerDefaultInstance(Config1.class, DEFAULT_INSTANCE);
    }
}
