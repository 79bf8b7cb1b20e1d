/*
 * Declares an empty class with no members, constructor arguments or behavior.
 */
package compose.stability

class ComposeStabilityMarker
