package sdk

/** An eID session's result: whether it succeeded (null: not told). */
class SdkResult(val isSuccessful: Boolean?)
