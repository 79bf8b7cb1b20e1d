// Adapter under a shrunk name for Sentry's io.sentry.SentryIntegrationPackageStorage: b() is
// getInstance(), and its collection `a` adds to and lists the integration names it stores.
package io.sentry;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class r4_2 {
    private static final r4_2 INSTANCE = new r4_2();

    public final Collection<String> a = new AbstractCollection<String>() {
        @Override
        public boolean add(String name) {
            SentryIntegrationPackageStorage.getInstance().addIntegration(name);
            return true;
        }

        @Override
        public Iterator<String> iterator() {
            return SentryIntegrationPackageStorage.getInstance().getIntegrations().iterator();
        }

        @Override
        public int size() {
            return SentryIntegrationPackageStorage.getInstance().getIntegrations().size();
        }
    };

    private r4_2() {
    }

    public static r4_2 b() {
        return INSTANCE;
    }
}
