/*
 * Frozen snapshot of a BarcodeOptionsBuilder, whose eleven fields the constructor copies by
 * reference. Later changes to the builder's fields do not reach this object, but the ContentValue
 * instance itself is shared, not copied.
 */
package app.codec;

public final class ImmutableBarcodeOptions {
    public final String rawValue;
    public final String displayValue;
    public final String url;
    public final String title;
    public final ContentValue contactInfo;
    public final String email;
    public final Boolean isValid;
    public final Boolean isBold;
    public final Boolean isItalic;
    public final Integer width;
    public final Integer height;

    /**
     * builder must be non-null; any option left unset stays null here, so readers must allow for
     * absent values.
     */
    public ImmutableBarcodeOptions(BarcodeOptionsBuilder builder) {
        this.rawValue = builder.rawValue;
        this.displayValue = builder.displayValue;
        this.url = builder.url;
        this.title = builder.title;
        this.contactInfo = builder.contactInfo;
        this.email = builder.email;
        this.isValid = builder.isValid;
        this.isBold = builder.isBold;
        this.isItalic = builder.isItalic;
        this.width = builder.width;
        this.height = builder.height;
    }
}
