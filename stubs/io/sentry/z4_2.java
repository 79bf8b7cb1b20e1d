// Adapter under a shrunk name for Sentry's SentryOptions.
package io.sentry;

public class z4_2 extends SentryOptions {
}
