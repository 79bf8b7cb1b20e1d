package vision.internal;

/**
 * What ConfigEncoder takes; nothing here reads its fields.
 */
public final class Config {
}
