/*
 * Builds the identification result services on first use and hands every listener and holder the
 * same result store. Reading any property except session goes through getStore, which forces
 * sessionSource and then session, so all of them share one store backed by one handler.
 */
package app.di

import android.app.Application
import app.identification.callbacks.AutoIdentificationListenerImpl
import app.identification.callbacks.CallbackRepositoryHolder
import app.identification.callbacks.CallbackRepositoryRefHolder as IdentificationResultHolder
import app.identification.callbacks.CallbackRepositoryHolder as IdentificationResultListener
import app.identification.callbacks.SuspectedListenerImpl
import app.identification.callbacks.ManualIdentificationListenerImpl
import app.identification.callbacks.CallbackRepositoryRefHolder
import app.identificationresult.IdentificationResultStore
import app.identificationresult.IdentificationResultStoreImpl
import identification.results.IdentificationResultStore as IdentificationResultHandler
import identification.results.IdentificationResultHolder as IdentificationResultManagementInterface

/**
 * ServiceContainer provides lazy DI access to application services.
 */
class ServiceContainer(val application: Application) {
    /**
     * StateFactory is a function object, so lazy runs its invoke once, on the first read.
     */
    val session by lazy(StateFactory)
    /**
     * Through the import aliases, this and storage both build CallbackRepositoryRefHolder, and
     * preferences and resultListener both build CallbackRepositoryHolder. Each property still gets
     * its own instance over the shared store.
     */
    val repository by lazy { IdentificationResultHolder(getStore()) }
    val preferences by lazy { CallbackRepositoryHolder(getStore()) }
    val uploader by lazy { SuspectedListenerImpl(getStore()) }
    val storage by lazy { CallbackRepositoryRefHolder(getStore()) }
    val networkClient by lazy { ManualIdentificationListenerImpl(getStore()) }
    val loggingService by lazy { AutoIdentificationListenerImpl(getStore()) }
    val sessionSource: IdentificationResultStore by lazy { IdentificationResultStoreImpl(session) }
    val resultListener by lazy { IdentificationResultListener(getStore()) }

    fun getStore(): IdentificationResultStore = sessionSource

    /** Creates the result management instance backing [session]. */
    object StateFactory : () -> IdentificationResultManagementInterface {
        override fun invoke(): IdentificationResultManagementInterface = IdentificationResultHandler()
    }

}
