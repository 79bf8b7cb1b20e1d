/*
 * Mutable settings holder; the boxed Float and Boolean start as null, so "unset" differs from zero
 * or false.
 */
package vision.internal;

public final class DetectorSettings {
    public InputType inputType;
    public OutputType outputType;
    public FormatMode formatMode;
    public SizeMode sizeMode;
    public Float threshold;
    public Boolean enabled;
}
