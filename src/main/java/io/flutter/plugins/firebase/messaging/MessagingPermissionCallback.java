/*
 * Keeps a results map and a pending action until the permission manager reports success, then
 * hands both to the messaging plugin with the returned authorization status so it can finish the
 * request.
 */
package io.flutter.plugins.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

import tasks.ContinueAction;

public final class MessagingPermissionCallback implements FlutterFirebasePermissionManager.RequestPermissionsSuccessCallback {
  public final Map<String, Object> results;
  public final ContinueAction pendingResult;

  /**
   * Both references are stored as given, so the plugin later sees the caller's own map and action.
   */
  public MessagingPermissionCallback(HashMap<String, Object> results, ContinueAction pendingResult) {
    this.results = results;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void onSuccess(int authStatus) {
    FlutterFirebaseMessagingPlugin.completePermissionRequest(results, pendingResult, authStatus);
  }
}
