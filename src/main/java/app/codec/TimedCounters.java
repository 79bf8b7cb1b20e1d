/*
 * Immutable holder of one long time and four int counts, each final and set once by the
 * constructor in parameter order.
 */
package app.codec;

/**
 * What TimedCountersCreator reads: a time and four counts.
 */
public final class TimedCounters {
    public final long time;
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;

    public TimedCounters(long time, int first, int second, int third, int fourth) {
        this.time = time;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
