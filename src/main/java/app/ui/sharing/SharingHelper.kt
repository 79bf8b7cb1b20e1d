/*
 * Groups separate helpers: sharing plain text through the system chooser with a broadcast on
 * selection, wrapping a fragment transaction factory, looking up a view among a view group's
 * children, loading a drawable, and supplying a value as a ValueSupplier. Only shareText writes
 * state, keeping the last shared text in the object.
 */
package app.ui.sharing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ResourceManagerInternal
import com.google.android.gms.internal.measurement.kb_2
import com.google.android.gms.internal.measurement.nb_2
import io.branch.receivers.SharingBroadcastReceiver
import app.upload.SessionStore
import common.ValueSupplier
import app.flow.FragmentTransactionFactory
import wrappers.TransactionWrapper

internal object SharingHelper : ValueSupplier {
    private var sharedText = ""
    private var sharingHandler: SessionStore? = null

    /**
     * Casts the value held by kb_2.b to nb_2 and converts the result of X() to Int; a value of any
     * other type throws ClassCastException.
     */
    override fun supply(): Any = (kb_2.b.get() as nb_2).X().toInt()

    internal fun shareText(text: String,
                           title: String?,
                           subject: String?,
                           activity: Activity)
    {
        // Kept in the object, so it outlives the call and each share overwrites the previous text.
        sharedText = text
        Intent().apply {
            action = android.content.Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_TITLE, title)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }.let {
            // The chooser's IntentSender sends a broadcast to SharingBroadcastReceiver when a
            // target is picked, and the result returns to the activity under request code 1002;
            // request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            activity.startActivityForResult(
                    Intent.createChooser(
                            it,
                            title,
                            PendingIntent.getBroadcast(
                                    activity.applicationContext,
                                    0,
                                    Intent(activity.applicationContext, SharingBroadcastReceiver::class.java),
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            ).intentSender
                    ),
                    1002
            )
        }
    }

    internal fun wrapRequest(request: FragmentTransactionFactory): TransactionWrapper {
        return TransactionWrapper(request)
    }

    /**
     * Searches only the direct children and their descendants, never the given view itself, and
     * returns the first match in child order; a view that is not a ViewGroup yields null.
     */
    internal fun findChildViewById(id: Int, view: View): View? {
        when(view) {

            // If its a ViewGroup, make sure to search for the specified id in all children
            is ViewGroup -> {
                (0 until view.childCount).forEach { index ->
                    view.getChildAt(index).findViewById<View>(id)?.let {
                        return it
                    }
                }
            }

            // Otherwise, unable to search within
            else -> return null
        }

        return null
    }

    /**
     * Delegates to AppCompat's ResourceManagerInternal, which returns null when no drawable can be
     * loaded for resId.
     */
    internal fun getCompatDrawable(context: Context, resId: Int): Drawable? =
        ResourceManagerInternal.get().getDrawable(context, resId)
}
