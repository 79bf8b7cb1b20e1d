// Stand-in for a measurement phenotype-flag set (play-services-measurement internals are not served): n gives a
// byte-array flag.
package com.google.android.gms.internal.measurement;

public interface fc_2 {
    Object n();
}
