package app.media

import android.widget.ToggleButton
import com.branelor.attachments.ui.models.AttachmentUI

/** The audio attachment the thread's list plays, shared by its rows: the one playing and its play toggle. */
class AudioDataHolder {
    var attachment: AttachmentUI? = null
    var toggleButton: ToggleButton? = null
}
