// Stand-in for a measurement phenotype-flag holder: `b` supplies the flag set, whose numeric flags
// are all off (0).
package com.google.android.gms.internal.measurement;

public final class kb_2 {
    public static final kb_2 b = new kb_2();

    private final nb_2 flags = new nb_2() {
        @Override
        public long J() {
            return 0L;
        }

        @Override
        public long Q() {
            return 0L;
        }

        @Override
        public long X() {
            return 0L;
        }

        @Override
        public long g0() {
            return 0L;
        }
    };

    public nb_2 get() {
        return flags;
    }
}
