// Stands in for the Samsung install-referrer SDK's client types that the service callback copy
// (app.installreferrer.aidl) names (the SDK is not served): a connection holds the details the
// service sent and the listener told when they arrive; its SetupFinishedListener is the callback
// binder handed to the service.
package referrerclient;

import app.installreferrer.aidl.InstallReferrerResultCallbackStub;

public final class InstallReferrerClient {
    private InstallReferrerClient() {
    }

    public interface StateListener {
        void onInstallReferrerSetupFinished(int responseCode);
    }

    public static final class ReferrerConnection {
        public InstallReferrerDetails referrerDetails;
        public final StateListener stateListener;

        public ReferrerConnection(StateListener stateListener) {
            this.stateListener = stateListener;
        }

        public static final class SetupFinishedListener extends InstallReferrerResultCallbackStub {
            public final ReferrerConnection connection;

            public SetupFinishedListener(ReferrerConnection connection) {
                this.connection = connection;
            }
        }
    }
}
