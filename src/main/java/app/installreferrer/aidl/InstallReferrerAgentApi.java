/*
 * Client-side Binder contract for asking a remote install-referrer agent service for referrer
 * data. Callers wrap the service IBinder in InstallReferrerAgentProxy and call
 * requestInstallReferrer with a request Bundle and a SetupFinishedListener. The listener is sent
 * as a binder, and the reply only carries a possible exception, so the result arrives later
 * through that listener.
 */
package app.installreferrer.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import referrerclient.InstallReferrerClient.ReferrerConnection.SetupFinishedListener;

public interface InstallReferrerAgentApi extends IInterface {
    abstract class InstallReferrerAgentStub extends Binder implements InstallReferrerAgentApi {
        public static final int transactionCode = 0;

        /**
         * Marshals each call into Parcels and sends them over the wrapped remote binder.
         */
        public static final class InstallReferrerAgentProxy implements InstallReferrerAgentApi {
            public final IBinder remote;

            public InstallReferrerAgentProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void requestInstallReferrer(Bundle bundle, SetupFinishedListener setupFinishedListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.sec.android.app.samsungapps.lib.IInstallReferrerAgentAPI");
                    // Writes 1 as a non-null marker ahead of the bundle, the same flag-then-Bundle
                    // layout that InstallReferrerResultCallbackStub reads. The order of int,
                    // bundle and listener must match what the service unparcels.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    data.writeStrongBinder(setupFinishedListener);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int i = InstallReferrerAgentStub.transactionCode;
                    }
                    // Rethrows any exception the service wrote into the reply, and the finally
                    // block still recycles both parcels.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void requestInstallReferrer(Bundle bundle, SetupFinishedListener setupFinishedListener) throws RemoteException;
}
