/*
 * Routes a click in the input-photo bottom sheet to the sheet's selection callback and then
 * dismisses the sheet; actionIndex 0 picks the camera, and every other index picks the gallery.
 */
package app.imageedit

import android.view.View
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog

class ChooseOptionClickListener(
    private val bottomSheetDialog: ChooseInputPhotoBottomSheetDialog,
    private val actionIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionIndex) {
            0 -> {
                bottomSheetDialog.onSelectedOption.invoke(ImageSource.CAMERA)
                bottomSheetDialog.dismiss()
            }
            else -> {
                bottomSheetDialog.onSelectedOption.invoke(ImageSource.GALLERY)
                bottomSheetDialog.dismiss()
            }
        }
    }
}
