package app.encoding;

/**
 * Settings that a LocaleUpdateTask hands to its task's Holder; nothing here reads their fields.
 */
public final class Settings2 {
}
