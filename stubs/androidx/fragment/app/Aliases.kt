// Shrunk androidx.fragment names that stand for the library's classes unchanged.
package androidx.fragment.app

typealias d0_2 = FragmentManager
typealias k_2 = Fragment
