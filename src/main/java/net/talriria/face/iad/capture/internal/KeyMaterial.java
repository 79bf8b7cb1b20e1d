/*
 * Immutable pair of key bytes and algorithm name; the array reference is stored as passed.
 */
package net.talriria.face.iad.capture.internal;

public final class KeyMaterial {
    public final String algorithm;
    public final byte[] bytes;
    
    public KeyMaterial(byte[] bytes, String algorithm) {
        this.bytes = bytes;
        this.algorithm = algorithm;
    }
}
