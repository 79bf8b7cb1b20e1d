/*
 * Supplies a Bundle through the j4.c_2.b_2 interface. Kind 0 builds it with j_2.f from an activity
 * target. Any other kind returns Y() from a d0_2 fragment target.
 */
package app.ui;

import android.os.Bundle;

import app.ui.j_2;

public final class BundleSupplier implements j4.c_2.b_2 {
    public final int kind;
    public final Object target;

    public BundleSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // j4.c_2.b_2
    public final Bundle a() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return j_2.f((j_2) obj);
            default:
                return ((androidx.fragment.app.d0_2) obj).Y();
        }
    }
}
