package app.camera

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps

/** Maps the backend's retake flags to the names of the steps the user takes again, in flow order. */
class CameraSessionFactory {
    fun toSteps(steps: RetakeSteps?): List<String> {
        if (steps == null) return emptyList()
        val names = ArrayList<String>()
        if (steps.front == true) names.add("FRONT")
        if (steps.back == true) names.add("BACK")
        if (steps.face == true) names.add("FACE")
        if (steps.eid == true) names.add("EID")
        return names
    }
}
