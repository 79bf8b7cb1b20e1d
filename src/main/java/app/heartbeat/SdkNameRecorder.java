/*
 * An SdkComponent, so HeartBeatRegistrar's getAll lookup can include it. Its static helper hands
 * an SDK name to an object from io.sentry, and supply returns a value from an imported holder.
 */
package app.heartbeat;

import com.google.android.gms.internal.measurement.rd_2;
import com.google.android.gms.internal.measurement.sd_2;

import common.ValueSupplier;

import io.sentry.r4_2;

public final class SdkNameRecorder implements SdkComponent, ValueSupplier {

  public static void addSdkName(String sdkName) {
    r4_2 hub = r4_2.b();
    hub.a.add(sdkName);
  }

  @Override
  public Object supply() {
    return ((rd_2) sd_2.b.get()).w();
  }
}
