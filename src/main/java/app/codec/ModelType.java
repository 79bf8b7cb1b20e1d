/*
 * Model kinds with fixed integer codes 0 to 3, read back through getValue.
 */
package app.codec;

public enum ModelType implements HasIntValue {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);
    
    private final int value_;

    ModelType(int value) {
        this.value_ = value;
    }

    @Override
    public final int getValue() {
        return this.value_;
    }
}
