/*
 * Builder for Point2 messages that starts from Point2's default instance. Each setter calls
 * copyOnWrite before writing, so the shared default is never changed, and returns this for
 * chaining.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PointBuilder extends GeneratedMessageLite.Builder<Point2, PointBuilder> implements MessageLiteOrBuilder {
    public PointBuilder() {
        super(Point2.getDefaultInstance());
    }

    public final PointBuilder setX(int x) {
        this.copyOnWrite();
        Point2.setX((Point2) this.instance, x);
        return this;
    }

    public final PointBuilder setY(int y) {
        this.copyOnWrite();
        Point2.setY((Point2) this.instance, y);
        return this;
    }
}
