package components;

/**
 * Makes a component from the others in its container.
 */
public interface InstanceFactory {
    Object create(ComponentLookup container);
}
