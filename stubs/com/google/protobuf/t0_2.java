// Adapter under a shrunk name for protobuf-javalite's MessageLiteOrBuilder, which message builders
// implement.
package com.google.protobuf;

public interface t0_2 extends MessageLiteOrBuilder {
}
