// Stand-in for a measurement phenotype-flag holder: `b` supplies the flag set, whose flags are all off.
package com.google.android.gms.internal.measurement;

public final class le_2 {
    public static final le_2 b = new le_2();

    private final ke_2 flags = () -> Boolean.FALSE;

    public ke_2 get() {
        return flags;
    }
}
