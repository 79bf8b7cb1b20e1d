// Adapter under a shrunk name for Sentry's ITransactionProfiler: the first commit's code implements the
// profiler by its shrunk member names (b = bindTransaction, a = onTransactionFinish).
package io.sentry;

import java.util.List;

public interface a1_2 {
    boolean isRunning();

    void start();

    void b(z0_2 transaction);

    o2_2 a(z0_2 transaction, List items, z4_2 options);

    void close();
}
