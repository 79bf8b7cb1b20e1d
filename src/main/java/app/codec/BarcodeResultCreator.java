package app.codec;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelReader;

public final class BarcodeResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readObjectHeader = ParcelReader.readObjectHeader(parcel);
        double number = 0.0d;
        int primaryCode = 0;
        int secondaryCode = 0;
        boolean flag = false;
        String primaryText = null;
        String secondaryText = null;
        Point[] points = null;
        CalendarEventRecord calendarEventRecord = null;
        ContactRecord contactRecord = null;
        DriverLicenseRecord driverLicenseRecord = null;
        EmailRecord emailRecord = null;
        PhoneRecord phoneRecord = null;
        SmsRecord smsRecord = null;
        UrlBookmark urlBookmark = null;
        WifiRecord wifiRecord = null;
        GeoPointRecord geoPointRecord = null;
        byte[] bytes = null;

        while (parcel.dataPosition() < readObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    primaryCode = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0003':
                    primaryText = ParcelReader.readString(parcel, readInt);
                    break;
                case '\u0004':
                    secondaryText = ParcelReader.readString(parcel, readInt);
                    break;
                case '\u0005':
                    secondaryCode = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\u0006':
                    points = ParcelReader.readTypedArray(parcel, readInt, Point.CREATOR);
                    break;
                case '\u0007':
                    calendarEventRecord =
                            ParcelReader.readParcelable(
                                    parcel,
                                    readInt,
                                    CalendarEventRecord.CREATOR);
                    break;
                case '\b':
                    contactRecord =
                            ParcelReader.readParcelable(parcel, readInt, ContactRecord.CREATOR);
                    break;
                case '\t':
                    driverLicenseRecord =
                            ParcelReader.readParcelable(parcel, readInt, DriverLicenseRecord.CREATOR);
                    break;
                case '\n':
                    emailRecord =
                            ParcelReader.readParcelable(parcel, readInt, EmailRecord.CREATOR);
                    break;
                case '\u000b':
                    phoneRecord =
                            ParcelReader.readParcelable(parcel, readInt, PhoneRecord.CREATOR);
                    break;
                case '\f':
                    smsRecord =
                            ParcelReader.readParcelable(parcel, readInt, SmsRecord.CREATOR);
                    break;
                case '\r':
                    urlBookmark =
                            ParcelReader.readParcelable(parcel, readInt, UrlBookmark.CREATOR);
                    break;
                case '\u000e':
                    wifiRecord =
                            ParcelReader.readParcelable(parcel, readInt, WifiRecord.CREATOR);
                    break;
                case '\u000f':
                    geoPointRecord =
                            ParcelReader.readParcelable(parcel, readInt, GeoPointRecord.CREATOR);
                    break;
                case '\u0010':
                    bytes = ParcelReader.createByteArray(parcel, readInt);
                    break;
                case '\u0011':
                    flag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\u0012':
                    number = ParcelReader.readDouble(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkObjectEnd(parcel, readObjectHeader);
        return new BarcodeResult(
                primaryCode,
                primaryText,
                secondaryText,
                secondaryCode,
                points,
                calendarEventRecord,
                contactRecord,
                driverLicenseRecord,
                emailRecord,
                phoneRecord,
                smsRecord,
                urlBookmark,
                wifiRecord,
                geoPointRecord,
                bytes,
                flag,
                number);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BarcodeResult[i];
    }
}
