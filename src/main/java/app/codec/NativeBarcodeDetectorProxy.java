/*
 * Client-side Binder proxy for the remote INativeBarcodeDetector interface. detect writes a
 * wrapped object and BarcodeDetectorOptions into one request, sends it, and reads back an array
 * built with BarcodeResult.CREATOR.
 */
package app.codec;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeBarcodeDetectorProxy extends BinderProxy {
    public NativeBarcodeDetectorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }

    public final BarcodeResult[] detect(ObjectWrapper objectWrapper, BarcodeDetectorOptions barcodeDetectorOptions) throws RemoteException {
        Parcel objectLinkToDeath = obtainParcel();
        int value = DefaultsHolder.DEFAULT_VALUE;
        // ObjectWrapper is itself a binder, so it is written directly as a strong binder.
        objectLinkToDeath.writeStrongBinder(objectWrapper);
        objectLinkToDeath.writeInt(1);
        barcodeDetectorOptions.writeToParcel(objectLinkToDeath, 0);
        Parcel transactAndRead = transactAndRead(objectLinkToDeath, 1);
        // The array is read from the reply before the reply is recycled; a negative length in the
        // reply gives null.
        BarcodeResult[] barcodeResultArr = transactAndRead.createTypedArray(BarcodeResult.CREATOR);
        transactAndRead.recycle();
        return barcodeResultArr;
    }
}
