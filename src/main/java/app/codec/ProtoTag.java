package app.codec;

/**
 * The annotation type under which a field descriptor keeps its ProtoTagValue.
 */
public @interface ProtoTag {
}
