/*
 * Mutable holder for optional barcode settings. Every field starts null until set, and
 * ImmutableBarcodeOptions copies all of them into its final fields.
 */
package app.codec;

public final class BarcodeOptionsBuilder {
    public String rawValue;
    public String displayValue;
    public String url;
    public String title;
    public ContentValue contactInfo;
    public String email;
    public Boolean isValid;
    public Boolean isBold;
    public Boolean isItalic;
    public Integer width;
    public Integer height;
}
