// Stands in for kotlinx-coroutines' internal ChannelResult.Closed: the result of a closed channel
// and the cause it was closed with (null when closed normally).
package channel;

public final class ClosedResult {
    public final Throwable cause;

    public ClosedResult(Throwable cause) {
        this.cause = cause;
    }
}
