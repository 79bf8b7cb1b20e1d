/*
 * Client-side Binder proxy for the remote INativeBarcodeDetectorCreator interface. initialize
 * writes the caller's binder and an IntBoolParcelable into one request and sends it through
 * transactAndRead. It then turns the binder in the reply into a NativeBarcodeDetectorProxy, using
 * a same-process implementation when one is found.
 */
package app.codec;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeBarcodeDetectorCreatorProxy extends BinderProxy implements RemoteEngine {
    public NativeBarcodeDetectorCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
    }

    @Override
    public final NativeBarcodeDetectorProxy initialize(q8.b_2 obj, IntBoolParcelable job) throws RemoteException {
        Parcel objectLinkToDeath = obtainParcel();
        int value = DefaultsHolder.DEFAULT_VALUE;
        objectLinkToDeath.writeStrongBinder(obj.asBinder());
        // Following the usual AIDL layout, the 1 marks that a non-null parcelable comes next, so
        // the remote side reads job right after it.
        objectLinkToDeath.writeInt(1);
        job.writeToParcel(objectLinkToDeath, 0);
        Parcel transactAndRead = transactAndRead(objectLinkToDeath, 1);
        IBinder readStrongBinder = transactAndRead.readStrongBinder();
        NativeBarcodeDetectorProxy barcodeDetectorProxy;
        // A null binder in the reply gives a null result instead of a proxy, so callers must check
        // for null.
        if (readStrongBinder == null) {
            barcodeDetectorProxy = null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process;
            // otherwise a new proxy wraps the remote binder.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof NativeBarcodeDetectorProxy) {
                barcodeDetectorProxy = (NativeBarcodeDetectorProxy) queryLocalInterface;
            } else {
                barcodeDetectorProxy = new NativeBarcodeDetectorProxy(readStrongBinder);
            }
        }
        transactAndRead.recycle();
        return barcodeDetectorProxy;
    }
}
