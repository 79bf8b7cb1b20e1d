/*
 * Holds a payload string. The payload size argument is null-checked but not kept.
 */
package net.talriria.face.iad.capture.internal;

import runtime.NullChecks;

public final class PayloadInfo {
    public final String payload;

    public PayloadInfo(PayloadSize payloadSize, String payload) {
        NullChecks.checkParameter(payloadSize, "payloadSize");
        this.payload = payload;
    }

    public final String getPayload() {
        return this.payload;
    }
}
