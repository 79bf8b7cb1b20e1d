/*
 * A no-argument function that returns Unit, passed where a callback is required.
 */
package app.country

public object UnitSupplier : Function0<Unit> {
  public override fun invoke(): Unit = Unit
}
