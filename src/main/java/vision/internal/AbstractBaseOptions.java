/*
 * Abstract BaseOptions subtype implementing OptionsContract, with a DEFAULT_FLAGS constant set to
 * 0.
 */
package vision.internal;

public abstract class AbstractBaseOptions extends BaseOptions implements OptionsContract {
    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }
}
