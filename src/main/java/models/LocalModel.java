package models;

/**
 * A model bundled with the app, as a component of the model registry.
 */
public final class LocalModel {
}
