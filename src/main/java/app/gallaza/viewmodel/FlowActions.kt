package app.gallaza.viewmodel

/** What runs once the identification is cancelled (the cancel request's success or failure side). */
typealias CancelAction = () -> Unit

/** What runs when the flow goes on after the identification result was checked. */
typealias ProceedAction = () -> Unit
