package app.codec;

/**
 * What DeviceRecordEncoder takes; nothing here reads its fields.
 */
public final class DeviceRecord {
}
