// Stand-in for a measurement phenotype-flag holder: `b` supplies the flag set, whose flags are all off.
package com.google.android.gms.internal.measurement;

public final class sd_2 {
    public static final sd_2 b = new sd_2();

    private final rd_2 flags = () -> Boolean.FALSE;

    public rd_2 get() {
        return flags;
    }
}
