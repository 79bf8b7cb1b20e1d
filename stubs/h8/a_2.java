// The shrunk name of Play services' AbstractSafeParcelable.
package h8;

public abstract class a_2 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
