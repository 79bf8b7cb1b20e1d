// Stand-in for a measurement phenotype-flag holder: `b` supplies the flag set, whose flags are all off.
package com.google.android.gms.internal.measurement;

public final class tc_2 {
    public static final tc_2 b = new tc_2();

    private final sc_2 flags = () -> Boolean.FALSE;

    public sc_2 get() {
        return flags;
    }
}
