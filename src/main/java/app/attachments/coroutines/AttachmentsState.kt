package app.attachments.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The attachment viewer's state (the preview binding's handler): the attachments, the one shown,
 * and whether the previous and the next buttons show.
 */
class AttachmentsState : ViewModel() {
    val attachments = MutableLiveData<List<AttachmentUI>>()
    val selectedAttachment = MutableLiveData<AttachmentUI?>()
    val previousEnabled = MutableLiveData<Boolean>()
    val nextEnabled = MutableLiveData<Boolean>()

    /** Shows [attachments] from the one at [index]. */
    fun show(attachments: List<AttachmentUI>, index: Int) {
        this.attachments.value = attachments
        selectedAttachment.value = attachments.getOrNull(index)
        previousEnabled.value = index > 0
        nextEnabled.value = index < attachments.size - 1
    }
}
