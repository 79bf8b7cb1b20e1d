package app.nfc2

import androidx.fragment.app.Fragment

/**
 * The NFC chip reading screen that NfcReadingStep adds. Its layout and its parts (NfcTagHandler,
 * NfcKeyValuesHandler, NfcReadingResultHandler) are not in the build yet; nothing posts
 * showNfcReading so far.
 */
class NfcReadingFragment : Fragment()
