// Shrunk name of RxJava 3's CompositeDisposable.
package zm

typealias a_2 = io.reactivex.rxjava3.disposables.CompositeDisposable
