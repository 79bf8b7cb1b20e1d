package app.codec;

/**
 * The key under which a RequestCache collects values; nothing here reads its fields.
 */
public final class RequestKey {
}
