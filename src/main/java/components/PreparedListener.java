package components;

/**
 * Makes a component from the container it is registered in.
 */
public interface PreparedListener {
    Object create(ProviderLoginFragment container);
}
