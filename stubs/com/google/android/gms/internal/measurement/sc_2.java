// Stand-in for a measurement phenotype-flag set (play-services-measurement internals are not served).
package com.google.android.gms.internal.measurement;

public interface sc_2 {
    Object q();
}
