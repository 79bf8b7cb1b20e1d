package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message holding two strings (fields 1 and 2); clearStrings empties both.
 */
public final class ImageRotation extends GeneratedMessageLite<ImageRotation, DualStringBuilder> implements MessageLiteOrBuilder {
    private String firstString_ = "";

    public static final int FIRST_STRING_FIELD_NUMBER = 1;

    private String secondString_ = "";

    public static final int SECOND_STRING_FIELD_NUMBER = 2;

    public static void setFirstString(ImageRotation message, String value) {
        message.firstString_ = value;
    }

    public static void setSecondString(ImageRotation message, String value) {
        message.secondString_ = value;
    }

    public static void clearStrings(ImageRotation message) {
        message.firstString_ = "";
        message.secondString_ = "";
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageRotation();
            case NEW_BUILDER:
                return new DualStringBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"firstString_", "secondString_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ImageRotation> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageRotation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ImageRotation>(DEFAULT_INSTANCE);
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

    public static ImageRotation defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ImageRotation> PARSER;

    private static final ImageRotation DEFAULT_INSTANCE = new ImageRotation();

    static {
        GeneratedMessageLite.registerDefaultInstance(ImageRotation.class, DEFAULT_INSTANCE);
    }
}
