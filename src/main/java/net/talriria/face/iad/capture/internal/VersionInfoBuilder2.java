/*
 * Protobuf lite builder for VersionInfo2, the name and version message; it adds no setters and
 * starts from the default instance.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VersionInfoBuilder2 extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    public VersionInfoBuilder2() {
        super(VersionInfo2.getDefaultInstance());
    }
}
