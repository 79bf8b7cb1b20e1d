// Shrunk androidx.appcompat names that stand for the library's classes unchanged.
package androidx.appcompat.app

typealias b_2 = AlertDialog
