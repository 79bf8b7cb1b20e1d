package markers;

/**
 * A named marker object, told apart from every other value by identity.
 */
public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
