package app.encoding;

/**
 * Base class of app.base.PlaceholderBase, its only subclass; nothing calls a member of its own.
 */
public abstract class EncodingBase {
}
