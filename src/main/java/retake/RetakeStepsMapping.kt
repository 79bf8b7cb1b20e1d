package retake

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step

/** The steps the backend asks to take again (their flags false; true is accepted), in flow order: front, back, face, eID. */
fun RetakeSteps.toSteps(): List<Step> = buildList {
    if (front == false) add(Step.FRONT)
    if (back == false) add(Step.BACK)
    if (face == false) add(Step.FACE)
    if (eid == false) add(Step.EID)
}
