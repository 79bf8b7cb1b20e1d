/*
 * Binder-style interface whose one call returns a RemoteHandle and may throw RemoteException.
 */
package app.codec;

import android.os.IInterface;
import android.os.RemoteException;

public interface RequestService extends IInterface {
    RemoteHandle createHandle(q8.b_2 wrapper, HandleOptions options) throws RemoteException;
}
