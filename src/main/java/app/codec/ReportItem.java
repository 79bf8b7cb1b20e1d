package app.codec;

/**
 * What ReportItemEncoder takes; nothing here reads its fields.
 */
public final class ReportItem {
}
