// The shrunk name of Play services' internal Objects (equal shrunk to a); hands on to the served one.
package g8;

public final class m_2 {
    private m_2() {
    }

    public static boolean a(Object a, Object b) {
        return com.google.android.gms.common.internal.Objects.equal(a, b);
    }
}
