// Shrunk name of androidx AppCompat's activity (the liveness dialog controller's host activity).
package q

typealias c_2 = androidx.appcompat.app.AppCompatActivity
