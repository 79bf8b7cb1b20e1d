package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VersionInfo2 extends GeneratedMessageLite implements MessageLiteOrBuilder {

    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VERSION_FIELD_NUMBER = 2;

    private static final VersionInfo2 DEFAULT_INSTANCE;
    private String name_ = "";
    private String version_ = "";
    static {
        VersionInfo2 defaultInstance = new VersionInfo2();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(VersionInfo2.class, defaultInstance);
    }

    public static VersionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<VersionInfo2> PARSER;


    @Override
    public final Object dynamicMethod(MethodToInvoke arg, Object arg0, Object arg1) {
        switch (arg) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionInfo2();
            case NEW_BUILDER:
                return new VersionInfoBuilder2();
            case BUILD_MESSAGE_INFO:
                Object[] fields = {"name_", "version_"};
                return newMessageInfo(VersionInfo2.DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208",
                                        fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VersionInfo2> parser = PARSER;
                if(parser == null) {
                    synchronized(VersionInfo2.class) {
                        parser = PARSER;
                        if(parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                    return parser;
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }

        throw new UnsupportedOperationException();
    }
}
