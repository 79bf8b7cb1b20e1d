package app.encoding;

/**
 * What Encoder5 takes; nothing here reads its fields.
 */
public final class Report {
}
