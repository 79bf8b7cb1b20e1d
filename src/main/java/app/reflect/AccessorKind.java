/*
 * Four accessor kinds as constants; their ordinals run 0 to 3 in listed order.
 */
package app.reflect;

public enum AccessorKind {
    FUNCTION,
    PROPERTY,
    PROPERTY_GETTER,
    PROPERTY_SETTER
}
