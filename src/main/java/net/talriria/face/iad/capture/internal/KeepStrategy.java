package net.talriria.face.iad.capture.internal;

/**
 * How much history a TimestampBuffer keeps: NoLessThenPeriod keeps at least its window,
 * NoMoreThenPeriod at most its window.
 */
public enum KeepStrategy {
    NoLessThenPeriod,
    NoMoreThenPeriod
}
