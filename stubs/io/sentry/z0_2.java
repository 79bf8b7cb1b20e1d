// Adapter under a shrunk name for Sentry's ITransaction.
package io.sentry;

public interface z0_2 extends ITransaction {
}
