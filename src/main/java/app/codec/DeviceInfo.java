package app.codec;

/**
 * What DeviceInfoEncoder takes; nothing here reads its fields.
 */
public final class DeviceInfo {
}
