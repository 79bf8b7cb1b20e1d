/*
 * Reads install referrer details from the Samsung Galaxy Store when its referrer library is on the
 * classpath. The suspend function waits on a CompletableDeferred that a setup listener completes.
 * On response code 0 the listener reads the referrer values; on any other code it completes with
 * null. In both cases it then resets the client's fields and unbinds. A disconnect before any
 * result also completes with null.
 */
package app.referrer.samsung

import android.content.Context
import android.os.RemoteException
import app.common.AppStoreType
import app.common.LogUtils
import app.referrer.InstallReferrerResult as InstallReferrerData
import app.util.isClassInClasspath
import kotlinx.coroutines.CompletableDeferred

suspend fun getSamsungGalaxyStoreReferrerDetails(context: Context?): InstallReferrerData? {
    // This check comes before the context check, so a null context on a device without the library
    // returns null without logging anything.
    if (!isClassInClasspath("com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerClient")) {
        return null
    }

    try {
        val deferredResult = CompletableDeferred<InstallReferrerData?>()
        // This exception is caught below, so the caller gets null and a log line instead of the
        // exception.
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        val client = sj.c_2(context)
        val referrerListener = InstallReferrerListener(deferredResult, client)
        client.d(referrerListener)
        // Suspends until the listener completes the deferred; no time limit is applied here.
        return deferredResult.await()
    } catch (ex: Exception) {
        LogUtils.logInfo("Caught getSamsungGalaxyStoreReferrerDetails exception: $ex")
        return null
    }
}

/**
 * Holds both the deferred and the client, so the callback can complete the caller's result and
 * then clean up the same client it was registered on.
 */
private class InstallReferrerListener(
    private val continuation: CompletableDeferred<InstallReferrerData?>,
    private val client: sj.c_2
) : sj.a_2 {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        LogUtils.logInfo("Caught getSamsungGalaxyStoreReferrerDetails onInstallReferrerSetupFinished response code: $responseCode")
        // Only code 0 leads to reading the referrer. Any other code is logged a second time and
        // completes with null.
        when (responseCode) {
            0 -> {
                // The details must be read before the fields are reset below, because
                // readReferrerDetails needs the connected state and those fields still set.
                continuation.complete(readReferrerDetails())
            }

            else -> {
                LogUtils.logInfo("Caught getSamsungGalaxyStoreReferrerDetails response code: $responseCode")
                continuation.complete(null)
            }
        }

        // 3: connection closed
        client.a = 3

        // This cleanup runs for every response code, after the deferred has already been
        // completed.
        client.d?.let {
            cr.c_2.a("Unbinding from service.")
            client.b.unbindService(it)
            client.d = null
        }
        client.c = null
    }

    /**
     * Catches only RemoteException. The IllegalStateException for a client that is not connected
     * propagates out of this method to the setup callback.
     */
    private fun readReferrerDetails(): InstallReferrerData? {
        return try {
            // 2: connected
            if (!(client.a == 2 && client.c != null && client.d != null)) {
                throw IllegalStateException("Service not connected. Please start a connection before using the service.")
            }

            val referrerDetails = client.d.b

            // Both timestamps use integer division by 1000, so 12345678 becomes 12345.
            InstallReferrerData(
                AppStoreType.Samsung_Galaxy_Store.storeName(),
                referrerDetails.a.getLong(
                    "install_begin_timestamp"
                ) / 1000,
                referrerDetails.a.getString("install_referrer"),
                referrerDetails.a.getLong(
                    "referrer_click_timestamp"
                ) / 1000
            )
        } catch (ex: RemoteException) {
            LogUtils.logInfo("Caught getSamsungGalaxyStoreReferrerDetails exception: $ex")
            null
        }
    }

    /**
     * Completes with null only if setup has not already done so, so a disconnect that follows a
     * result keeps that result.
     */
    override fun onInstallReferrerServiceDisconnected() {
        if (!continuation.isCompleted) {
            continuation.complete(null)
        }
    }
}
