// Shrunk name of RxJava 3's CompositeDisposable.
package zm

typealias a_2 = io.reactivex.rxjava3.disposables.CompositeDisposable
// Shrunk name of RxJava 3's Disposable (what doOnSubscribe hands its consumer).
typealias b_2 = io.reactivex.rxjava3.disposables.Disposable
