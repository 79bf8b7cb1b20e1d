/*
 * Resolves barcode module paths and rate-limits detection logging. The constructor starts two
 * background tasks, one running ModelPathCallable and one calling the task source's getLocalPath,
 * and records a module version for names listed in MODULE_NAMES. findModulePath prefers the first
 * task's result. maybeLog shares lastLogTimes with shouldLog and runs the logging itself on
 * WorkerExecutor.
 */
package vision.internal;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class BarcodeModuleLoader {

    /**
     * Holds the module id that the constructor looks up for a given module name.
     */
    public static final ModuleMap MODULE_NAMES = new ModuleMap(new Object[]{"optional-module-barcode", "com.google.android.gms.vision.barcode"});
    public final tasks.Task localPathTask;
    public final tasks.Task mlKitPathTask;
    public final String moduleName;
    public static CachedModule cachedInstance;
    public final int localMinApkVersion;
    public final String packageName;
    public final mlcommon.TaskSource taskRunner;
    public final String apkVersion;
    public final BaseDetectorOptions options;
    public final HashMap<ModelKey, Long> lastLogTimes = new HashMap<>();
    public final HashMap requestCache = new HashMap<>();

    /**
     * Both tasks are submitted here, so they run while the caller goes on; findModulePath only
     * checks the first task's state and does not wait on it.
     */
    public BarcodeModuleLoader(Context context, mlcommon.TaskSource taskSource, DetectorOptions detectorOptions, String moduleName) {
        this.packageName = context.getPackageName();
        this.apkVersion = mlcommon.VersionProvider.getVersion(context);
        this.taskRunner = taskSource;
        this.options = detectorOptions;
        ModuleInitializer.initialize();
        this.moduleName = moduleName;
        mlcommon.TaskRunner mlKitTaskRunner = mlcommon.TaskRunner.getInstance();
        ModelPathCallable modelPathCallable = new ModelPathCallable(this);
        this.mlKitPathTask = mlKitTaskRunner.submit(modelPathCallable);
        Callable localPathCallable = taskSource::getLocalPath;
        this.localPathTask = mlcommon.TaskRunner.getInstance().submit(localPathCallable);
        ModuleMap modulemap = MODULE_NAMES;
        // A name that is missing from MODULE_NAMES gives -1 without calling DynamiteModule.
        this.localMinApkVersion = modulemap.containsKey(moduleName) ? DynamiteModule.d(context, (String) modulemap.get(moduleName), false) : -1;
    }

    /**
     * Nearest-rank lookup, which needs data sorted ascending: index = ceil(p / 100 * size) - 1,
     * floored at 0. With 10 values and p = 90, that is ceil(9) - 1 = 8. An empty list, or p above
     * 100, makes get throw IndexOutOfBoundsException.
     */
    public static long percentile(ArrayList<Long> data, double percentile) {
        int index = Math.max((int) Math.ceil(percentile / 100.0 * data.size()) - 1, 0);
        return (long) data.get(index);
    }

    /**
     * Whenever isSuccessful is false, the path comes from ModuleRegistry by module name instead.
     */
    public final String findModulePath() {
        tasks.Task mlKitTask = this.mlKitPathTask;
        if (mlKitTask.isSuccessful()) {
            return (String) mlKitTask.getResult();
        }
        return gmscommon.ModuleRegistry.INSTANCE.getPath(this.moduleName);
    }

    // Allows one log per key every 30 seconds.
    public final boolean shouldLog(ModelKey modelKey, long now) {
        // A key never seen before may log at once. Otherwise the gap must be strictly greater than
        // 30000 ms: if the last log was at 1000, now = 31001 passes but 31000 does not.
        return lastLogTimes.get(modelKey) == null ? true : now - ((Long) lastLogTimes.get(modelKey)) > TimeUnit.SECONDS.toMillis(30L);
    }

    /**
     * elapsedRealtime keeps counting across wall-clock changes, so clock adjustments do not skew
     * the window.
     */
    public final void maybeLog(Detector detector, ModelKey key) {
        long t = SystemClock.elapsedRealtime();
        if (shouldLog(key, t)) {
            // The time is stored before the work is queued, so calls that arrive while this log is
            // still pending are already suppressed.
            lastLogTimes.put(key, t);
            Frame frame = detector.getFrame();
            String str = findModulePath();
            mlcommon.WorkerExecutor.INSTANCE.execute(new LogRunnable(this, frame, key, str));
        }
    }
}
