/*
 * Groups the transport Options, a Settings2 retry policy and Logging, each copied by reference
 * from a Holder at construction.
 */
package app.encoding;

public final class Settings3 {
    public final Options transport;
    public final Settings2 retryPolicy;
    public final Logging logging;

    public Settings3(Holder holder) {
        this.transport = holder.transport;
        this.retryPolicy = holder.retryPolicy;
        this.logging = holder.logging;
    }
}
