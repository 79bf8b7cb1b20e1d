package data;

/**
 * One parsed metadata entry, keyed by its id or its name.
 */
public class MetadataEntry {
    public Integer id;
    public String name;
}
