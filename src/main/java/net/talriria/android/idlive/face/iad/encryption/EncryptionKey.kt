/*
 * Holds a process-wide, mutable key id and DER public key, both nullable, and packs them into
 * KeyMaterial.
 */
package net.talriria.android.idlive.face.iad.encryption

import net.talriria.face.iad.capture.internal.KeyMaterial

public object EncryptionKey {

    public var keyId: String? = null
    public var derPublicKey: ByteArray? = null

    internal fun toEncryptionOptions(): KeyMaterial {
        return KeyMaterial(derPublicKey, keyId)
    }
}
