package app.camera

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps

/** Maps the backend's retake flags (true: accepted, false: taken again) to the names of the steps the user takes again, in flow order. */
class CameraSessionFactory {
    fun toSteps(steps: RetakeSteps?): List<String> {
        if (steps == null) return emptyList()
        val names = ArrayList<String>()
        if (steps.front == false) names.add("FRONT")
        if (steps.back == false) names.add("BACK")
        if (steps.face == false) names.add("FACE")
        if (steps.eid == false) names.add("EID")
        return names
    }
}
