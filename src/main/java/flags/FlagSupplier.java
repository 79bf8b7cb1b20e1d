package flags;

/**
 * Supplies the current value of one flag.
 */
public interface FlagSupplier {
    Object get();
}
