/*
 * Hides a file row's revealed views: kind 0 sets the timestamp GONE, any other kind sets the
 * download button INVISIBLE.
 */
package app.chat.attachments

import android.view.View

class VideoHideRunnable(
    internal val holder: FileViewHolder,
    internal val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> holder.binding.timestamp.visibility = View.GONE
            else -> holder.binding.downloadButton.visibility = View.INVISIBLE
        }
    }
}
