/*
 * Kotlin zero-argument lambda that turns DER X.509 public key bytes into a PublicKey using the
 * algorithm named by its RsaKeyConfig, which wraps it in a Lazy so parsing happens on first
 * access. It reads config.keyAlgorithm only when invoked, so invocation must come after the
 * config's constructor has assigned that field.
 */
package net.talriria.face.iad.capture.internal;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PublicKeyCreator extends Lambda implements Function0 {
    public final byte[] keyBytes;
    public final RsaKeyConfig config;

    public PublicKeyCreator(byte[] keyBytes, RsaKeyConfig config) {
        super(0);
        this.keyBytes = keyBytes;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(this.keyBytes);
            return KeyFactory.getInstance(this.config.keyAlgorithm).generatePublic(spec);
        } catch (Throwable thrown) {
            // Bad key bytes or an unknown algorithm surface here as the original checked
            // exception, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
