/*
 * Bridges a Flutter method channel named "wallet_helper" to a tap-and-pay client, Android NFC
 * card-emulation settings, window flags and activity launching. onMethodCall dispatches each call.
 * The tap-and-pay calls parse a JSON string argument into an input model, build a TaskBuilder with
 * a remote call and a method key, and reply from the task's completion listener. Calls that launch
 * an activity for a result store their Result in pendingResults under a request code, and
 * onActivityResult later removes and answers it. The activity and application context come from
 * the lifecycle callbacks, so activity-dependent calls need an attached activity.
 */
package welsania

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import android.util.Log
import android.view.WindowManager
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.ApiException
import f8.TaskBuilder
import g9.EnvironmentTask
import g9.IsTokenizedTask
import g9.PushTokenizeTask
import g9.TapAndPayClient
import g9.TokenStatusTask
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry
import io.p100.wallet_helper.model.IsTokenizedInput
import io.p100.wallet_helper.model.PushTokenizeInput
import io.p100.wallet_helper.model.TokenStatusInput
import q9.TapAndPayFeatures
import t9.IsTokenizedRequest
import t9.PushTokenizeRequest
import com.google.android.gms.tasks.Task
import vm.ResultCodeMapper

/**
 * Implementing ActivityResultListener lets this instance receive the results of activities it
 * starts for pushTokenize and setPayDefaultPaymentApp.
 */
