// Stands in for the shrunk name `t0_2` of a Sentry Android interface (no class of that name in the
// served library); nothing is called on it.
package io.sentry.android.core;

public interface t0_2 {
}
