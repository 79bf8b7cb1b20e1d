// Stand-in for the Branch SDK's share-sheet receiver (io.branch:branch-sdk is not served): the chooser's
// IntentSender names it. It keeps the last chosen share target's component, as reported by the chooser.
package io.branch.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class SharingBroadcastReceiver extends BroadcastReceiver {
    public static ComponentName lastChosenComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastChosenComponent = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    }
}
