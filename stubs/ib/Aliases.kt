// Shrunk name of a future class whose library nothing here names. Its one use (app/callbacks/ClickHandler)
// calls cancel(false) under its unshrunk name, which only java.util.concurrent.Future's method keeps.
package ib

typealias b_2 = java.util.concurrent.Future<*>
