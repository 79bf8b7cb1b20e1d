package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message holding four 64-bit values (fields 1 to 4).
 */
public final class ImageCrop extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private long firstValue_ = 0L;

    public static final int FIRST_VALUE_FIELD_NUMBER = 1;

    private long secondValue_ = 0L;

    public static final int SECOND_VALUE_FIELD_NUMBER = 2;

    private long thirdValue_ = 0L;

    public static final int THIRD_VALUE_FIELD_NUMBER = 3;

    private long fourthValue_ = 0L;

    public static final int FOURTH_VALUE_FIELD_NUMBER = 4;

    public static void setFirstValue(ImageCrop message, long value) {
        message.firstValue_ = value;
    }

    public static void setSecondValue(ImageCrop message, long value) {
        message.secondValue_ = value;
    }

    public static void setThirdValue(ImageCrop message, long value) {
        message.thirdValue_ = value;
    }

    public static void setFourthValue(ImageCrop message, long value) {
        message.fourthValue_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ImageCrop();
            case NEW_BUILDER:
                return new TimestampsMessageBuilder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"firstValue_", "secondValue_", "thirdValue_", "fourthValue_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ImageCrop> parser = PARSER;
                if (parser == null) {
                    synchronized (ImageCrop.class) {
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

    public static ImageCrop getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ImageCrop> PARSER;

    private static final ImageCrop DEFAULT_INSTANCE = new ImageCrop();

    static {
        GeneratedMessageLite.registerDefaultInstance(ImageCrop.class, DEFAULT_INSTANCE);
    }
}
