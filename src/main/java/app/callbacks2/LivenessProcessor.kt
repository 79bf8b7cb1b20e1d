package app.callbacks2

/** Base of the liveness session controllers (LivenessFlowController drives one JalvoLia session). */
internal abstract class LivenessProcessor
