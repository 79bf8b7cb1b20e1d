package vision.internal;

/**
 * What FeatureEncoder takes; nothing here reads its fields.
 */
public final class Feature {
}
