/*
 * Gathers fixed crypto settings around one DER-encoded public key: a strong SecureRandom, OAEP
 * parameters, names taken from StringTable2, three fixed sizes and a label. The key itself is
 * parsed by PublicKeyCreator on first read of publicKey.
 */
package net.talriria.face.iad.capture.internal;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RsaKeyConfig {
    
    public final SecureRandom secureRandom;
    public final OAEPParameterSpec oaepSpec;
    public final String keyAlgorithm;
    public final String cipherTransform;
    public final int keySizeBits;
    public final int ivBits;
    public final int tagBits;
    public final Lazy publicKey;
    public final String label;

    public RsaKeyConfig(byte[] derPublicKey) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(derPublicKey, "derPublicKey");
        // The lambda receives this before keyAlgorithm is assigned below, so publicKey must not be
        // read until construction finishes.
        this.publicKey = LazyKt.lazy(new PublicKeyCreator(derPublicKey, this));
        // getInstanceStrong throws NoSuchAlgorithmException when no strong source exists, which is
        // why the constructor declares it.
        SecureRandom strongRandom = SecureRandom.getInstanceStrong();
        Intrinsics.checkNotNull(strongRandom);
        this.secureRandom = strongRandom;
        
        // Table entry 4 names the digest for both OAEP and MGF1, entry 5 the mask function; the
        // default PSource gives an empty encoding label.
        this.oaepSpec = (new OAEPParameterSpec(
                StringTable2.getString(4), 
                StringTable2.getString(5),
                new MGF1ParameterSpec(
                        StringTable2.getString(4)
                ),
                PSource.PSpecified.DEFAULT));
        
        this.keyAlgorithm = StringTable2.getString(0);
        this.cipherTransform = StringTable2.getString(1);
        this.keySizeBits = 256;
        this.ivBits = 96;
        this.tagBits = 128;
        
        this.label = StringTable2.getString(2);
    }

}
