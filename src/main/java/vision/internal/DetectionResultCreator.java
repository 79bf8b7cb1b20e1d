/*
 * Rebuilds a DetectionResultParcel from a SafeParcelable-format Parcel. createFromParcel finds
 * where the object ends, then reads field headers up to that point, putting each known field into
 * its own local by field id. At the end it passes all the locals to the constructor. A field that
 * never appears keeps its starting zero or null, so a partial object still builds.
 */
package vision.internal;

/**
 * Reads a DetectionResultParcel back, fields 1 to 15 as its writeToParcel writes them.
 */
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DetectionResultCreator implements Parcelable.Creator<DetectionResultParcel> {
    @Override
    public DetectionResultParcel createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position just past this object's data, and the
        // loop reads headers until it gets there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int width = 0;
        int height = 0;
        float left = 0f;
        float top = 0f;
        float right = 0f;
        float bottom = 0f;
        float confidence = 0f;
        float angle = 0f;
        Label[] labels = null;
        float centerX = 0f;
        float centerY = 0f;
        float zOffset = 0f;
        PointsParcel[] points = null;
        float threshold = 0f;
        float scale = 0f;
        // If a field id comes twice, it is read twice and the later value wins, because each case
        // only assigns.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The header holds the field's id and size, and the readers and skipUnknownField use
            // that size to move past the field.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    left = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    top = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    right = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    bottom = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    confidence = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    angle = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 9:
                    labels = SafeParcelReader.createTypedArray(parcel, header, Label.CREATOR);
                    break;
                case 10:
                    centerX = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 11:
                    centerY = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 12:
                    zOffset = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 13:
                    points = SafeParcelReader.createTypedArray(parcel, header, PointsParcel.CREATOR);
                    break;
                case 14:
                    threshold = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 15:
                    scale = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Ids outside 1 to 15 are jumped over by their size, so a writer that adds
                    // fields can still be read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd checks that the reads stopped exactly at the end found by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // threshold (field 14) is the ninth argument, between angle and labels, so the argument
        // order is not the field order; the other arguments follow ids 1 to 13 and then 15.
        return new DetectionResultParcel(width, height, left, top, right, bottom, confidence, angle, threshold, labels, centerX, centerY, zOffset, points, scale);
    }

    @Override
    public DetectionResultParcel[] newArray(int size) {
        return new DetectionResultParcel[size];
    }
}
