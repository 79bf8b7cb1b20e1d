package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.TextureView
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.gallaza.gallazaSdk.networking.domain.utils.factories.BASE_URL_PROPERTY
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream

/**
 * Runs the app as its users do: the launcher entry of the manifest, then a script whose lines play the Dart
 * side and the user's fingers. It prints each reply, each activity started, each result delivered and what
 * the screen holds. Verbs:
 * `call <channel> <method> [json]`, `send <channel> [json]` (a message on a basic message channel, as Pigeon's
 * generated Dart code sends it: the arguments as a JSON list), `result <requestCode> <resultCode> [json extras]` (an outside activity
 * answers and the app comes back), `install <package> [action[:scheme-or-type,...] ...]` (an outside app on the device), `tap <id>` (a disabled view takes none),
 * `type <id> <text>` (`<id>#<n>`: the n-th shown view with that id; `text:<text>`: the view showing that text; else in the newest dialog first; `android:button1` names a dialog's button), `back`,
 * `pause`, `resume` (the app's activity stops and starts again, as an outside activity it starts stops it until `resume` or its `result`), `wait <ms>`, `screen`, `shot <file.png>`,
 * `permission grant|deny` (the user answers the last permission request), `biometric enrol|none|ok|fail|cancel` (a
 * fingerprint is enrolled or none is; the user at the biometric prompt), `js <object> <text>` (the page in the web view on
 * screen calls `<object>.postMessage(text)`), `network off|on` (the device loses its network, or gets it back), `nfc none|off|on|tag [nfca]` (the device has no NFC, NFC is turned off or on, an ISO-DEP tag, or an NFC-A-only one, is held to it), `browser finish|cancel` (the user finishes, or gives up, at the web page an outside browser was last opened at: the page posts it back), `recreate` (a configuration change), `restore`
 * (the process died: a new activity from the saved state), `fragments` (the fragments the activity holds, by tag). A `data` key in `result`'s JSON is the result's data URI (or a file path).
 * The device has NFC, and like a real one it refuses to start an activity that no installed app handles.
 */
class Launcher(private val out: (String) -> Unit = ::println) {
    private class Running(val controller: ActivityController<out Activity>, val requestCode: Int, val request: Intent?) {
        /** An outside activity covers it, or the app is in the background: it is stopped. */
        var stopped = false
    }

    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayDeque<Running>()
    private val outside = mutableMapOf<Int, Intent>()
    private var asked: Any? = null
    /** The web page the last outside browser was opened at. */
    private var browsed: String? = null

    /** The SDK's backend stand-in, on a free local port; the SDK's base-URL setting points at it. */
    val backend: Backend = Backend.start(File(System.getProperty("backend")?.takeIf { it.isNotBlank() } ?: "run/backend.json"))
    private var requestsSeen = 0

    val top: Activity get() = stack.last().controller.get()

    fun start(): Launcher {
        System.setProperty(BASE_URL_PROPERTY, backend.baseUrl())
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true)
        // NFC is on, as a phone's usually is.
        nfc("on", null)
        shadowOf(app).checkActivities(true)
        // A document picker's answers (content://start.picked/<file>).
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        // Like a real device, it has the system's permission controller.
        val ask = PackageManager::class.java.getMethod("buildRequestPermissionsIntent", Array<String>::class.java).invoke(app.packageManager, arrayOf("android.permission.CAMERA")) as Intent
        val permissions = ComponentName(ask.`package` ?: "com.android.permissioncontroller", "com.android.permissioncontroller.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(permissions)
        shadowOf(app.packageManager).addIntentFilterForActivity(permissions, IntentFilter("android.content.pm.action.REQUEST_PERMISSIONS").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // and the system's app chooser (Intent.createChooser).
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // Its media player plays the app's videos (their length from the MP4 header, a second where it can't be read: never 0, whose
        // end would come again at the same time) and any it is given; each ends in [videoEnd].
        ShadowMediaPlayer.setMediaInfoProvider { source -> ShadowMediaPlayer.MediaInfo(videoLength(source(source)).takeIf { it > 0 } ?: 1000, 0).apply { events.clear(); scheduleEventAtOffset(duration, ::videoEnd) } }
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        launch(intent, -1)
        // The Dart side answers each message the app sends it with an empty reply, as a void Pigeon handler does.
        (top as FlutterFragmentActivity).flutterEngine.dartExecutor.binaryMessenger.setDartReceiver { channel, message, reply ->
            out("to dart $channel: ${show(message)}")
            reply?.reply(listOf<Any?>())
        }
        settle()
        return this
    }

    fun run(lines: List<String>) {
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            out("$ $line")
            exec(line)
            settle()
        }
    }

