/*
 * Tracks the days the app was used. checkAndUpdate stores today's date when it is new and returns
 * GLOBAL, otherwise NONE. flushAsync runs a SaveDateTask on the executor to save the time with the
 * user agent, and getHeartBeatTask runs a SessionStore there. checkAndUpdate and SaveDateTask both
 * hold the controller's monitor, so their storage writes do not interleave.
 */
package app.heartbeat;

import android.content.Context;

import device.DeviceState;

import java.util.Set;
import java.util.concurrent.Executor;

import platform.UserAgentSource;

import provider.ValueProvider;

import com.google.android.gms.tasks.Task;
import tasks.TaskUtil;

public final class HeartBeatController implements HeartBeatTaskProvider, HeartBeatInfo {

	public final Set<SdkComponent> sdks;
	public final Executor executor;
	public final ValueProvider<UserAgentSource> heartBeatProvider;
	public final ValueProvider<HeartBeatStorage> storageProvider;

	public final Context context;

	public HeartBeatController(Context context, String agent, Set<SdkComponent> set, ValueProvider<UserAgentSource> heartBeatProvider, Executor executor) {
		// Each get() constructs a new HeartBeatStorage for the given context and agent string.
		this.storageProvider = () -> new HeartBeatStorage(context, agent);
		this.sdks = set;
		this.executor = executor;
		this.heartBeatProvider = heartBeatProvider;
		this.context = context;
	}

	@Override
	public Task getHeartBeatTask() {
		// When DeviceState reports the device unavailable, an already completed task holding an
		// empty string is returned and nothing runs on the executor.
		if (DeviceState.isAvailable(this.context) != true) {
			return TaskUtil.completed("");
		} else {
			SessionStore fn = new SessionStore(this, 0);
			return TaskUtil.run(executor, fn);
		}
	}

	@Override
	public synchronized HeartBeatInfo.HeartBeatCode checkAndUpdate() {
		long millis = System.currentTimeMillis();
		HeartBeatStorage storage = this.storageProvider.get();
		boolean isNewDate;
		synchronized (storage) {
			isNewDate = storage.isNewDate(millis);
		}
		if (isNewDate) {
			synchronized (storage) {
				String date = storage.formatDate(System.currentTimeMillis());
				// commit writes the preference synchronously, before addUsedDate records the same
				// date string.
				storage.preferences.edit().putString("last-used-date", date).commit();
				storage.addUsedDate(date);
			}
			HeartBeatInfo.HeartBeatCode global = HeartBeatInfo.HeartBeatCode.GLOBAL;
			return global;
		} else {
			HeartBeatInfo.HeartBeatCode none = HeartBeatInfo.HeartBeatCode.NONE;
			return none;
		}
	}

	public final void flushAsync() {
		// Nothing is scheduled when no SDK components were registered or the device is
		// unavailable; the resulting tasks are discarded, so callers cannot wait on this method.
		if (sdks.size() <= 0) {
			TaskUtil.completed(null);
		} else if (!DeviceState.isAvailable(context)) {
			TaskUtil.completed(null);
		} else {
			SaveDateTask saveDateTask = new SaveDateTask(this);
			TaskUtil.run(executor, saveDateTask);
		}
	}

	// Always throws; not meant to be called.
	public HeartBeatController() {
		// throw null raises a NullPointerException.
		throw null;
	}
}
