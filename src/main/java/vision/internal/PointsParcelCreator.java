/*
 * Rebuilds a PointsParcel the same way DetectionResultCreator reads its object: it walks the field
 * headers up to the object's end, keeps the ids it knows and skips the rest.
 */
package vision.internal;

/**
 * Reads a PointsParcel back: points (field 2) and type (field 3).
 */
import android.os.Parcel;
import android.os.Parcelable;
import android.graphics.PointF;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PointsParcelCreator implements Parcelable.Creator<PointsParcel> {
    @Override
    public PointsParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These start as null and 0 and keep those values if field 2 or field 3 is absent.
        PointF[] points = null;
        int type = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    points = SafeParcelReader.createTypedArray(parcel, header, PointF.CREATOR);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                // There is no case for id 1; a field with that id is skipped like any unknown one.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PointsParcel(points, type);
    }

    @Override
    public PointsParcel[] newArray(int size) {
        return new PointsParcel[size];
    }
}
