package app.codec;

/**
 * The options of RequestService.createHandle; nothing here reads their fields.
 */
public final class HandleOptions {
}
