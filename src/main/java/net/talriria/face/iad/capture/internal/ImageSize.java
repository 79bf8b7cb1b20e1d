package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message holding one string (field 1).
 */
public final class ImageSize extends GeneratedMessageLite<ImageSize, SingleFieldBuilder> implements MessageLiteOrBuilder {
    private String field_ = "";

    public static final int FIELD_FIELD_NUMBER = 1;

    public static void setField(ImageSize message, String value) {
        message.field_ = value;
    }

    public static void clearField(ImageSize message) {
        message.field_ = "";
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageSize();
            case NEW_BUILDER:
                return new SingleFieldBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"field_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ImageSize> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageSize.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ImageSize>(DEFAULT_INSTANCE);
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

    public static ImageSize defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ImageSize> PARSER;

    private static final ImageSize DEFAULT_INSTANCE = new ImageSize();

    static {
        GeneratedMessageLite.registerDefaultInstance(ImageSize.class, DEFAULT_INSTANCE);
    }
}
