package com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils

/**
 * Public, unlike most neighbouring enums; selects the regular, retake or analysis-return flow.
 */
enum class ObservingIdentificationSessionEnum {
    /**
     * Retake flow is not needed.
     */
    REGULAR,

    /**
     * When this option is selected person is asked to retake document during identification session.
     */
    RETAKE,

    /**
     * When this option is selected property of analyzed result is change
     * when person is asked to retake return from analyzed screen.
     */
    ANALYZATION
}
