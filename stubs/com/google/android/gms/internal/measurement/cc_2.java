// Stand-in for a measurement phenotype-flag holder: `b` supplies the flag set, whose flags are unset (no value).
package com.google.android.gms.internal.measurement;

public final class cc_2 {
    public static final cc_2 b = new cc_2();

    private final fc_2 flags = () -> null;

    public fc_2 get() {
        return flags;
    }
}
