/*
 * Holds two constant arrays of integer Android resource attribute IDs.
 */
package ui.attrs;

public final class ResourceIds {
    public static final int[] cameraViewAttrs = {2130969266, 2130969752};
    public static final int[] themeAttrs = {16842931, 2130969282, 2130969283, 2130969284, 2130969333, 2130969343, 2130969344};
}
