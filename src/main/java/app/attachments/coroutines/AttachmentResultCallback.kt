/*
 * Sends an activity result down one of several upload paths, chosen by `kind`. Kind 3 loads a list
 * of Uris. Kinds 2 and 1 take one picked Uri from an ActivityResult, check it against the dialog,
 * and upload it on the IO dispatcher. Kind 0 uploads the edited images found in the "images"
 * extra. Any other kind treats the result as a nullable Uri. All work is launched in the dialog's
 * lifecycleScope. The casts are unchecked, so `kind` must match the contract the launcher was
 * registered with.
 */
package app.attachments.coroutines

import android.app.Activity
import android.net.Uri
import booleans.orFalse
import app.imageedit.ImageEdit
import com.branelor.attachments.AttachmentsBottomSheetDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `kind` fixes what T must be at runtime: List<Uri> for 3, ActivityResult for 0 to 2, and Uri? for
 * every other value. A mismatch throws ClassCastException when the result arrives.
 */
class AttachmentResultCallback<T>(val dialog: AttachmentsBottomSheetDialog, val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when(kind) {
            3 -> {
                // Because of erasure this cast is not checked against the element type; a wrong
                // element type fails only when an element is used.
                val uriList = result as List<Uri>
                dialog.lifecycleScope.launch { AttachmentUrisLoader(uriList, dialog).load() }
            }
            2 -> {
                val r = result as ActivityResult
                // A result other than RESULT_OK does nothing, so the dialog's cancelable state is
                // left unchanged.
                if (r.resultCode == Activity.RESULT_OK) {
                    r.data?.data?.let {
                        val fileName = dialog.getFileName(it)
                        if (dialog.getIsAttachmentAllowed(it)) {
                            // Blocking cancel keeps the dialog from being dismissed by back or an
                            // outside tap while the upload coroutine runs.
                            dialog.isCancelable = false
                            // The picked video is read and uploaded as a video attachment.
                            dialog.lifecycleScope.launch(Dispatchers.IO) {
                                val stream = dialog.requireContext().contentResolver.openInputStream(it)
                                // When the resolver returns no stream, no upload is started.
                                if (stream != null) AttachmentStreamUploader(dialog, stream, it).upload()
                            }
                        } else {
                            // A rejected file makes the dialog cancelable again, and it is closed
                            // only when the "sectionName" argument is "forms_attachments".
                            dialog.isCancelable = true
                            when (dialog.requireArguments().getString("sectionName")) {
                                "forms_attachments" -> dialog.dismiss()
                            }
                        }
                    }
                }
            }
            1 -> {
                val r = result as ActivityResult
                if (r.resultCode == Activity.RESULT_OK) {
                    r.data?.data?.let {
                        if (dialog.getIsAttachmentAllowed(it)) {
                            dialog.isCancelable = false
                            // The picked document is read and uploaded under its name.
                            dialog.lifecycleScope.launch(Dispatchers.IO) {
                                val stream = dialog.requireContext().contentResolver.openInputStream(it)
                                // Unlike kind 2, the stream is passed on as is, null included,
                                // together with the resolved file name.
                                uploadStreamCoroutine(dialog, stream, dialog.getFileName(it), it)
                            }
                        } else {
                            dialog.isCancelable = true
                        }
                    }
                }
            }
            0 -> {
                val r = result as ActivityResult
                if (r.resultCode == Activity.RESULT_OK) {
                    val images = r.data?.getParcelableArrayListExtra<ImageEdit>("images")
                    // orFalse turns a missing extra into false, so a null or empty list launches
                    // nothing.
                    if ((images?.isNotEmpty()).orFalse()) {
                        dialog.lifecycleScope.launch(Dispatchers.IO) { uploadAllCoroutine(images, dialog) }
                    }
                }
            }
            else -> {
                // A null Uri is passed on unchanged to the loader.
                val incoming = result as Uri?
                val uri = incoming
                dialog.lifecycleScope.launch { AttachmentUriLoader(uri, dialog).load() }
            }
        }

    }

}
