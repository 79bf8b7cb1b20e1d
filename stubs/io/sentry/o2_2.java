// Adapter under a shrunk name for Sentry's ProfilingTraceData, which is final: it holds one.
package io.sentry;

public final class o2_2 {
    public final ProfilingTraceData data;

    public o2_2(ProfilingTraceData data) {
        this.data = data;
    }
}
