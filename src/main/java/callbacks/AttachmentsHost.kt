package callbacks

import android.view.View

/**
 * The attachment preview binding's click callback: its buttons' clicks by source id (1 the previous
 * attachment, 2 the next), as data binding's generated click listeners hand them on.
 */
interface AttachmentsHost {
    fun onClick(sourceId: Int, view: View?)
}
