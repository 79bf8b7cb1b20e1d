/*
 * Parcelable detection result holding a size, box edges, confidence, angle, labels, a center, a z
 * offset, point sets, a threshold and a scale. writeToParcel writes each field with its own id
 * through ParcelWriter. The fields are final and set only in the constructor.
 */
package vision.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetectionResultParcel extends safeparcel.AbstractSafeParcelable {

   public static final Parcelable.Creator<DetectionResultParcel> CREATOR = new DetectionResultCreator();

   public final int width;
   public final int height;
   public final float left;
   public final float top;
   public final float right;
   public final float bottom;
   public final float confidence;
   public final float angle;
   public final Label[] labels;
   public final float centerX;
   public final float centerY;
   public final float zOffset;
   public final PointsParcel[] points;
   public final float threshold;
   public final float scale;

   /**
    * The parameter order differs from the parcel ids: threshold is the ninth argument but is
    * written with id 14, and labels is the tenth but uses id 9.
    */
   public DetectionResultParcel(int width, int height, float left, float top, float right, float bottom, float confidence, float angle, float threshold, Label[] labels, float centerX, float centerY, float zOffset, PointsParcel[] points, float scale) {
      super();
      this.width = width;
      this.height = height;
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
      this.confidence = confidence;
      this.angle = angle;
      this.threshold = threshold;
      this.labels = labels;
      this.centerX = centerX;
      this.centerY = centerY;
      this.zOffset = zOffset;
      this.points = points;
      this.scale = scale;
   }

   @Override
   public final void writeToParcel(Parcel out, int flag) {
      // beginHeader returns the position that finishHeader needs in order to close the object, so
      // every write must sit between those two calls.
      int startPos = parcelutils.ParcelWriter.beginHeader(out, 20293);
      // Ids 1 to 15 are each used once. Values are matched by id when read, so renumbering any of
      // them breaks parcels read through CREATOR.
      parcelutils.ParcelWriter.writeInt(out, 1, this.width);
      parcelutils.ParcelWriter.writeInt(out, 2, this.height);
      parcelutils.ParcelWriter.writeFloat(out, 3, this.left);
      parcelutils.ParcelWriter.writeFloat(out, 4, this.top);
      parcelutils.ParcelWriter.writeFloat(out, 5, this.right);
      parcelutils.ParcelWriter.writeFloat(out, 6, this.bottom);
      parcelutils.ParcelWriter.writeFloat(out, 7, this.confidence);
      parcelutils.ParcelWriter.writeFloat(out, 8, this.angle);
      // The labels and points arrays go through writeTypedArray, with the caller's flag passed on.
      parcelutils.ParcelWriter.writeTypedArray(out, 9, this.labels, flag);
      parcelutils.ParcelWriter.writeFloat(out, 10, this.centerX);
      parcelutils.ParcelWriter.writeFloat(out, 11, this.centerY);
      parcelutils.ParcelWriter.writeFloat(out, 12, this.zOffset);
      parcelutils.ParcelWriter.writeTypedArray(out, 13, this.points, flag);
      parcelutils.ParcelWriter.writeFloat(out, 14, this.threshold);
      parcelutils.ParcelWriter.writeFloat(out, 15, this.scale);
      parcelutils.ParcelWriter.finishHeader(out, startPos);
   }

}
