// Stands in for the shrunk name `t_2` of a Sentry Android callback type (io.sentry.android.core);
// the served Sentry library has no class under this name. a(hint, flag) is the one call made on it.
package io.sentry.android.core;

public interface t_2 {
    void a(Object hint, boolean flag);
}
