/*
 * Holds an angle-detection outcome, either detected with its model value or not detected.
 */
package app.jalnotix

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum

sealed class JalnoTixState {
    data class AngleDetected(
        val model : JalnoTixDetectionModelEnum
    ) : JalnoTixState()
    /**
     * A singleton, since this outcome carries no data.
     */
    object AngleNotDetected : JalnoTixState()
}
