/*
 * Element-free annotation type whose class the encoders pass alongside FieldTagValue objects.
 */
package app.codec;

public @interface FieldTag {}
