/*
 * Serves strings by index from a table decoded on the first getString call and then cached in the
 * static array.
 */
package net.talriria.face.iad.capture.internal;

public abstract class StringTable2 {

    public static String[] strings;

    /**
     * <p> Get string from id
     * @param index string id
     * @return string decrypted
     */
    public static String getString(int index) {
        if(strings == null) {
            byte[] encoded = {-126, 15, -21, -122, 23, -116, 122, 50, -91, 56, -48, -104, 6, -73, 66, 68, -16, 74, -122, -113, 56, -20, 27, 47, -66, 79, -81, -117, 25, -24, 2, 36, -79, 63, -54, -52, 120, -62, 14, 7, -80, 100, -110, -67, 44, -61, 54, 3, -99, 4, -85, -97, 7, -104, 16, 69, -96, 72, -25, -51, 90, -62, 86};
            String tableString = (new StringDecoder(1738923728)).decode(encoded);
            // Entries are split on newlines, so an index past the last entry throws
            // ArrayIndexOutOfBoundsException.
            strings = tableString.split("\n");
        }

        return strings[index];
    }
}
