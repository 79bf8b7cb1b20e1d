/*
 * Parcelable that pairs an array of PointF with an int type and is written field by field through
 * ParcelWriter.
 */
package vision.internal;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public final class PointsParcel extends safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<PointsParcel> CREATOR = new PointsParcelCreator();
    public final int type;
    public final PointF[] points;

    public PointsParcel(PointF[] points, int type) {
        super();
        this.points = points;
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel out, int flag) {
        // Only ids 2 (points) and 3 (type) are written, both between beginHeader and finishHeader;
        // id 1 is not used here.
        int startPos = parcelutils.ParcelWriter.beginHeader(out, 20293);
        parcelutils.ParcelWriter.writeTypedArray(out, 2, points, flag);
        parcelutils.ParcelWriter.writeInt(out, 3, type);
        parcelutils.ParcelWriter.finishHeader(out, startPos);
    }
}
