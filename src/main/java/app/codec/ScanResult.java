package app.codec;

/**
 * What ScanResultEncoder takes; nothing here reads its fields.
 */
public final class ScanResult {
}
