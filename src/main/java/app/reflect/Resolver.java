/*
 * One-method interface producing a Descriptor from a FragmentTransactionFactory argument.
 */
package app.reflect;

import mq.FragmentTransactionFactory;

public interface Resolver {
    Descriptor resolve(FragmentTransactionFactory propertiesResolver);
}
