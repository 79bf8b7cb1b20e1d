package net.talriria.face.iad.capture.internal;

/**
 * The size class of a payload that PayloadInfo describes. No caller names one yet.
 */
public enum PayloadSize {
}
