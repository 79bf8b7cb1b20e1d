package app.faceauth

/** What runs when the user retries after a failure shown in a dialog; null when there is nothing to retry. */
typealias CloseAction = (() -> Unit)?
