package app.cards;

/**
 * A store of card metadata.
 */
public interface Store {
}
