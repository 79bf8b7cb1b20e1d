package retake

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

/** The steps the backend asks to take again, in flow order: front, back, face, eID. */
fun RetakeSteps.toSteps(): List<Step> = buildList {
    if (front == true) add(Step.FRONT)
    if (back == true) add(Step.BACK)
    if (face == true) add(Step.FACE)
    if (eid == true) add(Step.EID)
}
