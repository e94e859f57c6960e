package app.attachments.coroutines

import android.app.Activity
import android.net.Uri
import android.os.Parcelable
import booleans.orFalse
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.google.android.gms.internal.measurement.v1_2

/**
 * Result callback for the attachment dialog; kind fixes the expected result type, so a mismatched
 * result fails at the cast.
 */
class AttachmentResultCallback(val dialog: AttachmentsBottomSheetDialog, val kind: Int) : f.b_2<Any?> {
    override fun c(result: Any?) {
        when(kind) {
            3 -> {
                // A list of picked uris is handed to a background task scoped to the dialog.
                val uriList = result as List<Uri>
                v1_2.P(com.bumptech.glide.c_2.h0(dialog), null, null, AddUriListTask(uriList, dialog, null), 3)
            }
            2 -> {
                val r = result as f.a_2
                // Any result other than RESULT_OK is ignored, so cancelling the picker adds
                // nothing.
                if (r.H == Activity.RESULT_OK) {
                    r.I?.data?.let {
                        val fileName = dialog.getFileName(it)
                        // A disallowed file is not added; the dialog flag is set to true instead,
                        // and for the forms attachments section an extra dialog call follows.
                        if (dialog.isAttachmentAllowed(it)) {
                            dialog.p0(false)
                            v1_2.P(com.bumptech.glide.c_2.h0(dialog), jj.M_2.c, null, AddNamedFileTask(dialog, it, fileName, null), 2)
                        } else {
                            dialog.p0(true)
                            when (dialog.d0().getString("sectionName")) {
                                "forms_attachments" -> dialog.k0()
                            }
                        }
                    }
                }
            }
            1 -> {
                val r = result as f.a_2
                if (r.H == Activity.RESULT_OK) {
                    r.I?.data?.let {
                        // Same allow check as above, but the file name is not resolved before the
                        // task runs.
                        if (dialog.isAttachmentAllowed(it)) {
                            dialog.p0(false)
                            v1_2.P(com.bumptech.glide.c_2.h0(dialog), jj.M_2.c, null, AddPickedFileTask(it, dialog, null), 2)
                        } else {
                            dialog.p0(true)
                        }
                    }
                }
            }
            0 -> {
                val r = result as f.a_2
                if (r.H == Activity.RESULT_OK) {
                    val images = r.I?.getParcelableArrayListExtra<Parcelable>("images")
                    // A missing or empty images list starts no task.
                    if ((images?.isNotEmpty()).orFalse()) {
                        v1_2.P(com.bumptech.glide.c_2.h0(dialog), jj.M_2.c, null, AddImagesTask(images, dialog, null), 2)
                    }
                }
            }
            else -> {
                // A null uri is still passed to the task, which must handle it.
                val incoming = result as Uri?
                val uri = incoming
                v1_2.P(com.bumptech.glide.c_2.h0(dialog), null, null, AddUriTask(uri, dialog, null), 3)
            }
        }

    }

}
