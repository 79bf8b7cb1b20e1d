package liveness

/** The liveness requests of face authentication (the view model only holds it). */
interface LivenessUseCaseInterface
