/*
 * Protobuf lite builder for ImageMessage that sets or clears its angle and sets its orientation to
 * portrait. Each method calls copyOnWrite before it writes, so a message already built from this
 * builder is left unchanged. setAngle returns nothing, while the other two return the builder for
 * chaining.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class OrientationBuilder extends GeneratedMessageLite.Builder<ImageMessage, OrientationBuilder> implements MessageLiteOrBuilder {
    public OrientationBuilder() {
        super(ImageMessage.getDefaultInstance());
    }

    public final void setAngle(int i) {
        copyOnWrite();
        ImageMessage.setAngle((ImageMessage) this.instance, i);
    }

    public final OrientationBuilder setPortraitOrientation() {
        ImageOrientation orientation = ImageOrientation.PORTRAIT;
        copyOnWrite();
        // The message stores the enum's wire number rather than the enum object.
        ImageMessage.setOrientation((ImageMessage) this.instance, orientation.getNumber());
        return this;
    }

    public final OrientationBuilder clearAngle() {
        copyOnWrite();
        ImageMessage.clearAngle((ImageMessage) this.instance);
        return this;
    }
}
