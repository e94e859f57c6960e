/*
 * Hides an image row's revealed views after the delay: kind 0 sets the timestamp GONE, any other
 * kind sets both option buttons INVISIBLE.
 */
package app.chat.attachments

import android.view.View

class FileHideRunnable(
    internal val holder: ImageViewHolder,
    internal val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> holder.binding.timestamp.visibility = View.GONE

            else -> {
                holder.binding.primaryButton.visibility = View.INVISIBLE
                holder.binding.bOptionsSent.visibility = View.INVISIBLE
            }
        }
    }
}
