package callbacks

/** Held by FaceAuthenticationActivity (its lifecycleCallbacks field); nothing calls into it. */
class LifecycleCallbacks
