/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.callbacks2

abstract class StabilityMarker
