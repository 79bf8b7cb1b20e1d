/*
 * Implemented by anything that can report a timestamp as a long.
 */
package net.talriria.face.iad.capture.internal;

public interface Timestamped {
    long getTimestamp();
}
