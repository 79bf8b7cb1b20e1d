package app.codec;

/**
 * What TransactionEncoder takes: its state goes out as the "format" field.
 */
public final class SafeIdentifier {
    public ValueHolder state;
}
