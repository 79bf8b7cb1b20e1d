/*
 * Supplies the list of selectable countries as an untyped ArrayList.
 */
package app.identification

public interface CountryProvider {
    public abstract fun getCountries(): ArrayList<Any>
}
