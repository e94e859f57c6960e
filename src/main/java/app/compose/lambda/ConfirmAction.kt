/*
 * Runs one of four confirmation actions picked by types, casting first and second to what that
 * case needs: closing a session in a coroutine, saving a string to cache storage, submitting a
 * launch request, or setting up an attachments dialog. Any types value other than 0, 1 or 2 takes
 * the dialog path. A mismatched argument throws ClassCastException.
 */
package app.compose.lambda

import app.cache.CacheHolder
import app.launching.ActivityLauncher
import app.launching.LaunchRequest
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfirmAction(val first: Any?, val second: Any?, val flag: Boolean, val types: Int) : () -> Unit {

    /**
     * Argument order differs from the primary constructor, but both fill the same fields.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, types: Int) : this(first, second, flag, types)

    override fun invoke() {
        when (types) {
            0 -> {
                // The session closes only when flag is set and confirmStateChange returns true for
                // Closed.
                if (flag && (first as SessionOwner).holder.confirmStateChange.invoke(SessionState.Closed) == true) {
                    (second as CoroutineScope).launch { closeSession(first as SessionOwner) }
                }
            }
            1 -> {
                // second is the string to save; nothing is stored when flag is false.
                if (flag) (first as CacheHolder).store.saveInStorage((second as String))
            }
            2 -> {
                (first as ActivityLauncher).submit(second as LaunchRequest)
            }
            else -> {
                (first as AttachmentsBottomSheetDialog).resultCallback =
                    second as (List<Any?>) -> Unit
                (first as AttachmentsBottomSheetDialog).preferences.setPermission(
                    "share_images_dialog",
                    true
                )
                // When flag is true, the picker is skipped and the callback just set gets an empty
                // list.
                if (!flag) {
                    (first as AttachmentsBottomSheetDialog).imagePicker.launch(
                        com.bumptech.glide.c_2.j()
                    )
                } else (first as AttachmentsBottomSheetDialog).resultCallback.invoke(emptyList())
            }
        }
    }
}
