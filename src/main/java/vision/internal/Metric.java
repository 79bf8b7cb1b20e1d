package vision.internal;

/**
 * What MetricEncoder takes; nothing here reads its fields.
 */
public final class Metric {
}
