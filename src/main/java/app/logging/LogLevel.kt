/*
 * Ordered log severities; fromInt indexes entries by ordinal, so out-of-range values throw.
 */
package app.logging

public enum class LogLevel {
  NONE,

  FATAL,

  ERROR,

  WARN,

  INFO,

  DEBUG,

  VERBOSE,

  ;

  public companion object {
    @JvmStatic
    public fun fromInt(ordinal: Int): LogLevel = entries[ordinal]
  }
}
