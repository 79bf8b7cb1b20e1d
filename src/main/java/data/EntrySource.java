package data;

/**
 * Where metadata entries come from.
 */
public interface EntrySource {
}
