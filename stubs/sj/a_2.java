// Stands in for the shrunk name `sj.a_2` of the Samsung install-referrer SDK's state listener (the
// SDK is not served).
package sj;

public interface a_2 {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
