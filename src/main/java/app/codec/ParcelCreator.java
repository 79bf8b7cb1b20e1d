/*
 * Rebuilds a ParcelableSettings from a parcel. It reads field headers until the end offset given
 * by validateObjectHeader, maps ids 1 to 6 to ints, 7 to a boolean and 8 to a string, and skips
 * every other id. It then checks that reading stopped exactly at the end. Fields that are absent
 * keep 0, false or null.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    String text = null;
    int first = 0;
    int second = 0;
    int third = 0;
    int fourth = 0;
    int fifth = 0;
    int sixth = 0;
    boolean flag = false;

    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();

      // The low 16 bits of the header hold the field id.
      switch ((char) header) {
        case 1:
          first = ParcelReader.readInt(parcel, header);
          break;
        case 2:
          second = ParcelReader.readInt(parcel, header);
          break;
        case 3:
          third = ParcelReader.readInt(parcel, header);
          break;
        case 4:
          fourth = ParcelReader.readInt(parcel, header);
          break;
        case 5:
          fifth = ParcelReader.readInt(parcel, header);
          break;
        case 6:
          sixth = ParcelReader.readInt(parcel, header);
          break;
        case 7:
          flag = ParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          text = ParcelReader.createString(parcel, header);
          break;
        // Unknown ids are skipped past rather than rejected, so extra fields do not stop parsing.
        default:
          ParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }

    // Fails if reading ran past the end offset instead of landing on it.
    ParcelReader.ensureAtEnd(parcel, end);
    return new ParcelableSettings(first, second, third, fourth, fifth, sixth, flag, text);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an array of the requested size with every slot null.
    return new ParcelableSettings[size];
  }

}
