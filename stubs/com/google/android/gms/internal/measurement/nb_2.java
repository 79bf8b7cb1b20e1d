// Stand-in for a measurement phenotype-flag set with numeric flags (play-services-measurement
// internals are not served).
package com.google.android.gms.internal.measurement;

public interface nb_2 {
    long J();

    long Q();

    long X();

    long g0();
}
