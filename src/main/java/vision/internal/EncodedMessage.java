package vision.internal;

/**
 * The annotation type under which a field descriptor keeps its ProtobufAnnotation.
 */
public @interface EncodedMessage {
}
