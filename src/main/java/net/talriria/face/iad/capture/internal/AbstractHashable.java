/*
 * Base type that makes every subclass supply its own hashCode.
 */
package net.talriria.face.iad.capture.internal;

public abstract class AbstractHashable {
    @Override
    public abstract int hashCode();
}
