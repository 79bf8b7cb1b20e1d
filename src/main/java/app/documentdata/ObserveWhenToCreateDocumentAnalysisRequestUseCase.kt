package app.documentdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the document analysis fetch when to run: each request posted here (true: the document is
 * uploaded) starts one fetch.
 */
class ObserveWhenToCreateDocumentAnalysisRequestUseCase {
    private val requests = PublishSubject.create<Boolean>()

    /** The requests to fetch the document analysis, as they are posted. */
    fun getDocumentAnalysis(): Observable<Boolean> = requests
}
