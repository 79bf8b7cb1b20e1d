/*
 * Requests several runtime permissions at once through an Intent carrying the permission names,
 * then maps each returned name to whether it was granted. getSynchronousResult lets callers skip
 * the launch when the input is empty or every permission is already held. Otherwise it returns
 * null, so the Intent path runs.
 */
package activity.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.content.Context

internal class RequestMultiplePermissionsContract :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(
        context: Context,
        input: Array<String>,
    ): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): Map<String, Boolean> {
        // A result code other than RESULT_OK, a null Intent or a missing extra all yield an empty
        // map rather than a map of denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions: Array<String?>? =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults: IntArray? =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()
        val grantStates: List<Boolean> =
            grantResults.map { it == PackageManager.PERMISSION_GRANTED }

        // zip stops at the shorter list, so extra names or results are dropped; e.g. names [A, B]
        // with results [PERMISSION_GRANTED] give {A=true}.
        return permissions.filterNotNull().zip(grantStates).toMap()
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>,
    ): ActivityResultContract.a_3<Map<String, Boolean>>? {
        if (input.isEmpty()) return ActivityResultContract.a_3(emptyMap())
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(
                context,
                it,
            ) == PackageManager.PERMISSION_GRANTED
        }
        return if (allGranted) {
            ActivityResultContract.a_3(input.associateWith { true })
        } else {
            null
        }
    }
}
