package parcels;

/**
 * A SafeParcelable: Play services' AbstractSafeParcelable.
 */
public abstract class ParcelableBase extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
