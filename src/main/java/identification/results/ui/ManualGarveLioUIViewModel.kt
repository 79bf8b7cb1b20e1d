/*
 * Holds whether the manual identification was approved; ManualResultsViewModel builds it from a
 * successful result.
 */
package identification.results.ui

data class ManualGarveLioUIViewModel(val manualApproved: Boolean)
