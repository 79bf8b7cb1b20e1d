// Stands in for the shrunk name `sj.c_2` of the Samsung install-referrer SDK's client (the SDK is
// not served). d(listener) binds to the Galaxy Store's referrer service and asks it for the
// referrer through the service copy in app.installreferrer.aidl. Fields: a the state (0 not
// connected, 1 connecting, 2 connected, 3 closed), b the context, c the service, d the connection,
// whose b holds the details once the service has sent them.
package sj;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import app.installreferrer.aidl.InstallReferrerAgentApi;
import referrerclient.InstallReferrerClient.ReferrerConnection;
import referrerclient.InstallReferrerClient.StateListener;
import referrerclient.InstallReferrerDetails;

public final class c_2 {
    private static final String STORE_PACKAGE = "com.sec.android.app.samsungapps";
    private static final String SERVICE_ACTION = "com.sec.android.app.samsungapps.lib.IInstallReferrerAgentAPI";

    public int a;
    public final Context b;
    public InstallReferrerAgentApi c;
    public Connection d;

    public c_2(Context context) {
        this.b = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void d(a_2 listener) {
        a = 1;
        Connection connection = new Connection(listener);
        d = connection;
        Intent intent = new Intent(SERVICE_ACTION).setPackage(STORE_PACKAGE);
        if (!b.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // The store's service is not on this device.
            a = 0;
            d = null;
            listener.onInstallReferrerSetupFinished(2);
        }
    }

    public final class Connection implements ServiceConnection, StateListener {
        private final a_2 listener;
        private ReferrerConnection referrerConnection;
        public InstallReferrerDetails b;

        Connection(a_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c = new InstallReferrerAgentApi.InstallReferrerAgentStub.InstallReferrerAgentProxy(service);
            a = 2;
            referrerConnection = new ReferrerConnection(this);
            Bundle request = new Bundle();
            request.putString("package_name", c_2.this.b.getPackageName());
            try {
                c.requestInstallReferrer(request, new ReferrerConnection.SetupFinishedListener(referrerConnection));
            } catch (RemoteException e) {
                listener.onInstallReferrerSetupFinished(-1);
            }
        }

        /**
         * The service's callback has stored its details in the referrer connection.
         */
        @Override
        public void onInstallReferrerSetupFinished(int responseCode) {
            b = referrerConnection.referrerDetails;
            listener.onInstallReferrerSetupFinished(responseCode);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            c = null;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
