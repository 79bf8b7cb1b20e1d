/*
 * Calls each Flutter plug-in on its channel as the Dart side would, through the launcher's "send"
 * (pigeon) and "call" (method-channel) commands. It checks the encoded replies, along with the
 * device state the calls change: preferences, WebView, cookies, logs and outside activities. The
 * send and gaa helpers remove the reply prefix, so assertions compare only the encoded payload.
 * The last test covers bad arguments, missing handlers, a duplicate pending request, cancels and
 * denials.
 */
package io.p100.app

import android.util.Log
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import start.LauncherTest
import java.io.File

/** The Flutter plug-ins' jobs, each called on its channel as the Dart side calls it, through the start command. */
@RunWith(RobolectricTestRunner::class)
class PluginsTest : LauncherTest() {
    /**
     * Sends a pigeon message on dev.flutter.pigeon.<api>. single() requires exactly one output
     * line, and the text after the first ": " is the encoded reply, such as "[true]".
     */
    private fun send(api: String, json: String = "") = run("send dev.flutter.pigeon.$api $json").single().substringAfter(": ")

    /**
     * The method-channel counterpart for google_api_availability_android. The result keeps the
     * "success"/"error"/"notImplemented" word in front of the payload.
     */
    private fun gaa(method: String, json: String = "") =
        run("call flutter.baseflow.com/google_api_availability_android/methods $method $json").single().substringAfter(": ")

    /**
     * Channel-name prefixes shared by several tests, combined with the method names below.
     */
    private val prefs = "shared_preferences_android.SharedPreferencesApi"
    private val web = "webview_flutter_android"
    private val core = "firebase_core_platform_interface.FirebaseCoreHostApi"

    @Test
    fun sharedPreferencesSetsReadsBackAndRemoves() {
        assertEquals("[true]", send("$prefs.setString", """["flutter.name","Ada"]"""))
        assertEquals("[true]", send("$prefs.setBool", """["flutter.dark",true]"""))
        assertEquals("[true]", send("$prefs.setInt", """["flutter.visits",3]"""))
        assertEquals("[true]", send("$prefs.setStringList", """["flutter.langs",["en","lt"]]"""))
        // The async API reads back values written through the other preferences API. The second
        // list element is an options map, empty here.
        assertEquals("[\"Ada\"]", send("shared_preferences_android.SharedPreferencesAsyncApi.getString", """["flutter.name",{}]"""))
        assertEquals("[3]", send("shared_preferences_android.SharedPreferencesAsyncApi.getInt", """["flutter.visits",{}]"""))
        assertEquals("[true]", send("$prefs.remove", """["flutter.dark"]"""))
        // After flutter.dark is removed, the key list holds the three remaining keys in sorted
        // order.
        assertEquals("[[\"flutter.langs\", \"flutter.name\", \"flutter.visits\"]]", send("shared_preferences_android.SharedPreferencesAsyncApi.getKeys", "[null,{}]"))
        // The allow-list names flutter.dark, but that key was removed. Only the two keys that
        // still exist come back.
        assertEquals(
            """[{flutter.langs=["en", "lt"], flutter.visits=3}]""",
            send("shared_preferences_android.SharedPreferencesAsyncApi.getAll", """[["flutter.dark","flutter.langs","flutter.visits"],null]"""),
        )
    }

    @Test
    fun pathProviderAnswersTheAppsDirectories() {
        val paths = listOf("getTemporaryPath", "getApplicationSupportPath", "getApplicationDocumentsPath")
            .map { send("path_provider_android.PathProviderApi.$it").removeSurrounding("[\"", "\"]").replace("\\/", "/") }
        val app = launcher.top.applicationContext
        // The temporary path maps to the cache directory, the support path to the files directory,
        // and the documents path to app_flutter under the data directory.
        assertEquals(listOf(app.cacheDir.path, app.filesDir.path, File(app.dataDir, "app_flutter").path), paths)
    }

