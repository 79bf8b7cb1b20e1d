/*
 * Downloads a document-recognition template bundle for a country and reports its local file path
 * through a callback. requestString first checks that the native jniidengine library loads and
 * converts the two-letter country code to an upper-case three-letter code. It then chains two API
 * calls: one returns a URL and the other fetches the file from it. The body is copied into the
 * cache directory and its path is passed on. Every failure after the library check passes an empty
 * string instead.
 */
package app.flow

import android.content.Context
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.models.SmartEnginesBundleResponse
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.ErrorStoreHolder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import okhttp3.ResponseBody
import java.io.InputStream

internal class SmartEnginesBundleLoader(
    private val compositeDisposable: CompositeDisposable,
    private val context: Context,
    private val rxJavaUtils: CoroutineProvider,
    private val settings: GallazaSettingsV2,
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase?,
    private val errorUiUseCase: ErrorStoreHolder,
    private val apiService: APIService
) : StringResultCallback {

    override fun requestString(countryISO: String, callback: (String) -> Unit) {
        try {
            // If the library cannot be loaded, an error identifier is stored and the method
            // returns without ever invoking callback.
            System.loadLibrary("jniidengine")
        } catch (e: UnsatisfiedLinkError){
            errorUiUseCase.storeGallazaError.setIdentifier("DOC_RECOGNITION_SDK_NOT_INTEGRATED")
            return
        }

        // The lookup compares countryCodeA2 case-sensitively and passes the matching constant's
        // name to Locale, so a constant named DE gives DEU. No match leaves ios3 null.
        val ios3 = countryISO
            .let { it ->
                CountryEnum.values().find { state -> state.countryCodeA2.equals(it) }
            }?.let { Locale("", it.name).isO3Country }
            ?.uppercase()
        if (ios3 == null) {
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "ios3 is null")
            callback.invoke("")
            return
        }

        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - smartengines/template-mobile")
        val urlRequest = apiService.getSmartEnginesUrl(ios3, AuthTokenRequest(settings.authToken))
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 5L, false)
        // observeOn moves the handling below onto rxJavaUtils.main, so the file copy runs on that
        // scheduler rather than on io.
        val fileRequest = urlRequest.flatMap<ResponseBody> { urlResponse ->
            if (!urlResponse.exists || urlResponse.url == null){
                // Fails with a null error, which ends in the error callback
                io.reactivex.rxjava3.core.Single.error<ResponseBody>(NullPointerException())
            } else {
                apiService.getSmartEnginesFile(urlResponse.url!!)
                    .subscribeOn(rxJavaUtils.io)
                    .retryWhenError(5, 5L, true)
            }
        }.observeOn(rxJavaUtils.main)
        val observer = fn.c_2<ResponseBody>(
            { response ->
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - smartengines/template-mobile")
                if (response != null) {
                    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "se_bundle exists")
                    // The same cache file name is used on every call, and FileOutputStream
                    // truncates it, so a new download replaces the previous bundle.
                    val outputFile =
                        File(context.cacheDir.absolutePath, "smart_engines.se").path
                    var inputStream: InputStream? = null
                    var bundlePath = ""
                    try {
                        inputStream = response.byteStream()
                        FileOutputStream(outputFile).use { outputStream ->
                            val buffer = ByteArray(4096)
                            // Copies in 4096-byte chunks until read returns -1, writing only the
                            // bytes actually read. A 10000-byte body is written as 4096, 4096 and
                            // 1808.
                            while (true) {
                                val read = inputStream.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                outputStream.write(buffer, 0, read)
                            }
                            outputStream.flush()
                        }
                        // bundlePath is set only after the whole copy succeeds, so a partial write
                        // still reports an empty string.
                        bundlePath = outputFile
                    } catch (e: Exception) {
                        // A bundle that can't be written is reported as an empty path
                    } finally {
                        // The input stream is closed in finally because use only closes the output
                        // stream.
                        inputStream?.close()
                    }
                    callback.invoke(bundlePath)
                } else {
                    loggingUseCase?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "se_bundle null")
                    callback.invoke("")
                }
            },
            {
                callback.invoke("")
            }
        )
        fileRequest.subscribe(observer)
        // The observer is added to compositeDisposable so that it is disposed together with
        // everything else in that container.
        compositeDisposable.add(observer)
    }

}
