/*
 * Protobuf builder for an image message with image bytes, thumbnail bytes and a name. Every method
 * calls copyOnWrite first, so edits go to the builder's own copy rather than the default instance.
 * Each setter calls getClass on its argument only so that null fails with NullPointerException
 * before anything is written.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.j_2;
import com.google.protobuf.t0_2;

public final class ImageDataBuilder extends GeneratedMessageLite.Builder implements t0_2 {
    public ImageDataBuilder() {
        super(ImageData.getDefaultInstance());
    }

    public final void setImageBytes(j_2 bytes) {
        copyOnWrite();
        // rejects null
        bytes.getClass();
        ImageData.setImageBytes((ImageData) instance, bytes);
    }

    public final void setThumbnailBytes(j_2 bytes) {
        copyOnWrite();
        // rejects null
        bytes.getClass();
        ImageData.setThumbnailBytes((ImageData) instance, bytes);
    }

    public final void setName(String str) {
        copyOnWrite();
        // rejects null
        str.getClass();
        ImageData.setName((ImageData) instance, str);
    }

    public final void clear() {
        copyOnWrite();
        // What gets reset is decided by ImageData.clear; the builder only makes sure it acts on
        // its own copy.
        ImageData.clear((ImageData) instance);
    }
}
