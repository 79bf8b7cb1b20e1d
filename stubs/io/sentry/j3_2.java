// Adapter under a shrunk name for Sentry's io.sentry.Sentry (its nested OptionsConfiguration is
// j3_2.a_2). a() is a no-argument static read whose result the one caller drops: the current scopes.
package io.sentry;

public final class j3_2 {
    private j3_2() {
    }

    public static IScopes a() {
        return Sentry.getCurrentScopes();
    }
}
