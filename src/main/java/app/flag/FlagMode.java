package app.flag;

/**
 * When the flag of a FlagModeLayout shows: LAST keeps it after the touch ends, FADE fades it out.
 */
public enum FlagMode {
    LAST,
    FADE
}
