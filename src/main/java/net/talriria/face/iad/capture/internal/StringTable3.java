/*
 * Abstract holder of one public, mutable static String array.
 */
package net.talriria.face.iad.capture.internal;

public abstract class StringTable3 {

    public static String[] strings;
}
