/*
 * Pairs a block's codeword bytes with the count of those that are data codewords.
 */
package app.qrcode;

public final class DataBlock {
    public final byte[] codewords;
    public final int numDataCodewords;

    public DataBlock(byte[] codewords, int numDataCodewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }
}
