// Stand-in for a bundled ML Kit internal marker interface (ML Kit is not served).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface u2_2 {
}
