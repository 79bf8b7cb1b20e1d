/*
 * Binder interface whose initialize call returns a NativeBarcodeDetectorProxy and may throw
 * RemoteException.
 */
package app.codec;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEngine extends IInterface {
    NativeBarcodeDetectorProxy initialize(q8.b_2 wrapper, IntBoolParcelable intBoolParcelable) throws RemoteException;
}