    fun exec(line: String) {
        val words = line.split(Regex("\\s+"), limit = 4)
        when (words[0]) {
            "call" -> call(words[1], words[2], words.getOrNull(3))
            "send" -> send(words[1], line.split(Regex("\\s+"), limit = 3).getOrNull(2))
            "result" -> answer(words[1].toInt(), words[2].toInt(), words.getOrNull(3))
            "install" -> install(words[1], line.split(Regex("\\s+")).drop(2))
            // Like a finger, a tap on a view without its own click listener reaches the nearest ancestor that has one.
            // Where the id is on more than one view (the activity's and a fragment's), the one that answers a click is tapped.
            // A row of a list without its own click listener is the list's item click.
            // A disabled view takes no tap. `text:` takes the rest of the line.
            "tap" -> line.split(Regex("\\s+"), limit = 2)[1].let { id -> view(id).let { found -> (sequenceOf(found) + if ('#' in id || id.startsWith("text:")) emptySequence() else sameId(id)).firstNotNullOfOrNull { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it is android.widget.Spinner } } ?: found }.let { v -> if (!v.isEnabled) out("$id is disabled") else if (!v.hasOnClickListeners()) itemClick(v) ?: v.performClick() else v.performClick() } }
            // A text that goes on from what the field holds is typed on at its end; any other replaces it.
            "type" -> (view(words[1]) as EditText).let { e -> line.split(Regex("\\s+"), limit = 3)[2].let { t -> if (e.text.isNotEmpty() && t.startsWith(e.text)) e.text.append(t.substring(e.text.length)) else e.setText(t) } }
            "back" -> (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            "pause" -> cover()
            "resume" -> { uncover(); stack.last().controller.resume() }
            "wait" -> waitFor(words[1].toLong())
            "permission" -> permission(words[1] == "grant")
            "biometric" -> biometric(words[1])
            "js" -> js(words[1], line.split(Regex("\\s+"), limit = 3)[2])
            "network" -> network(words[1] == "on")
            "recreate" -> recreate()
            "restore" -> restore()
            "fragments" -> fragments()
            "nfc" -> nfc(words[1], words.getOrNull(2)).also { out(line) }
            "camera" -> File(words[1]).let { filecamera.FileCamera.show(it); out("camera shows ${it.path}") }
            "browser" -> browser(words[1] == "finish")
            "screen" -> screen()
            "shot" -> shot(File(words[1]))
            else -> error("unknown verb: $line")
        }
    }

    private fun call(channel: String, method: String, json: String?) {
        val engine = (top as FlutterFragmentActivity).flutterEngine
        val handler = engine.dartExecutor.binaryMessenger.getMessageHandler(channel) as? MethodChannel.MethodCallHandler
        if (handler == null) {
            out("no handler on channel $channel")
            return
        }
        val argument = json?.let { plain(JSONTokener(it).nextValue()) }
        val reply = object : MethodChannel.Result {
            override fun success(result: Any?) = out("reply $channel $method: success ${show(result)}")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                out("reply $channel $method: error $errorCode ${errorMessage ?: "null"}")
            override fun notImplemented() = out("reply $channel $method: notImplemented")
        }
        // As the embedding does, a handler's exception is answered as an error.
        try {
            handler.onMethodCall(MethodCall(method, argument), reply)
        } catch (e: RuntimeException) {
            reply.error("error", e.toString(), null)
        }
    }

    private fun send(channel: String, json: String?) {
        val engine = (top as FlutterFragmentActivity).flutterEngine
        val handler = engine.dartExecutor.binaryMessenger.getMessageHandler(channel) as? BasicMessageChannel.MessageHandler
        if (handler == null) {
            out("no handler on channel $channel")
            return
        }
        handler.onMessage(json?.let { plain(JSONTokener(it).nextValue()) }) { out("reply $channel: ${show(it)}") }
    }

