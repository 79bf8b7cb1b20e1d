/*
 * Prepares a module grid for codeword reading. The constructor validates the symbol size, finds
 * the Version whose rows and columns both match, and copies the data regions into a border-free
 * matrix. readCodeword then pulls eight modules at a time through readModule, which wraps
 * out-of-range positions and marks each visited module in mirrorMatrix.
 */
package app.qrcode;

import common.BitMatrix;

import errors.FormatException;

public final class BitMatrixParser {
    public final BitMatrix bitMatrix;
    public final BitMatrix mirrorMatrix;
    public final Version version;

    public BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.height;
        // Height must be even and within 8 to 144; width parity is checked next.
        if (dimension < 8 || dimension > 144 || (dimension & 1) != 0) {
            throw FormatException.formatError();
        }
        Version versionByNumberInternal = null;
        int width = bitMatrix.width;
        Version[] versionArr = Version.versions;
        if ((dimension & 1) != 0 || (width & 1) != 0) {
            throw FormatException.formatError();
        }
        // Only the first 48 entries of Version.versions are scanned; the first one matching both
        // dimensions wins, and no match throws FormatException.
        int length = 48;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            Version versionCandidate = Version.versions[i];
            if (versionCandidate.symbolSizeRows == dimension && versionCandidate.symbolSizeColumns == width) {
                versionByNumberInternal = versionCandidate;
                break;
            }
            i++;
        }
        this.version = versionByNumberInternal;
        if (versionByNumberInternal == null) {
            throw FormatException.formatError();
        }
        if (bitMatrix.height != this.version.symbolSizeRows) {
            throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
        }
        int dataRegionRows = this.version.dataRegionSizeRows;
        int dataRegionColumns = this.version.dataRegionSizeColumns;
        // Integer division counts whole regions, so for a 14-row symbol with 12-row data regions
        // regionsDown is 1 and the border rows are dropped.
        int regionsDown = dimension / dataRegionRows;
        int regionsAcross = width / dataRegionColumns;
        // Copy the inside of every data region into one matrix, skipping the one-module border around each region.
        BitMatrix bitMatrixBits = new BitMatrix(regionsAcross * dataRegionColumns, regionsDown * dataRegionRows);
        for (int regionRow = 0; regionRow < regionsDown; regionRow++) {
            int rowOffset = regionRow * dataRegionRows;
            for (int regionColumn = 0; regionColumn < regionsAcross; regionColumn++) {
                int columnOffset = regionColumn * dataRegionColumns;
                for (int rowInRegion = 0; rowInRegion < dataRegionRows; rowInRegion++) {
                    // Each region spans dataRegionRows + 2 source rows, and the + 1 skips its top
                    // border; with 12-row regions, region 1 reads from row 15 while writing from
                    // row 12.
                    int readRow = ((dataRegionRows + 2) * regionRow) + 1 + rowInRegion;
                    int writeRow = rowOffset + rowInRegion;
                    for (int columnInRegion = 0; columnInRegion < dataRegionColumns; columnInRegion++) {
                        if (bitMatrix.get(((dataRegionColumns + 2) * regionColumn) + 1 + columnInRegion, readRow)) {
                            bitMatrixBits.set(columnOffset + columnInRegion, writeRow);
                        }
                    }
                }
            }
        }
        this.bitMatrix = bitMatrixBits;
        // Starts empty at the stripped size and is filled only by readModule.
        this.mirrorMatrix = new BitMatrix(this.bitMatrix.width, this.bitMatrix.height);
    }

    // Wraps positions outside the matrix around to the other side and marks the module as read.
    public final boolean readModule(int row, int column, int numRows, int numColumns) {
        // A negative row wraps to the bottom and shifts the column by 4 - ((numRows + 4) & 7): 12
        // rows give a shift of 4, and 10 rows a shift of -2.
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 7);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 7);
        }
        // The column branch can push the row past the bottom, so one subtraction brings it back.
        if (row >= numRows) {
            row -= numRows;
        }
        this.mirrorMatrix.set(column, row);
        return this.bitMatrix.get(column, row);
    }

    /**
     * Builds the byte most significant bit first from eight modules around the anchor: two in row
     * - 2, three in row - 1 and three in row. If only (row, column) is set the result is 1, and if
     * only (row - 2, column - 2) is set it is 128.
     */
    public final int readCodeword(int row, int column, int numRows, int numColumns) {
        int twoBits = (readModule(row + (-2), column + (-2), numRows, numColumns) ? 1 : 0) << 1;
        if (readModule(row - 2, column - 1, numRows, numColumns)) {
            twoBits |= 1;
        }
        int threeBits = twoBits << 1;
        if (readModule(row - 1, column - 2, numRows, numColumns)) {
            threeBits |= 1;
        }
        int fourBits = threeBits << 1;
        if (readModule(row - 1, column - 1, numRows, numColumns)) {
            fourBits |= 1;
        }
        int fiveBits = fourBits << 1;
        if (readModule(row - 1, column, numRows, numColumns)) {
            fiveBits |= 1;
        }
        int sixBits = fiveBits << 1;
        if (readModule(row, column - 2, numRows, numColumns)) {
            sixBits |= 1;
        }
        int sevenBits = sixBits << 1;
        if (readModule(row, column - 1, numRows, numColumns)) {
            sevenBits |= 1;
        }
        int eightBits = sevenBits << 1;
        return readModule(row, column, numRows, numColumns) ? eightBits | 1 : eightBits;
    }
}
