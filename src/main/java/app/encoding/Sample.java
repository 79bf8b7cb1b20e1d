package app.encoding;

/**
 * The annotation type under which a field descriptor keeps its Binding or FieldTag.
 */
public @interface Sample {
}
