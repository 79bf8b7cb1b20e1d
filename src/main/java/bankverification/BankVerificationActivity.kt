package bankverification

/** The bank verification screen's constants. */
object BankVerificationActivity {
    /** The highlight code (Aspsp.highlightImage) of the bank preselected when a country's bank list loads. */
    const val CZC_HIGHLIGHT_CODE = "CZC"
}
