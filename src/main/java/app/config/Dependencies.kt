package app.config

/**
 * What an app.camera2.CounterHolder is built with. The holder reads nothing from it and nothing else here names it,
 * so it has no members.
 */
class Dependencies
