package app.encoding;

/**
 * The device part of a ClientInfo; nothing here reads its fields.
 */
public final class DeviceInfo {
}