    /** An activity outside the app, started for [requestCode], answers. */
    private fun answer(requestCode: Int, resultCode: Int, extras: String?) {
        val request = outside.remove(requestCode) ?: error("nothing waits on request $requestCode")
        val data = Intent()
        extras?.let { JSONObject(it).let { o -> o.keys().forEach { k -> data.putExtra(k, o.get(k).toString()) } } }
        data.extras?.getString("data")?.let { data.removeExtra("data"); data.data = if (':' in it) android.net.Uri.parse(it) else android.net.Uri.fromFile(File(it).absoluteFile) }
        // A picked file's content, as the picker's provider gives it (Robolectric's resolver reads a registered stream).
        data.data?.takeIf { it.authority == PickedFiles.AUTHORITY }?.let { uri -> shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { File(uri.path!!.removePrefix("/")).inputStream() } }
        // Back from the outside activity: the app starts again, gets the result, then resumes.
        val back = uncover()
        shadowOf(top).receiveResult(request, resultCode, data)
        if (back) stack.last().controller.resume()
        out("result $requestCode delivered: $resultCode ${show(bundle(data.extras))}")
    }

    private fun permission(grant: Boolean) {
        val request = shadowOf(top).lastRequestedPermission ?: error("no permission request")
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        out("permission ${request.requestedPermissions.joinToString()} ${if (grant) "granted" else "denied"}")
    }

