// Stand-in for a measurement phenotype-flag holder: `b` supplies the flag set, whose flags are all off.
package com.google.android.gms.internal.measurement;

public final class uc_2 {
    public static final uc_2 b = new uc_2();

    private final xc_2 flags = () -> Boolean.FALSE;

    public xc_2 get() {
        return flags;
    }
}
