/*
 * One click listener serves two controls of the preview screen, chosen by cb. A value of 0
 * navigates up; any other value opens VideoPlayerActivity with the document's url and the player's
 * current position.
 */
package app.callbacks2

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import extensions.orZero
import com.branelor.core.ui.video.VideoPlayerActivity
import com.branelor.materials.documents.ui.DocumentPreviewFragment

class DocumentPreviewClickListener(
    private val fragment: DocumentPreviewFragment,
    private val cb: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.cb) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                val intent =
                    Intent(fragment.requireContext(), VideoPlayerActivity::class.java)
                // Both extras go in under fixed keys, "video_url" and "seek_to", and the player
                // activity must read them under the same names.
                intent.putExtra("video_url", fragment.navArgs.document.url)
                intent.putExtra("seek_to", fragment.player?.currentPosition.orZero())
                fragment.startActivity(intent)
            }
        }
    }
}
