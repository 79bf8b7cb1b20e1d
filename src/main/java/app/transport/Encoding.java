package app.transport;

/**
 * The name of the encoding that a transport sends its payloads in, such as "json".
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
