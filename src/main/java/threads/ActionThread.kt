/*
 * Thread that runs the action given at construction once it is started.
 */
package threads

class ActionThread(val action: () -> Unit) : Thread() {

    override fun run() {
        action()
    }
}
