package zoom

/**
 * The liveness view model's helper, made once per view model. Its only caller builds it and keeps
 * it; it carries no state of its own.
 */
class ZoomHelper