    private fun biometric(what: String) {
        when (what) {
            "enrol", "none" -> org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
                app.getSystemService(android.hardware.biometrics.BiometricManager::class.java),
            ).setCanAuthenticate(what == "enrol")
            "ok" -> org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            "fail" -> org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce()
            "cancel" -> org.robolectric.shadows.ShadowBiometricPrompt.cancelCurrentSession()
            else -> error("unknown biometric action: $what")
        }
    }

    private fun js(name: String, text: String) {
        val web = descendants(top.window.decorView).filterIsInstance<android.webkit.WebView>().firstOrNull() ?: error("no web view on screen")
        val target = shadowOf(web).getJavascriptInterface(name) ?: error("no JavaScript object $name")
        target.javaClass.getMethod("postMessage", String::class.java).invoke(target, text)
    }

    /** The device's network goes (or comes back): the active network changes and the registered callbacks hear it. */
    private fun network(on: Boolean) {
        val shadow = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        shadow.setActiveNetworkInfo(if (on) org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) else null)
        val network = org.robolectric.shadows.ShadowNetwork.newInstance(1)
        shadow.networkCallbacks.toList().forEach { if (on) it.onAvailable(network) else it.onLost(network) }
        out("network ${if (on) "on" else "off"}")
    }

    /** A configuration change: the activity on top is destroyed and created again; its view models stay. */
    private fun recreate() {
        val running = stack.removeLast()
        stack.addLast(Running(running.controller.recreate(), running.requestCode, running.request))
        out("activity recreated: ${top.javaClass.name}")
    }

    /**
     * The process dies in the background and the user comes back: the activity on top saves its state, goes
     * (with its view models), and a new one is created from the same intent and that saved state.
     */
    private fun restore() {
        val running = stack.removeLast()
        val saved = Bundle()
        running.controller.pause().saveInstanceState(saved).stop().destroy()
        val cls = running.controller.get().javaClass
        stack.addLast(Running(Robolectric.buildActivity(cls, running.request).setup(saved), running.requestCode, running.request))
        out("activity restored from saved state: ${cls.name}")
    }

    /** The fragments that the activity on top holds, by tag (hidden ones marked). */
    private fun fragments() {
        val fm = (top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager ?: return out("fragments: none")
        out("fragments: " + fm.fragments.joinToString(", ") { "${it.tag ?: it.javaClass.simpleName}${if (it.isHidden || it.view?.isShown == false) " (hidden)" else ""}" })
    }

    /**
     * The device's NFC: `none` (the device has no NFC), `off`, `on` (turned off or on in its settings), or `tag`
     * (an ISO-DEP tag, as an identity document's chip is, is held to the phone: reader mode's callback gets it;
     * `tag nfca`: a tag with NFC-A only, as a transit card).
     */
    private fun nfc(what: String, kind: String?) {
        when (what) {
            "none", "off", "on" -> {
                ShadowNfcAdapter.setNfcHardwareExists(what != "none")
                shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, what != "none")
                val adapter = android.nfc.NfcAdapter::class.java.getMethod("getNfcAdapter", android.content.Context::class.java).invoke(null, app) as android.nfc.NfcAdapter?
                adapter?.let { shadowOf(it).setEnabled(what == "on") }
                // The app's NFC manager is made once and keeps the adapter it found then; it gets the device's one now.
                org.robolectric.util.ReflectionHelpers.setField(app.getSystemService(android.nfc.NfcManager::class.java), "mAdapter", adapter)
            }
            "tag" -> {
                val adapter = android.nfc.NfcAdapter.getDefaultAdapter(app) ?: error("the device has no NFC")
                // Tag.createMockTag(id, techList, techListExtras[, cookie]): one technology, ISO-DEP (3) or NFC-A (1).
                val create = android.nfc.Tag::class.java.declaredMethods.first { it.name == "createMockTag" }
                val tech = if (kind == "nfca") 1 else 3
                val args = arrayOf<Any?>(byteArrayOf(4, 1, 2, 3), intArrayOf(tech), arrayOf(Bundle()), 0L).copyOf(create.parameterCount)
                shadowOf(adapter).dispatchTagDiscovered(create.invoke(null, *args) as android.nfc.Tag)
            }
            else -> error("unknown nfc state: $what")
        }
    }

    /** The user, at the page the browser was last opened at, finishes what it asks (or gives up): the page posts it back. */
    private fun browser(finish: Boolean) {
        val page = browsed ?: error("no page was opened in a browser")
        val connection = java.net.URL(page).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(JSONObject().put("done", finish).toString().toByteArray()) }
        val answer = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
        out("browser ${if (finish) "finished" else "left"} at $page: ${connection.responseCode} $answer")
    }

    private fun install(pkg: String, actions: List<String>) {
        val component = ComponentName(pkg, "$pkg.Main")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        for (action in actions) {
            // A picker (GET_CONTENT) also takes openable requests, as a gallery or file app declares.
            val filter = IntentFilter(action.substringBefore(':')).apply { addCategory(Intent.CATEGORY_DEFAULT); if (action.startsWith(Intent.ACTION_GET_CONTENT)) addCategory(Intent.CATEGORY_OPENABLE) }
            if (':' in action) action.substringAfter(':').split(',').forEach { if ('/' in it) filter.addDataType(it) else filter.addDataScheme(it) }
            pm.addIntentFilterForActivity(component, filter)
        }
        out("installed $pkg")
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.addLast(Running(Robolectric.buildActivity(cls, intent).setup(), requestCode, intent))
        out("activity started: ${cls.name}")
    }

    /** Runs the main looper, starts what the app started, and hands finished activities' results back. */
    private fun settle() {
        repeat(50) {
            surfaces()
            shadowOf(Looper.getMainLooper()).idle()
            if (!follow()) return backendRequests()
        }
        backendRequests()
    }

    /** Prints the requests that reached the backend stand-in since the last look. */
    private fun backendRequests() {
        backend.requests().drop(requestsSeen).forEach { out("backend <- ${it.method} ${it.path}"); requestsSeen++ }
    }

    private fun follow(): Boolean {
        val current = top
        shadowOf(current).lastRequestedPermission?.takeIf { it !== asked }?.let {
            asked = it
            out("permission requested: ${it.requestedPermissions.joinToString()} (request ${it.requestCode})")
        }
        val forResult = generateSequence { shadowOf(current).nextStartedActivityForResult }.toList()
        val all = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        var moved = false
        for (started in all) {
            val request = forResult.firstOrNull { it.intent.filterEquals(started) }
            val code = request?.requestCode ?: -1
            val info = app.packageManager.resolveActivity(started, 0)
            if (info != null && info.activityInfo.packageName == app.packageName) {
                launch(started, code)
                moved = true
            } else {
                out("outside activity started${if (code >= 0) " for result $code" else ""}: ${describe(started)}")
                if (started.action == Intent.ACTION_VIEW && started.scheme in setOf("http", "https")) browsed = started.dataString
                if (code >= 0) outside[code] = request!!.intent
                // The system's permission dialog and app chooser leave the app in sight; any other outside activity covers it.
                if (started.action !in setOf("android.content.pm.action.REQUEST_PERMISSIONS", Intent.ACTION_CHOOSER)) cover()
            }
        }
        while (stack.size > 1 && top.isFinishing) {
            val done = stack.removeLast()
            val activity = done.controller.get()
            val shadow = shadowOf(activity)
            out("activity finished: ${activity.javaClass.name} result ${shadow.resultCode} ${show(bundle(shadow.resultIntent?.extras))}")
            done.controller.pause().stop().destroy()
            if (done.requestCode >= 0) {
                shadowOf(top).receiveResult(done.request, shadow.resultCode, shadow.resultIntent)
            }
            stack.last().controller.resume()
            moved = true
        }
        return moved
    }

    /** The app's activity on top goes behind an outside activity (or to the background): paused and stopped. */
    private fun cover() = stack.last().takeIf { !it.stopped }?.let { it.stopped = true; it.controller.pause().stop() }

    /** The user comes back to the app: its stopped activity starts again (to be resumed); false if it was not stopped. */
    private fun uncover() = stack.last().let { r -> r.stopped.also { if (it) { r.stopped = false; r.controller.restart() } } }

    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            surfaces()
            follow()
            backendRequests()
            Thread.sleep(20)
        }
    }

    /** The dialogs on screen, newest first. */
    private fun dialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed()

    /** A view of the newest dialog, else of the activity; `android:<name>` names a framework id (a dialog's buttons). */
    private fun view(idName: String): View {
        // "<id>#<n>": the n-th shown view with that id, in screen order (rows of a list that share their ids), in the newest dialog that has one first.
        // "text:<text>": the shown view that shows that text (a choice made in code, without an id), in the newest dialog first.
        if (idName.startsWith("text:")) {
            val roots = dialogs().mapNotNull { it.window?.decorView } + top.window.decorView
            return roots.firstNotNullOfOrNull { root -> descendants(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == idName.removePrefix("text:") } }
                ?: error("no view $idName on ${top.javaClass.name}")
        }
        idName.substringAfter('#', "").toIntOrNull()?.let { n ->
            val rows = dialogs().mapNotNull { d -> d.window?.decorView }.map { root -> descendants(root).filter { it.id == idOf(idName) && it.isShown } }.firstOrNull { it.any() } ?: sameId(idName)
            return rows.elementAtOrNull(n - 1) ?: error("no view $idName on ${top.javaClass.name}")
        }
        val id = idOf(idName)
        return dialogs().firstNotNullOfOrNull { it.findViewById<View>(id) } ?: top.findViewById(id) ?: error("no view $idName on ${top.javaClass.name}")
    }

    private fun idOf(name: String): Int = name.substringBefore('#').let { idName ->
        if (idName.startsWith("android:")) android.R.id::class.java.getField(idName.removePrefix("android:")).getInt(null)
        else top.resources.getIdentifier(idName, "id", app.packageName)
    }

    /** A tap on a row of a list (a spinner's choices): the list's item click, as a finger's; null when [view] is in no list. */
    private fun itemClick(view: View): Boolean? {
        val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is android.widget.AbsListView } ?: return null
        val list = row.parent as android.widget.AbsListView
        val position = list.getPositionForView(row)
        return list.performItemClick(row, position, list.getItemIdAtPosition(position))
    }

    /** [root] and every view under it. */
    private fun descendants(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { descendants(g.getChildAt(it)) } } ?: emptySequence())

    /** The shown views of the activity with that id. */
    private fun sameId(idName: String): Sequence<View> {
        val id = idOf(idName)
        return descendants(top.window.decorView).filter { it.id == id && it.isShown }
    }

    private fun screen() {
        val window = top.window
        val secure = window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        out("screen: ${top.javaClass.name} secure=$secure")
        texts(window.decorView, "  ")
        dialogs().forEach { dialog ->
            out("  dialog:")
            dialog.window?.decorView?.let { texts(it, "    ") }
        }
        players.filter { shadowOf(it).isReallyPlaying }.forEach { out("  video playing: ${source(shadowOf(it).dataSource).let { s -> s.substringAfterLast('/').toIntOrNull()?.let { id -> "raw/" + app.resources.getResourceEntryName(id) } ?: s }}") }
    }

    private val players = mutableListOf<MediaPlayer>()
    private val surfaced = java.util.WeakHashMap<TextureView, Boolean>()

    /** Like a real screen's, each texture view shown (in the activity or a dialog) gets its surface once, and its listener hears of it. */
    private fun surfaces() {
        (listOf(top.window.decorView) + dialogs().mapNotNull { it.window?.decorView }).forEach { textures(it) }
    }

    private fun textures(view: View) {
        if (view.visibility != View.VISIBLE || !view.isAttachedToWindow) return
        val listener = (view as? TextureView)?.surfaceTextureListener
        if (listener != null && surfaced.put(view, true) == null) listener.onSurfaceTextureAvailable(SurfaceTexture(false), view.width, view.height)
        if (view is ViewGroup) for (i in 0 until view.childCount) textures(view.getChildAt(i))
    }

    private fun source(source: DataSource): String = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String

    /**
     * A video reaches its end: a looping one plays on from its start, another stops and its listener hears of it. (Robolectric's
     * own end event starts a looping video again and its player schedules the next end as well: two ends a round, doubling.)
     */
    private fun videoEnd(player: MediaPlayer, shadow: ShadowMediaPlayer) {
        if (!player.isLooping) return shadow.doStop().also { shadow.invokeCompletionListener() }
        shadow.setCurrentPosition(0)
        org.robolectric.util.ReflectionHelpers.setField(shadow, "startTime", android.os.SystemClock.uptimeMillis())
    }

    /** A video's length in ms from its MP4 header (mvhd: time scale and duration); an app resource or a file; 0 if unknown. */
    private fun videoLength(source: String): Int {
        val bytes = runCatching {
            source.substringAfterLast('/').toIntOrNull()?.let { app.resources.openRawResource(it).readBytes() } ?: File(source.removePrefix("file://")).readBytes()
        }.getOrNull() ?: return 0
        val at = String(bytes, Charsets.ISO_8859_1).indexOf("mvhd").takeIf { it >= 0 && bytes[it + 4].toInt() == 0 } ?: return 0
        val buffer = java.nio.ByteBuffer.wrap(bytes, at + 16, 8)
        val scale = buffer.int.toLong()
        return if (scale > 0) (buffer.int.toLong() and 0xffffffffL).times(1000).div(scale).toInt() else 0
    }

    private fun texts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0 && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (view is TextView && view.text.isNotEmpty()) out("$indent${name ?: view.javaClass.simpleName}: ${view.text}")
        if (view is androidx.compose.ui.node.RootForTest) composeTexts(view.semanticsOwner.unmergedRootSemanticsNode, "$indent${name ?: "compose"}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), indent)
    }

    /** The texts of a Compose screen, as its semantics tell them. */
    private fun composeTexts(node: androidx.compose.ui.semantics.SemanticsNode, prefix: String) {
        node.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.joinToString("")?.takeIf { it.isNotEmpty() }?.let { out("$prefix: $it") }
        node.children.forEach { composeTexts(it, prefix) }
    }

    private fun shot(file: File) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("shot ${file.path} ${bitmap.width}x${bitmap.height}")
    }

    private fun describe(intent: Intent) =
        "${intent.action ?: ""} ${intent.dataString ?: ""} ${intent.`package` ?: ""} ${show(bundle(intent.extras))}".trim()

    companion object {
        fun plain(value: Any?): Any? = when (value) {
            JSONObject.NULL -> null
            is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
            is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
            else -> value
        }

        fun bundle(extras: Bundle?): Map<String, Any?>? = extras?.keySet()?.associateWith { extras.get(it) }

        fun show(value: Any?): String = when (value) {
            null -> "null"
            is String -> JSONObject.quote(value)
            is Intent -> "Intent(${listOfNotNull(value.action, value.dataString).joinToString(" ")})"
            is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${it.key}=${show(it.value)}" }
            is Iterable<*> -> value.joinToString(", ", "[", "]") { show(it) }
            else -> value.toString()
        }
    }
}
