// Shrunk androidx.lifecycle names that stand for the library's classes unchanged.
package androidx.lifecycle

typealias y_2<T> = MutableLiveData<T>
typealias x_2<T> = MediatorLiveData<T>
