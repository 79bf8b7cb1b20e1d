package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class Point2 extends GeneratedMessageLite<Point2, PointBuilder> implements MessageLiteOrBuilder {
    private static final Point2 DEFAULT_INSTANCE;
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    private static volatile Parser<Point2> PARSER;
    private int x_;
    private int y_;

    static {
        Point2 defaultInstance = new Point2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Point2.class, defaultInstance);
    }

    public static void setX(Point2 point, int x) {
        point.x_ = x;
    }

    public static void setY(Point2 point, int y) {
        point.y_ = y;
    }

    public static PointBuilder newBuilder() {
        return (PointBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Point2();
            case NEW_BUILDER:
                return new PointBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", new Object[]{"x_", "y_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Point2> parser = PARSER;
                if (parser == null) {
                    synchronized (Point2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getX() {
        return this.x_;
    }

    public final int getY() {
        return this.y_;
    }
}
