package steps

import com.gallaza.gallazaSdk.idenfycore.networking.Status

/** One step's upload state in the camera session: its name and whether it is loading, done or failed. */
class StepStatus(val name: String, var status: Status)
