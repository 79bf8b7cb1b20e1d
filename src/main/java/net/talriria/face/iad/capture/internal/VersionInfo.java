package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VersionInfo extends GeneratedMessageLite< VersionInfo, VersionInfoBuilder> implements MessageLiteOrBuilder {

    private String name_ = "";

    public static final int NAME_FIELD_NUMBER = 1;

    
    private String version_ = "";

    public static final int VERSION_FIELD_NUMBER = 2;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        
        
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                
                return new VersionInfo();
            
            case NEW_BUILDER:
                
                return new VersionInfoBuilder();
            
            case BUILD_MESSAGE_INFO: {
                 final Object[] objects = new Object[]{
                        "name_", "version_"
                };
                
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                
                Object proto = GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                
                return proto;
            }
            case GET_DEFAULT_INSTANCE:
                
                return DEFAULT_INSTANCE;
            
            case GET_PARSER:
                

                Parser<VersionInfo> parser = PARSER;
                if (parser == null) {
                    Class<VersionInfo> protoClass = VersionInfo.class;

                    synchronized (protoClass) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<VersionInfo>(DEFAULT_INSTANCE);
                            
                            PARSER = parser;
                        }

                    }

                }
                
                return parser;
            
            case GET_MEMOIZED_IS_INITIALIZED:
                
                return Byte.valueOf((byte) 1);
            
            case SET_MEMOIZED_IS_INITIALIZED:
                
                return null;
            default:
                
                throw new UnsupportedOperationException();
            
        }

    }

    
    public static VersionInfo defaultInstance() {
        return DEFAULT_INSTANCE;
        
    }

    private static volatile Parser< VersionInfo> PARSER;

    private static final VersionInfo DEFAULT_INSTANCE = new VersionInfo();

    static {
        
        GeneratedMessageLite.registerDefaultInstance(VersionInfo.class, DEFAULT_INSTANCE);
        
    }

}
