/*
 * Single-use context that forwards exactly one string or boolean to its ObjectEncoderContext under
 * the current field descriptor and inlined flag; a second value throws xc.b_2.
 */
package app.codec;

import java.io.IOException;

public final class ValueEncoderContext implements xc.g_2 {
    /**
     * Public and read at call time, like inlined, so a caller must set both before e or f.
     */
    public xc.c_2 fieldDescriptor;
    public boolean inlined = false;
    public final ObjectEncoderContext objectEncoderContext;
    public boolean valueEncoded = false;

    public ValueEncoderContext(ObjectEncoderContext objectEncoderContext) {
        this.objectEncoderContext = objectEncoderContext;
    }

    @Override // xc.g_2
    public final xc.g_2 e(String str) throws IOException {
        if (!this.valueEncoded) {
            // Set before forwarding, so the context stays spent even if the forward throws.
            this.valueEncoded = true;
            this.objectEncoderContext.encodeValue(this.fieldDescriptor, str, this.inlined);
            return this;
        }
        throw new xc.b_2("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override // xc.g_2
    public final xc.g_2 f(boolean value) throws IOException {
        if (!this.valueEncoded) {
            this.valueEncoded = true;
            // Booleans are sent as ints: true becomes 1, false 0.
            this.objectEncoderContext.encodeInt(this.fieldDescriptor, value ? 1 : 0, this.inlined);
            return this;
        }
        throw new xc.b_2("Cannot encode a second value in the ValueEncoderContext");
    }
}
