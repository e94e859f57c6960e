/*
 * Hides an audio row's revealed view: kind 0 sets the timestamp GONE, any other kind sets the
 * action button INVISIBLE.
 */
package app.chat.attachments

import android.view.View

class AudioHideRunnable(
    internal val holder: AudioViewHolder,
    internal val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> holder.binding.timestamp.visibility = View.GONE
            else -> holder.binding.actionButton.visibility = View.INVISIBLE
        }
    }
}
