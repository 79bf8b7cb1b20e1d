package app.upload

import app.scan.ScanResult

/** Takes a finished scan's pictures (PhotoUploader archives and uploads them per step). */
interface ResultListener {
    fun onResult(result: ScanResult)
}
