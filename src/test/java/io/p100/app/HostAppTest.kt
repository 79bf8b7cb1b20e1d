/*
 * Exercises the host app's platform channels (wallet_helper and io.p100.utils) through launcher
 * commands. The tests install fake target apps with "install", feed activity results with "result"
 * and read the reply lines. Several methods answer only after an outside activity returns, so
 * those tests send the call first and the result later. Screen security is checked both on a
 * directly built MainActivity and through setFlagSecure around pause and resume.
 */
package io.p100.app

import android.content.ComponentName
import android.nfc.cardemulation.CardEmulation
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowCardEmulation
import start.LauncherTest

/** The host app's jobs, run from the launcher entry as the start command runs them. */
@RunWith(RobolectricTestRunner::class)
class HostAppTest : LauncherTest() {
    /**
     * Builds a wallet_helper call. When JSON is given, JSONObject.quote wraps it as one JSON
     * string argument, escaping its inner quotes. When JSON is null, the method is sent with no
     * argument.
     */
    private fun wallet(method: String, json: String? = null) =
        "call wallet_helper $method" + (json?.let { " " + org.json.JSONObject.quote(it) } ?: "")

    @Test
    fun startSetsSecureFlagBeforeFirstFrameAndRegistersBothChannels() {
        // Building the activity directly shows that FLAG_SECURE is already set by create(), before
        // any frame is drawn.
        val created = Robolectric.buildActivity(MainActivity::class.java).create().get()
        assertTrue(created.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        // Reading launcher here starts the host app through the launcher entry, which is why the
        // first recorded line is MainActivity's start.
        launcher
        assertEquals("activity started: io.p100.app.MainActivity", lines.first())
        // Off before the pause: forced on while paused, cleared again on resume.
        assertEquals(
            listOf(
                "reply wallet_helper setFlagSecure: success null",
                "screen: io.p100.app.MainActivity secure=true",
                "screen: io.p100.app.MainActivity secure=false",
            ),
            run("call wallet_helper setFlagSecure false", "pause", "screen", "resume", "screen"),
        )
        // On before the pause: kept on after the resume.
        assertEquals(
            "screen: io.p100.app.MainActivity secure=true",
            run("call wallet_helper setFlagSecure true", "pause", "resume", "screen").last(),
        )
        // A method that io.p100.utils does not handle gets a notImplemented reply.
        assertEquals(listOf("reply io.p100.utils unknown: notImplemented"), run("call io.p100.utils unknown"))
    }

    @Test
    fun getEnvironmentAnswersTheWalletsEnvironment() {
        assertEquals(listOf("reply wallet_helper getEnvironment: success \"PROD\""), run(wallet("getEnvironment")))
    }

    @Test
    fun isTokenizedParsesItsJsonAndAnswersFromTheWallet() {
        val card = """{"identifier":"c1","network":"VISA","tokenServiceProvider":"visa","issuerName":"Bank"}"""
        assertEquals(listOf("reply wallet_helper isTokenized: success false"), run(wallet("isTokenized", card)))
        // A missing argument, malformed JSON and an unknown network name each give an error reply.
        // For malformed JSON, substringBefore(" Use") drops the rest of the error text, so only
        // the reply's start is compared.
        assertEquals(listOf("reply wallet_helper isTokenized: error error Null arguments"), run(wallet("isTokenized")))
        assertEquals("reply wallet_helper isTokenized: error error", run(wallet("isTokenized", "{oops")).single().substringBefore(" Use"))
        assertTrue(run(wallet("isTokenized", card.replace("VISA", "Diners"))).single().endsWith("Unknown network Diners"))
    }

    @Test
    fun getTokenStatusAnswersTheStatusCodeOfAnUnknownToken() {
        assertEquals(
            listOf("reply wallet_helper getTokenStatus: success 15003"),
            run(wallet("getTokenStatus", """{"tokenServiceProvider":"mastercard","tokenReferenceId":"r1"}""")),
        )
    }

    @Test
    fun pushTokenizeAnswersThroughActivityResult3000() {
        // An AMEX card with provider amex. The install line below makes the PUSH_TOKENIZE intent
        // resolvable, so the call starts an outside activity.
        val card = """{"displayName":"Mine","lastDigits":"0005","network":"AMEX","tokenServiceProvider":"amex","opaquePaymentCard":"opc"}"""
        val started = run(
            "install com.google.android.gms com.google.android.gms.tapandpay.PUSH_TOKENIZE",
            wallet("pushTokenize", card),
        ).last()
        // Network and provider names map to TapAndPay's separate numberings.
        assertTrue(started, started.startsWith("outside activity started for result 3000"))
        // The started intent carries numeric codes in place of the JSON names, which these checks
        // assert.
        assertTrue(started, "network=1" in started && "tokenServiceProvider=2" in started)
        assertEquals(
            "reply wallet_helper pushTokenize: success {result=-1, tokenId=\"t-9\"}",
            run("""result 3000 -1 {"extra_issuer_token_id":"t-9"}""").first(),
        )
        run(wallet("pushTokenize", card))
        assertEquals("reply wallet_helper pushTokenize: success {result=0, tokenId=null}", run("result 3000 0").first())
    }

    @Test
    fun openWalletOpensTheAppOrTheStorePageElseFails() {
        // With nothing installed the call fails. With a store that handles https VIEW it opens the
        // wallet's store page. Once the wallet app itself is installed it launches that app with a
        // MAIN intent.
        assertEquals(listOf("reply wallet_helper openWallet: error error Unable to open wallet"), run(wallet("openWallet")))
        val store = run("install com.android.vending android.intent.action.VIEW:https", wallet("openWallet"))
        assertTrue(store.last(), store.last().contains("play.google.com/store/apps/details?id=com.google.android.apps.walletnfcrel"))
        val app = run("install com.google.android.apps.walletnfcrel", wallet("openWallet"))
        assertEquals("reply wallet_helper openWallet: success null", app[1])
        assertTrue(app.last(), app.last().startsWith("outside activity started: android.intent.action.MAIN"))
    }

    @Test
    fun isPayDefaultPaymentAppReadsTheNfcPaymentDefault() {
        assertEquals(listOf("reply wallet_helper isPayDefaultPaymentApp: success false"), run(wallet("isPayDefaultPaymentApp")))
        // Makes the Play services HCE service the default for the NFC payment category, after
        // which the same call must answer true.
        ShadowCardEmulation.setDefaultServiceForCategory(
            ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService"),
            CardEmulation.CATEGORY_PAYMENT,
        )
        assertEquals(listOf("reply wallet_helper isPayDefaultPaymentApp: success true"), run(wallet("isPayDefaultPaymentApp")))
    }

    @Test
    fun isPayDefaultPaymentAppIsFalseOnADeviceWithoutNfc() {
        // With "nfc none" the device has no NFC, and the answer is false.
        assertEquals("reply wallet_helper isPayDefaultPaymentApp: success false", run("nfc none", wallet("isPayDefaultPaymentApp")).last())
    }

    @Test
    fun setPayDefaultPaymentAppAnswersThroughActivityResult3001() {
        // Installing a settings app for the change-default action lets the call start an outside
        // activity with request code 3001. Result -1 answers true and result 0 answers false.
        run("install com.android.settings android.nfc.cardemulation.action.ACTION_CHANGE_DEFAULT")
        assertTrue(run(wallet("setPayDefaultPaymentApp")).single().startsWith("outside activity started for result 3001"))
        assertEquals("reply wallet_helper setPayDefaultPaymentApp: success true", run("result 3001 -1").first())
        run(wallet("setPayDefaultPaymentApp"))
        assertEquals("reply wallet_helper setPayDefaultPaymentApp: success false", run("result 3001 0").first())
    }

    @Test
    fun resolveAndHandleIntentOpensTheAppTheFallbackOrNothing() {
        val uri = "intent://pay/1#Intent;scheme=bankapp;S.browser_fallback_url=https%3A%2F%2Fbank.example%2Fpay;end"
        // A plain scheme URI with no app to handle it answers false.
        assertEquals(listOf("reply wallet_helper resolveAndHandleIntent: success false"), run("call wallet_helper resolveAndHandleIntent \"bankapp://pay\""))
        val fallback = run("install com.android.browser android.intent.action.VIEW:https", "call wallet_helper resolveAndHandleIntent \"$uri\"")
        assertEquals("reply wallet_helper resolveAndHandleIntent: success true", fallback[1])
        assertTrue(fallback.last(), fallback.last().contains("https://bank.example/pay"))
        // Once an app handles the bankapp scheme, that app is opened with the URI's own data
        // instead of the fallback page.
        val app = run("install com.example.bank android.intent.action.VIEW:bankapp", "call wallet_helper resolveAndHandleIntent \"$uri\"")
        assertTrue(app.last(), app.last().contains("bankapp://pay/1"))
        // An empty URI string is refused with an error.
        assertEquals(
            listOf("reply wallet_helper resolveAndHandleIntent: error error URI is null or empty"),
            run("call wallet_helper resolveAndHandleIntent \"\""),
        )
    }

    @Test
    fun setFlagSecureAddsAndClearsTheFlag() {
        // Each call changes the flag at once, as the screen line after it shows.
        assertEquals("screen: io.p100.app.MainActivity secure=true", run("call wallet_helper setFlagSecure true", "screen").last())
        assertEquals("screen: io.p100.app.MainActivity secure=false", run("call wallet_helper setFlagSecure false", "screen").last())
    }
}
