/*
 * Protobuf-lite builder for VersionInfo that starts from its shared default instance and adds no
 * setters of its own.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class VersionInfoBuilder extends GeneratedMessageLite.Builder< VersionInfo, VersionInfoBuilder> implements MessageLiteOrBuilder {
    public VersionInfoBuilder() {
        super(VersionInfo.defaultInstance());
    }
}
