/*
 * Lists four analysis states: not skipped, skipped, success and failure.
 */
package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

enum class SkipAnalysisEnum {
    NotSkip,
    Skip,
    Success,
    Failure
}
