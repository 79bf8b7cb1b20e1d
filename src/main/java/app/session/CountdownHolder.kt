package app.session

/** The session's countdown (its timer is cancelled once an endpoint answers): the view model's SessionTimeout. */
typealias CountdownHolder = app.functional.SessionTimeout