    @Test
    fun webViewLoadsAPageTakesSettingsPassesJavaScriptMessagesAndClearsCookies() {
        // Instance ids link the objects: 1 is the WebView, 2 is its settings created for WebView
        // 1, and 3 is the JavaScript channel named Toaster, which is attached to WebView 1 below.
        send("$web.WebViewHostApi.create", "[1]")
        send("$web.WebSettingsHostApi.create", "[2,1]")
        assertEquals("[null]", send("$web.WebSettingsHostApi.setJavaScriptEnabled", "[2,true]"))
        send("$web.JavaScriptChannelHostApi.create", """[3,"Toaster"]""")
        send("$web.WebViewHostApi.addJavaScriptChannel", "[1,3]")
        send("$web.WebViewHostApi.loadUrl", """[1,"https://example.com/a",{}]""")
        assertEquals("[\"https:\\/\\/example.com\\/a\"]", send("$web.WebViewHostApi.getUrl", "[1]"))
        // The loaded WebView is expected as the first child of the activity's content view.
        val shown = launcher.top.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shown.settings.javaScriptEnabled)
        // A message posted from page script on the Toaster channel is forwarded to Dart with
        // channel id 3 and the message text.
        assertEquals(
            listOf("to dart dev.flutter.pigeon.$web.JavaScriptChannelFlutterApi.postMessage: [3, \"hi there\"]"),
            run("js Toaster hi there"),
        )
        send("$web.CookieManagerHostApi.setCookie", """["https://example.com","a=1"]""")
        assertEquals("[true]", send("$web.CookieManagerHostApi.clearCookies"))
        // After clearCookies no cookie remains for the site set just before.
        assertEquals(null, android.webkit.CookieManager.getInstance().getCookie("https://example.com"))
    }

    @Test
    fun localAuthAnswersFromTheDevicesBiometricState() {
        run("biometric none")
        assertEquals("[false]", send("local_auth_android.LocalAuthApi.isDeviceSupported"))
        // With no biometrics, authenticate answers ERROR_NOT_AVAILABLE at once.
        assertEquals("[\"ERROR_NOT_AVAILABLE\"]", send("local_auth_android.LocalAuthApi.authenticate", """[{},{"reason":"Sign in"}]"""))
        run("biometric enrol")
        assertEquals("[true]", send("local_auth_android.LocalAuthApi.isDeviceSupported"))
        // After enrolment the authenticate reply comes only once the biometric result arrives, so
        // both commands run together and the single line is the reply.
        assertEquals(
            listOf("reply dev.flutter.pigeon.local_auth_android.LocalAuthApi.authenticate: [\"SUCCESS\"]"),
            run("send dev.flutter.pigeon.local_auth_android.LocalAuthApi.authenticate [{},{}]", "biometric ok"),
        )
    }

    @Test
    fun imagePickerAnswersThePickedFilesCopyThroughTheActivityResult() {
        // A real temporary file, so the picker's copy can be compared by content.
        val photo = File.createTempFile("cat", ".png").apply { writeText("png bytes") }
        val started = run(
            "install com.android.gallery android.intent.action.GET_CONTENT:image/*",
            """send dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages [{"type":"gallery"},{}]""",
        ).last()
        assertTrue(started, started.startsWith("outside activity started for result 2342: android.intent.action.GET_CONTENT"))
        // The result returns the file's URI. The reply lists the copy's path as JSON, with escaped
        // slashes undone on the next line.
        val reply = run("""result 2342 -1 {"data":"file://${photo.path}"}""").first()
        val copy = File(reply.substringAfter("[[\"").substringBefore("\"]]").replace("\\/", "/"))
        // The copy keeps the source file's name and is placed under cache/image_picker.
        assertEquals(File(launcher.top.cacheDir, "image_picker/${photo.name}"), copy)
        assertEquals("png bytes", copy.readText())
    }

    @Test
    fun googleApiAvailabilityAnswersEachMethodFromPlayServices() {
        // Robolectric's device has no valid Play services: status 9, SERVICE_INVALID, index 5.
        assertEquals("success 5", gaa("checkPlayServicesAvailability", """{"showDialog":false}"""))
        assertEquals("success true", gaa("isUserResolvable"))
        assertEquals("success \"SERVICE_INVALID\"", gaa("getErrorString"))
        // makeGooglePlayServicesAvailable fails with an error that includes the same status 9.
        assertTrue(gaa("makeGooglePlayServicesAvailable").startsWith("error GoogleApiAvailability.makeGooglePlayServicesAvailable 9"))
        assertEquals("success true", gaa("showErrorDialogFragment"))
        assertEquals("success null", gaa("showErrorNotification"))
        assertEquals("notImplemented", gaa("unknown"))
    }

    @Test
    fun firebaseInitialisesLogsStartsCrashlyticsAndAsksForNotifications() {
        ShadowLog.clear()
        // initializeApp answers with the app's data, including Crashlytics collection enabled.
        val app = send("$core.initializeApp", """["[DEFAULT]",{"apiKey":"k","appId":"1:2:android:3","projectId":"p"}]""")
        assertTrue(app, app.startsWith("[{name=\"[DEFAULT]\"") && "isCrashlyticsCollectionEnabled=true" in app)
        // initializeCore lists every initialised app, so it returns the [DEFAULT] app from the
        // previous call wrapped in one more list level.
        assertEquals("[[${app.removeSurrounding("[", "]")}]]", send("$core.initializeCore"))
        run("""call plugins.flutter.io/firebase_analytics Analytics#logEvent {"eventName":"sign_up","parameters":{"method":"email"}}""")
        // The analytics event must appear as a VERBOSE log under tag FA, with its name and
        // parameter.
        assertTrue(ShadowLog.getLogsForTag("FA").any { it.type == Log.VERBOSE && "name=sign_up" in it.msg && "method=email" in it.msg })
        val crash = "call plugins.flutter.io/firebase_crashlytics Crashlytics#"
        run("""${crash}recordError {"exception":"Boom","reason":"test"}""")
        // After recordError, checkForUnsentReports finds unsent reports.
        assertEquals("reply plugins.flutter.io/firebase_crashlytics Crashlytics#checkForUnsentReports: success {unsentReports=true}", run("${crash}checkForUnsentReports").single())
        val asked = run("call plugins.flutter.io/firebase_messaging Messaging#requestPermission")
        assertEquals("permission requested: android.permission.POST_NOTIFICATIONS (request 240)", asked.first())
        // Granting the permission answers the pending request. Index 1 skips the line printed
        // before the reply.
        assertEquals("reply plugins.flutter.io/firebase_messaging Messaging#requestPermission: success {authorizationStatus=1}", run("permission grant")[1])
    }

    @Test
    fun pluginsRefuseBadCallsAndAnswerCancelsAndDenials() {
        send("$prefs.setInt", """["flutter.n",1]""")
        // A value stored as an int, read with getString, comes back as a ClassCastException error
        // list.
        assertTrue(send("shared_preferences_android.SharedPreferencesAsyncApi.getString", """["flutter.n",{}]""").startsWith("[\"ClassCastException\""))
        // Pigeon errors are encoded as [type, message, details]. Here the call names a WebView id
        // that was never created.
        assertEquals("[\"IllegalStateException\", \"No WebView with instance id 9\", null]", send("$web.WebViewHostApi.getUrl", "[9]"))
        assertEquals("[\"IllegalArgumentException\", \"apiKey must be set.\", null]", send("$core.initializeApp", """["x",{"appId":"a"}]"""))
        send("$core.initializeApp", """["x",{"apiKey":"k","appId":"a","projectId":"p"}]""")
        // A second initializeApp with the same name is refused.
        assertTrue(send("$core.initializeApp", """["x",{"apiKey":"k","appId":"a","projectId":"p"}]""").contains("FirebaseApp name x already exists!"))
        val pick = """send dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages [{"type":"gallery"},{}]"""
        // With no gallery installed the pick fails with ActivityNotFoundException. Once a gallery
        // exists, a pick stays pending and a second pick is refused.
        assertTrue(run(pick).single().contains("ActivityNotFoundException"))
        run("install com.android.gallery android.intent.action.GET_CONTENT:image/*", pick)
        assertTrue(run(pick).single().contains("Image picker is already active"))
        // Result code 0 answers the pending pick with an empty list.
        assertEquals("reply dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages: [[]]", run("result 2342 0").first())
        // Picking with type camera is refused with UnsupportedOperationException.
        assertTrue(run(pick.replace("gallery", "camera")).single().contains("UnsupportedOperationException"))
        // A string where the options map is expected gives a ClassCastException error.
        assertTrue(send("local_auth_android.LocalAuthApi.authenticate", """["oops",{}]""").startsWith("[\"ClassCastException\""))
        run("biometric enrol", "send dev.flutter.pigeon.local_auth_android.LocalAuthApi.authenticate [{},{}]")
        // Cancelling the biometric prompt answers FAILURE.
        assertEquals("reply dev.flutter.pigeon.local_auth_android.LocalAuthApi.authenticate: [\"FAILURE\"]", run("biometric cancel").single())
        run("call plugins.flutter.io/firebase_messaging Messaging#requestPermission")
        // Denying the notification permission answers authorizationStatus 0, where granting
        // answered 1.
        assertEquals("reply plugins.flutter.io/firebase_messaging Messaging#requestPermission: success {authorizationStatus=0}", run("permission deny")[1])
    }
}
