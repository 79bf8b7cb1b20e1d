/*
 * Holds the values of one barcode the remote detector found, each set once by the constructor in
 * the order of its parameters. CREATOR hands parcel reading to BarcodeResultCreator, which calls
 * the constructor.
 */
package app.codec;

import android.graphics.Point;
import android.os.Parcelable;

/**
 * One barcode that the remote detector found, as BarcodeResultCreator reads it: fields 2 to 18.
 */
public final class BarcodeResult {
    /**
     * Every read of a BarcodeResult from a parcel goes through this creator.
     */
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new BarcodeResultCreator();

    public final int primaryCode;
    public final String primaryText;
    public final String secondaryText;
    public final int secondaryCode;
    /**
     * The array is stored as passed in, so the caller and this object share it.
     */
    public final Point[] points;
    public final CalendarEventRecord calendarEvent;
    public final ContactRecord contact;
    public final DriverLicenseRecord driverLicense;
    public final EmailRecord email;
    public final PhoneRecord phone;
    public final SmsRecord sms;
    public final UrlBookmark urlBookmark;
    public final WifiRecord wifi;
    public final GeoPointRecord geoPoint;
    /**
     * Like points, the byte array is kept as given, without a copy.
     */
    public final byte[] bytes;
    public final boolean flag;
    public final double number;

    /**
     * Assigns each argument to its field of the same name, with no checks, so any reference
     * argument may be null.
     */
    public BarcodeResult(int primaryCode, String primaryText, String secondaryText, int secondaryCode, Point[] points,
            CalendarEventRecord calendarEvent, ContactRecord contact, DriverLicenseRecord driverLicense, EmailRecord email,
            PhoneRecord phone, SmsRecord sms, UrlBookmark urlBookmark, WifiRecord wifi, GeoPointRecord geoPoint, byte[] bytes,
            boolean flag, double number) {
        this.primaryCode = primaryCode;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.secondaryCode = secondaryCode;
        this.points = points;
        this.calendarEvent = calendarEvent;
        this.contact = contact;
        this.driverLicense = driverLicense;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.urlBookmark = urlBookmark;
        this.wifi = wifi;
        this.geoPoint = geoPoint;
        this.bytes = bytes;
        this.flag = flag;
        this.number = number;
    }
}
