/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package stability.marker

class StabilityMarker