class WelsaNiaPlugin : FlutterPlugin, MethodCallHandler, ActivityAware,
    PluginRegistry.ActivityResultListener {
    /**
     * Assigned in onAttachedToEngine and read again in onDetachedFromEngine, so attach must come
     * first.
     */
    private lateinit var channel: MethodChannel

    /**
     * Set on engine attach and cleared on detach; openWallet and isPayDefaultPaymentApp read it.
     */
    private var applicationContext: Context? = null

    /**
     * Holds the host activity between the attach and detach callbacks and is null while a
     * configuration change is in progress; createTapAndPayClient, pushTokenize and
     * setPayDefaultPaymentApp require it to be non-null.
     */
    private var activity: Activity? = null
    /**
     * Maps a request code to the Flutter Result waiting on an activity result: 3000 for
     * pushTokenize and 3001 for setPayDefaultPaymentApp. A second call with the same code, made
     * before the first completes, replaces the stored entry.
     */
    private val pendingResults = mutableMapOf<Int, Result>()

    /**
     * A successful task's result is forwarded as it is. An ApiException is not sent as a channel
     * error but as a success carrying ResultCodeMapper's value for its status code, so Dart
     * callers must inspect the returned value. Any other failure becomes an "error" reply with the
     * exception message, which may be null.
     */
    private fun <T> replyWithTaskResult(result: Result, task: Task<T>) {
        if (task.isSuccessful) return result.success(task.result)
        val e = task.exception
        if (e is ApiException) {
            result.success(ResultCodeMapper.map(e.statusCode))
        } else {
            result.error("error", e?.message, null)
        }
    }

    /**
     * Logs under the "WelsaNia" tag and sends the same text as a channel error; it returns Unit,
     * so callers can write return reportError(...).
     */
    private fun reportError(result: Result, error: String) {
        Log.e("WelsaNia", error, null)
        result.error("error", error, null)
    }

    /**
     * Builds a new client on every call from the current activity.
     */
    private fun createTapAndPayClient(): TapAndPayClient {
        return TapAndPayClient(activity!!)
    }

    /**
     * Decodes a JSON string into T with Moshi's reflective Kotlin adapter. On each failure path it
     * has already replied with an error and returns null, so callers only return and must not
     * reply again. For example, null arguments reply "Null arguments", the JSON literal null
     * decodes to null and replies "Invalid json", and malformed JSON throws, which sends the
     * exception message.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private inline fun <reified T> parseInput(result: Result, json: String?): T? {
        if (json == null) {
            result.error("error", "Null arguments", null)
            return null
        }

        try {
            // A new Moshi instance is built for each call. Because the function is inline and
            // reified, adapter<T>() resolves the concrete model type at each call site.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val model = moshi.adapter<T>().fromJson(json)
            if (model != null) {
                return model
            } else {
                result.error("error", "Invalid json", null)
                return null
            }
        } catch (e: Exception) {
            result.error("error", e.message, null)
            return null
        }
    }

    /**
     * Registers this handler on the "wallet_helper" channel; the Dart side must use the same name.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "wallet_helper")
        channel.setMethodCallHandler(this)
        applicationContext = flutterPluginBinding.applicationContext
    }

    /**
     * Dispatches on the method name, and unknown names get notImplemented. Branches that start
     * asynchronous work reply later, from a listener or from onActivityResult, rather than before
     * returning.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        when (call.method) {
            "getEnvironment" -> {
                // Takes no arguments; the completion listener replies through replyWithTaskResult.
                val client = createTapAndPayClient()
                val builder = TaskBuilder.Builder()
                builder.remoteCall = EnvironmentTask(client)
                // Each tap-and-pay branch sets its own methodKey value on the builder before
                // building.
                builder.methodKey = 2110
                client.b(0, builder.build())
                    .addOnCompleteListener { replyWithTaskResult(result, it) }
            }

            "isTokenized" -> {
                val input =
                    parseInput<IsTokenizedInput>(result, call.arguments<String>()) ?: return

                // Null network or token service provider fields become 0; the other fields are
                // passed as they are.
                val nativeRequest = IsTokenizedRequest(
                    input.identifier,
                    input.network?.toInt() ?: 0,
                    input.tokenServiceProvider?.toInt() ?: 0,
                    input.issuerName,
                )

                val client = createTapAndPayClient()
                val builder = TaskBuilder.Builder()
                builder.remoteCall = IsTokenizedTask(client, nativeRequest)
                // Only this branch declares a required feature on the builder.
                builder.features = arrayOf(TapAndPayFeatures.IS_TOKENIZED)
                builder.methodKey = 2164
                client.b(0, builder.build())
                    .addOnCompleteListener { replyWithTaskResult(result, it) }
            }

            "getTokenStatus" -> {
                val input =
                    parseInput<TokenStatusInput>(result, call.arguments<String>()) ?: return

                val client = createTapAndPayClient()
                val builder = TaskBuilder.Builder()
                // The provider and reference id are passed from the input without conversion.
                builder.remoteCall =
                    TokenStatusTask(client, input.tokenServiceProvider, input.tokenReferenceId)
                builder.methodKey = 2102
                client.b(0, builder.build())
                    .addOnCompleteListener { replyWithTaskResult(result, it) }
            }

            "pushTokenize" -> {
                val input =
                    parseInput<PushTokenizeInput>(result, call.arguments<String>()) ?: return
                // Stored before the task starts because a successful flow is answered from
                // onActivityResult with request code 3000, not from the completion listener.
                pendingResults[3000] = result

                val nativeRequest =
                    PushTokenizeRequest(
                        input.network?.toInt() ?: 0,
                        input.tokenServiceProvider?.toInt() ?: 0,
                        input.opaquePaymentCard,
                        input.lastDigits,
                        input.displayName,
                        input.userAddress?.convert(),
                        false
                    )

                val client = createTapAndPayClient()
                val builder = TaskBuilder.Builder()
                // Unlike the other tap-and-pay branches, this remote call is built from the
                // activity rather than from the client.
                builder.remoteCall = PushTokenizeTask(activity!!, nativeRequest)
                builder.methodKey = 2106
                client.b(0, builder.build())
                    .addOnCompleteListener { task ->
                        val r = if (task.isSuccessful) null else pendingResults.remove(3000)
                        val e = task.exception
                        // Any other exception becomes a channel error; if the entry has already
                        // been taken, r is null and nothing is sent.
                        if (e is ApiException) r?.success(mapOf("result" to ResultCodeMapper.map(e.statusCode), "tokenId" to null))
                        else r?.error("error", e?.message, null)
                    }
            }

            "openWallet" -> {
                // Tries the installed Wallet app first and falls back to its Play Store page. It
                // replies success if either launch starts, otherwise an error.
                var opened = false
                applicationContext?.let {
                    // If the package has no launch intent, return@let leaves the let block early,
                    // so opened stays false and the store fallback runs; a thrown launch exception
                    // is logged and also leaves opened false.
                    val startResult = runCatching {
                        val intent =
                            it.packageManager.getLaunchIntentForPackage("com.google.android.apps.walletnfcrel")
                                ?: return@let
                        it.startActivity(intent)
                    }.onFailure { ex -> io.flutter.Log.e("WelsaNia", "Unable to open Wallet app", ex) }
                    opened = startResult.isSuccess
                }

                if (opened) {
                    result.success(null)
                } else {
                    var deepLinkedOpen = false
                    applicationContext?.let {
                        // FLAG_ACTIVITY_NEW_TASK is needed because this starts an activity from
                        // the application context rather than from an activity; setPackage
                        // restricts resolution to the Play Store app.
                        val intent =
                            Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.walletnfcrel"))
                                .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val startResult = runCatching {
                            it.startActivity(intent)
                        }.onFailure { ex ->
                            io.flutter.Log.e("WelsaNia", "Unable to open in Play store", ex)
                        }
                        deepLinkedOpen = startResult.isSuccess
                    }
                    if (deepLinkedOpen) {
                        result.success(null)
                    } else {
                        result.error("error", "Unable to open wallet", null)
                    }
                }
            }

            "isPayDefaultPaymentApp" -> {
                // Replies false when the device has no default NFC adapter; otherwise it replies
                // with whether the tap-and-pay HCE service component is the default for the
                // payment category.
                val nfcManager = (applicationContext!!.getSystemService(Context.NFC_SERVICE) as NfcManager)
                val nfcAdapter = nfcManager.defaultAdapter ?: return result.success(false)
                val cardEmulation = CardEmulation.getInstance(nfcAdapter)
                val serviceComponentName =
                    ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService")
                result.success(cardEmulation.isDefaultServiceForCategory(serviceComponentName, CardEmulation.CATEGORY_PAYMENT))
            }

            "setPayDefaultPaymentApp" -> {
                // Stored under 3001 so onActivityResult can answer with whether the user accepted
                // the change.
                pendingResults[3001] = result
                // The extras ask the system's change-default dialog to make the HCE service the
                // default for the payment category.
                Intent("android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT")
                    .putExtra("category", "payment")
                    .putExtra("component", ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService"))
                    .also {
                        activity!!.startActivityForResult(it, 3001)
                    }
            }

            "resolveAndHandleIntent" -> {
                // Expects the URI as a plain string argument. A launch outcome is replied as true
                // or false; channel errors are used only when there is no activity or the input
                // cannot be parsed.
                val uriString = call.arguments<String>()
                val currentActivity = activity ?: return reportError(result, "No activity")
                Log.d("WelsaNia", "Attempting to open URI: $uriString")

                // Check if the URI string is null or blank
                if (uriString.isNullOrBlank()) {
                    return reportError(result, "URI is null or empty")
                }

                // Check if the URI is an intent URI
                val intent = if (uriString.startsWith("intent://")) {
                    runCatching { Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME) }
                        .getOrNull()?.apply { component = null; selector = null }
                        ?: return reportError(result, "Unable to parse intent URI: $uriString")
                } else {
                    // Any other string becomes a VIEW intent on the parsed URI.
                    runCatching { Intent(Intent.ACTION_VIEW, Uri.parse(uriString)) }
                        .getOrNull() ?: return reportError(result, "Unable to parse URI: $uriString")
                }

                // Check if there is an app to handle this intent
                val resolveInfo =
                    currentActivity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // With MATCH_DEFAULT_ONLY, only activities that accept the default category count;
                // null means no activity would handle a plain start.
                if (resolveInfo == null) {
                    // No app found, try to handle browser_fallback_url
                    Log.d("WelsaNia", "No app found to handle: $uriString")
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null && Uri.parse(fallbackUrl).scheme?.lowercase() in listOf("http", "https")) {
                        Log.d("WelsaNia", "Using fallback URL: $fallbackUrl")
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                        // result.success follows startActivity inside runCatching, so a failed
                        // launch skips it and onFailure replies false instead.
                        runCatching {
                            currentActivity.startActivity(webIntent)
                            result.success(true)
                        }.onFailure {
                            Log.e("WelsaNia", "Failed to open fallback URL", it)
                            result.success(false)
                        }
                    } else {
                        result.success(false)
                    }
                } else {
                    // App found, try to launch it
                    runCatching {
                        currentActivity.startActivity(intent)
                        Log.d("WelsaNia", "Successfully launched: $uriString")
                        result.success(true)
                    }.onFailure { ex ->
                        Log.e("WelsaNia", "Failed to start activity", ex)
                        result.success(false)
                    }
                }
            }

            "setFlagSecure" -> {
                // A null argument counts as true, so the flag is set by default. With no attached
                // activity, the safe calls do nothing, but the call still replies success.
                val flag: Boolean = call.arguments<Boolean>() ?: true
                if (flag) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
                Log.d("WelsaNiaPlugin", "FLAG_SECURE = $flag")
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }


    /** Answers the pending pushTokenize (3000) and setPayDefaultPaymentApp (3001) calls. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {

        // Builds a log string of the returned intent's extras: "(null)" for no intent, "(no
        // extras)" for an empty bundle, and otherwise "(key = value, ...)" with a trailing
        // separator.
        val bundle = data?.extras
        var extras = "(null)"
        if (data != null) {
            if (bundle != null && !bundle.isEmpty) {
                var str = "("
                val keys = bundle.keySet()
                for (key in keys) {
                    str = str + key + " = " + bundle[key] + ", "
                }
                extras = "$str)"
            } else {
                extras = "(no extras)"
            }
        }

        Log.d("WelsaNia", ("requestCode: " + requestCode) +
                ", resultCode: " +
                resultCode +
                ", data: " +
                extras)

        // Removing the entry first means each stored Result is answered at most once. Codes this
        // plugin did not store return false, leaving them to other listeners.
        val result = pendingResults.remove(requestCode)
        if (result == null) {
            return false
        }

        when (requestCode) {
            3000 -> {
                // tokenId stays null unless the flow ended with RESULT_OK; then a missing extra
                // becomes "" rather than null. For example, RESULT_CANCELED replies with result
                // set to the mapped code and tokenId null.
                var tokenId: String? = null
                // The status list is only logged and is not part of the reply.
                val statusList: ArrayList<Status>? =
                    data?.getParcelableArrayListExtra("extra_status_list")
                if (statusList != null) {
                    for (status: Status in statusList) {
                        Log.d("WelsaNia", "$status: ${status.statusMessage}")
                    }
                }
                if (resultCode == Activity.RESULT_OK) {
                    tokenId = data?.getStringExtra("extra_issuer_token_id") ?: ""
                    Log.d("WelsaNia", "TokenID: $tokenId")
                }
                result.success(
                    mapOf(
                        "result" to ResultCodeMapper.map(resultCode), "tokenId" to tokenId
                    )
                )
            }

            3001 -> {
                // Any result code other than RESULT_OK, including cancellation, replies false.
                result.success(resultCode == Activity.RESULT_OK)
            }

            else -> {
                result.error("error", "Callback not handled", null)
                return false
            }
        }

        return true;
    }

    /**
     * Registers for activity results on every attach and reattach, because each binding needs its
     * own registration.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
    }


    /**
     * pendingResults is not cleared here; only the activity reference is dropped.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        binding.addActivityResultListener(this)
    }

    /**
     * Clears only the activity reference; stored pending results are left in place.
     */
    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * Clears the context and unregisters the handler; the channel must already have been set by
     * onAttachedToEngine.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = null
        channel.setMethodCallHandler(null)
    }
}
