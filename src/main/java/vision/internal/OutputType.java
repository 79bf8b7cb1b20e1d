package vision.internal;

/**
 * A DetectorSettings value; nothing here reads its fields.
 */
public final class OutputType {
}
