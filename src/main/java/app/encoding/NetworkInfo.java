package app.encoding;

/**
 * The network part of a ClientInfo; nothing here reads its fields.
 */
public final class NetworkInfo {
}
