package vision.internal;

/**
 * What a detector's options are.
 */
public interface OptionsContract {
}
