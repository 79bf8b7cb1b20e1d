package mq;

/**
 * The source a Resolver reads a declaration's properties from.
 */
public interface FragmentTransactionFactory {
}
