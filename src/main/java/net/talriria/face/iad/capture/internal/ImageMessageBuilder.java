/*
 * Protocol-buffers lite builder for ImageMessage: each setter copies the pending instance when
 * needed and writes one field into it through ImageMessage's static setters.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ImageMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    public ImageMessageBuilder() {
        super(ImageMessage.getDefaultInstance());
    }

    /**
     * Unlike most setters here, setSource and setInfo return nothing, so they cannot be chained.
     */
    public void setSource(String str) {
        // copyOnWrite runs before every mutation so messages already built from this builder keep
        // their values.
        copyOnWrite();
        ImageMessage.setSource((ImageMessage) this.instance, str);
    }

    /**
     * Accepts milliseconds as an int, so the caller must keep the value within int range.
     */
    public ImageMessageBuilder setTimestampMs(int i) {
        copyOnWrite();
        ImageMessage.setTimestampMs((ImageMessage) this.instance, i);
        return this;
    }

    public ImageMessageBuilder setFormat(ImageFormat imageFormat) {
        copyOnWrite();
        ImageMessage.setFormat((ImageMessage) this.instance, imageFormat);
        return this;
    }

    public ImageMessageBuilder setQuality(int i) {
        copyOnWrite();
        ImageMessage.setQuality((ImageMessage) this.instance, i);
        return this;
    }

    public ImageMessageBuilder setSize(ImageSize imageSize) {
        copyOnWrite();
        ImageMessage.setSize((ImageMessage) this.instance, imageSize);
        return this;
    }

    /**
     * Builds the given OrientationBuilder at call time and stores the resulting Orientation.
     */
    public void setInfo(OrientationBuilder orientationBuilder) {
        copyOnWrite();
        ImageMessage.setInfo((ImageMessage) this.instance, (Orientation) orientationBuilder.build());
    }

    public ImageMessageBuilder setRotation(ImageRotation imageRotation) {
        copyOnWrite();
        ImageMessage.setRotation((ImageMessage) this.instance, imageRotation);
        return this;
    }

    public ImageMessageBuilder setCrop(ImageCrop imageCrop) {
        copyOnWrite();
        ImageMessage.setCrop((ImageMessage) this.instance, imageCrop);
        return this;
    }
}
