/*
 * Holds the settings for the ID scan screens as public fields: int colors and sizes, int image and
 * animation values, double display times, boolean switches and Typeface fonts. Each field starts
 * with a default at construction. A static initializer fills private static tables and key values.
 * decodeString turns entries of the static byte table into Strings.
 */
package com.jalvolia.sdk;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * The class is final and declares no constructor, so instances come from the implicit no-argument
 * constructor and callers overwrite fields directly, with no checks on the values.
 */
public final class JalvoLiaIDScanCustomization {
    private static final byte[] AUX_BYTES = null;
    private static final int AUX_VALUE;
    private static final byte[] ENCODED_BYTES;
    private static final int AUX_OFFSET = 0;
    private static short[] shortTable;
    private static int branchCounter;
    private static int branchIncrement;
    private static int keySeed;
    private static int keyMultiplier;
    private static int keyOffset;
    private static byte[] keyBytes;
    private static int[] keyInts;

    /**
     * A color of -1 is 0xFFFFFFFF in Android's ARGB packing, which is opaque white.
     */
    public int captureScreenBackgroundColor = -1;
    public int captureFrameStrokeColor = Color.parseColor("");
    public int selectionScreenBackgroundColors = -1;
    public int selectionScreenForegroundColor = Color.parseColor("");
    public int reviewScreenBackgroundColors = -1;
    public int reviewScreenForegroundColor = -1;
    public int reviewScreenTextBackgroundColor = Color.parseColor("");
    /**
     * A color of 0 is fully transparent in ARGB.
     */
    public int reviewScreenTextBackgroundBorderColor = 0;
    public int captureScreenForegroundColor = -1;
    public int captureScreenTextBackgroundColor = Color.parseColor("");
    public int captureScreenTextBackgroundBorderColor = 0;
    public int captureScreenFocusMessageTextColor = Color.parseColor("");
    public int buttonTextNormalColor = -1;
    public int buttonBackgroundNormalColor = Color.parseColor("");
    public int buttonTextHighlightColor = -1;
    public int buttonBackgroundHighlightColor = Color.parseColor("");
    public int buttonTextDisabledColor = -1;
    public int buttonBackgroundDisabledColor = Color.parseColor("");
    public int buttonBorderColor = 0;

    public int customNFCStartingAnimation = 0;
    public int customNFCScanningAnimation = 0;
    public int customNFCCardStartingAnimation = 0;
    public int customNFCCardScanningAnimation = 0;
    public int customNFCSkipOrErrorAnimation = 0;

    public int additionalReviewScreenBackgroundColors = -1;
    public int additionalReviewScreenForegroundColor = Color.parseColor("");
    public int additionalReviewScreenAnimation = 0;
    public int idFeedbackScreenBackgroundColors = -1;
    public int idFeedbackScreenForegroundColor = Color.parseColor("");
    public int idFeedbackScreenFlipIDToBackAnimation = 0;
    public int idFeedbackScreenFlipIDFrontImage = 0;
    public int idFeedbackScreenFlipIDBackImage = 0;

    /**
     * The three display times default to 2.0, and any double can be assigned.
     */
    public double additionalReviewScreenAnimationDisplayTime = 2.0;
    public double idFeedbackScreenAnimationDisplayTime = 2.0;
    public double nfcScreenAnimationDisplayTime = 2.0;

    /**
     * Only the selection-screen document image starts enabled; the other three switches start
     * false.
     */
    public boolean showSelectionScreenDocumentImage = true;
    public boolean showFaceMatchToIDBrandingImage = false;
    public boolean disableAdditionalReviewScreen = false;
    public boolean disableIDFeedbackScreen = false;

    public int selectionScreenDocumentImage = 0;
    public int activeTorchButtonImage = 0;
    public int inactiveTorchButtonImage = 0;
    public int additionalReviewScreenImage = 0;
    public int standaloneIDScanWatermark = 0;
    public int faceMatchToIDBrandingImage = 0;

    public int captureFrameCornerRadius = -1;
    public int captureFrameStrokeWidth = -1;
    public int captureScreenTextBackgroundCornerRadius = -1;
    public int captureScreenTextBackgroundBorderWidth = 0;
    public int reviewScreenTextBackgroundCornerRadius = -1;
    public int reviewScreenTextBackgroundBorderWidth = 0;

    /**
     * Null means no font has been assigned to that text.
     */
    public Typeface captureScreenFocusMessageFont = null;
    public Typeface headerFont = null;
    public Typeface subtextFont = null;
    public Typeface buttonFont = null;

    public int buttonCornerRadius = -1;
    public int buttonBorderWidth = -1;

    static {
        // AUX_VALUE and ENCODED_BYTES are final, so Java requires each to be assigned exactly once
        // in this block.
        AUX_VALUE = 0;
        ENCODED_BYTES = null;
        initEncodedBytes();
        // The counter and increment are set after initEncodedBytes and before initLookupTables, so
        // only initLookupTables runs after they hold 0 and 1.
        branchCounter = 0;
        branchIncrement = 1;
        initLookupTables();
        // The three key ints are fixed constants assigned only here.
        keySeed = 1818948962;
        keyMultiplier = -73813610;
        keyOffset = 242308945;
        keyBytes = new byte[]{};
        keyInts = new int[]{};
    }

    // Builds a string from the encoded byte table, each character being the running
    // difference of the table entries starting at the given position.
    private static String decodeString(byte b0, byte b1, int off) {
        // The start index is b0*2+4 and the length is 1-b1*3, so b1 must be zero or negative, or
        // new byte[len] throws NegativeArraySizeException. For example, b0=1 and b1=-1 give start
        // 6 and length 4.
        int start = b0 * 2 + 4;
        int len = 1 - b1 * 3;
        byte[] arr = ENCODED_BYTES;
        // Seeds the first output byte, so off=11 makes it 111-11=100.
        int l = 111 - off;
        byte[] out = new byte[len];
        int idx = len - 1;
        int ii = 0;
        if (arr == null) {
            ii = 0;
            l = idx + -start;
            start += 1;
        }
        while (true) {
            out[ii] = (byte) l;
            // Returns right after writing index len-1, so it writes len bytes and reads len-1
            // table entries.
            if (ii == idx) {
                // The hibyte constructor sets each char's high byte to 0, so every byte maps to
                // one char in 0 to 255 with no charset decoding.
                return new String(out, 0);
            }
            byte next = arr[start];
            ii++;
            start++;
            l = l + -next;
        }
    }
}
