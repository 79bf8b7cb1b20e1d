// Stands in for the Samsung install-referrer SDK's referrer details (the SDK is not served): the
// Bundle the Galaxy Store service answers with, as field `a` (the shrunk name the SDK's callers read).
package referrerclient;

import android.os.Bundle;

public final class InstallReferrerDetails {
    public final Bundle a;

    public InstallReferrerDetails(Bundle bundle) {
        this.a = bundle;
    }
}
