package vision.internal;

/**
 * What OptionsEncoder takes; nothing here reads its fields.
 */
public final class Options {
}
