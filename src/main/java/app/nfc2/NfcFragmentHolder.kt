/*
 * Holds one NfcReadingFragment reference in a read-only property.
 */
package app.nfc2

class NfcFragmentHolder(val fragment: NfcReadingFragment)
