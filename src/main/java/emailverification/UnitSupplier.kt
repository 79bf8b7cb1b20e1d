package emailverification

/**
 * Shared no-op callback that returns Unit.
 */
internal object UnitSupplier: () -> Unit{
    override fun invoke() = Unit
}
