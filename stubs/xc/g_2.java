// The shrunk name of firebase-encoders' ValueEncoderContext: the two adds its implementers give, add(String) as e and
// add(boolean) as f.
package xc;

import java.io.IOException;

public interface g_2 {
    g_2 e(String value) throws IOException;

    g_2 f(boolean value) throws IOException;
}
