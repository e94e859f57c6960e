/*
 * Handles the keyboard's Next action in the description field by dismissing the keyboard and
 * moving the selection to the image after the current one.
 */
package app.imageedit

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.databinding.ImageEditorBinding
import com.branelor.imageeditor.ImageEditorActivity
import extensions.orZero

class EditorActionHandler(private val activity: ImageEditorActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(views: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var ret = false
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            (activity.binding as ImageEditorBinding).descriptionInput.clearFocus()
            val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow((activity.binding as ImageEditorBinding).descriptionInput.windowToken, 0)
            // Selection advances only while the next index stays inside the list. With 3 images
            // and position 2 selected, 3 is not below 3, so nothing changes, but the action is
            // still consumed.
            activity.viewModel.selectedImage.value?.position?.plus(1)?.let {
                if (it < activity.viewModel.images.value?.size.orZero()) {
                    activity.viewModel.selectImage(activity.viewModel.images.value?.get(it))
                }
            }
            ret = true
        }
        return ret
    }
}
