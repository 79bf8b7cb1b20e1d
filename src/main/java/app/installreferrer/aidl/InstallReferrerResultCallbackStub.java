/*
 * Receives the install-referrer result that the remote agent sends back over Binder. The
 * constructor registers the descriptor with attachInterface. onTransact decodes transaction 1 into
 * InstallReferrerDetails, stores them on the listener's ReferrerConnection and notifies that
 * connection's state listener with code 0. Instances must be SetupFinishedListener subclasses,
 * because onTransact casts this.
 */
package app.installreferrer.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import referrerclient.InstallReferrerClient.ReferrerConnection;
import referrerclient.InstallReferrerClient.ReferrerConnection.SetupFinishedListener;
import referrerclient.InstallReferrerDetails;

public abstract class InstallReferrerResultCallbackStub extends Binder implements IInterface {
    public InstallReferrerResultCallbackStub() {
        attachInterface(this, "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentResultCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            parcel.enforceInterface("com.sec.android.app.samsungapps.lib.IInstallReferrerAgentResultCallback");
            SetupFinishedListener setupFinishedListener = (SetupFinishedListener) this;
            // A nonzero int means a Bundle follows, and zero yields details wrapping null.
            InstallReferrerDetails installReferrerDetails = new InstallReferrerDetails(parcel.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(parcel) : null);
            ReferrerConnection referrerConnection = setupFinishedListener.connection;
            referrerConnection.referrerDetails = installReferrerDetails;
            // The details are stored before the callback fires, so the state listener can read
            // them at once.
            referrerConnection.stateListener.onInstallReferrerSetupFinished(0);
            return true;
        } else if (i != 1598968902) {
            return super.onTransact(i, parcel, parcel2, i2);
        } else {
            parcel2.writeString("com.sec.android.app.samsungapps.lib.IInstallReferrerAgentResultCallback");
            return true;
        }
    }
}
