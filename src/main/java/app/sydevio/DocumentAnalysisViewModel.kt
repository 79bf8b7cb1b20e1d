package app.sydevio

import android.graphics.Bitmap

/** The document camera's analysis state, as SwitchRunnable kind 1 reads and sets it. */
class DocumentAnalysisViewModel {
    val analysisState = AnalysisState()
}

class AnalysisState {
    /** Set when an analysis run starts. */
    var isAnalyzing: Boolean = false

    /** The frame the detection view analyzes. */
    @JvmField var viewFinder: Bitmap? = null
}
