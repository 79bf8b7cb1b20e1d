package app.authflow

import android.media.MediaPlayer
import android.view.View

/** Starts the instructions video once the player is prepared, then hides the dialog's loading indicator. */
class MediaPreparedListener(private val dialog: InstructionsVideoDialog) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.start()
        dialog.progressBar?.visibility = View.INVISIBLE
    }
}
