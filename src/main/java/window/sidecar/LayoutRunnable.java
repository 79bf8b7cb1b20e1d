/*
 * One Runnable class serves two callbacks chosen by type. Type 0 casts the fields to a sidecar
 * object and new layout info and passes the info to that object's c.accept. Any other type passes
 * first and second to y1_2.a.
 */
package window.sidecar;

import net.talriria.face.iad.capture.internal.y1_2;

import xo.Intrinsics;

import z4.l_2;

public final class LayoutRunnable implements java.lang.Runnable {

    public final Object first;

    public final Object second;

    public final int type;

    public LayoutRunnable(Object first, Object second, int type) {

        this.type = type;

        this.first = first;

        this.second = second;
    }

    @Override
    public final void run() {

        Object second = this.second;

        Object first = this.first;

        // The casts depend on type, so the creator must pair each type with matching objects or
        // run throws a ClassCastException.
        switch (type) {

            case 0: {

                androidx.window.layout.adapter.sidecar.b_2.b_3 outer = (androidx.window.layout.adapter.sidecar.b_2.b_3) first;

                l_2 newLayoutInfo = (l_2) second;

                Intrinsics.f(outer, "this$0");

                Intrinsics.f(newLayoutInfo, "$newLayoutInfo");

                outer.c.accept(newLayoutInfo);

                break;
            }
            default:
                y1_2.a((y1_2) first, (byte[]) second);

                return;

        }
    }
}
