package vm

/** Turns a TapAndPay status code or an activity result code into the value that Dart receives. */
object ResultCodeMapper {
    @JvmStatic
    fun map(code: Int): Any = code
}
