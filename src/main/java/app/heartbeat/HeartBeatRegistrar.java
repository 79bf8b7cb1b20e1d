/*
 * Component factory that builds a HeartBeatController from the container's dependencies, taking
 * the executor stored under the key given at construction.
 */
package app.heartbeat;

import android.content.Context;

import app.AppInfo;

import components.ComponentKey;
import components.ComponentLookup;
import components.InstanceFactory;

import java.util.concurrent.Executor;

import platform.UserAgentSource;

public final class HeartBeatRegistrar implements InstanceFactory {

  public final ComponentKey blockingExecutorKey;

  public HeartBeatRegistrar(ComponentKey blockingExecutorKey) {
    this.blockingExecutorKey = blockingExecutorKey;
  }

  @Override
  public Object create(ComponentLookup container) {
    // The app identifier becomes the storage agent string, every registered SdkComponent forms the
    // set, and UserAgentSource stays behind a provider that SaveDateTask reads; the cast throws
    // ClassCastException if the key holds a non-Executor.
    return new HeartBeatController(
        container.get(Context.class),
        container.get(AppInfo.class).getIdentifier(),
        container.getAll(ComponentKey.of(SdkComponent.class)),
        container.getProvider(UserAgentSource.class),
        (Executor) container.getByKey(blockingExecutorKey));
  }
}
