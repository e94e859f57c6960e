/*
 * Routes results from pickers, link dialogs and state observers into an
 * AttachmentsBottomSheetDialog, with one class serving many callbacks chosen by kind. invoke casts
 * its argument and passes it to onFilesSelected, onUrlSelected or onStateChanged, which branch on
 * kind again. The kind given at construction must therefore match both the argument type and the
 * branch wanted. All work goes to the dialog's binding, view model and launchers, and the class
 * keeps no state of its own.
 */
package app.attachments.coroutines

import android.net.Uri
import app.imageedit.ImageEdit
import app.imagepicker.CollectionUtils
import app.ui.controls.ViewUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog

// The kind selects which of the dialog's callbacks this instance performs.
class AttachmentsCallback(val dialog: AttachmentsBottomSheetDialog, val kind: Int) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Unit {
        // Kinds 0 and 1 take a list of picked images, 2 and 3 a URL string, 7 an Int status, and every
        // other kind a nullable Boolean. A wrong type throws ClassCastException.
        when (kind) {
            0, 1 -> {
                onFilesSelected(o as List<ImageEdit>)
            }
            2, 3 -> {
                onUrlSelected(o as String)
            }
            4, 5, 6 -> {
                onStateChanged(o as Boolean?)
            }
            // Sets the title from the view model's latest message, shows the status over the
            // dialog window, then makes the dialog cancelable again, undoing uploadAllCoroutine's
            // isCancelable = false. A null status throws only when a decor view exists.
            7 -> {
                val status = o as Int?
                dialog.binding.titleView.setText(dialog.viewModel.messageEvents.value as CharSequence?)
                val decorView = dialog.dialog?.window?.decorView
                if (decorView != null) {
                    ViewUtils.showMessage(
                        decorView,
                        status!!,
                     true,
                        12
                    )
                }
                dialog.isCancelable = true
            }

            else -> {
                // Reached only for kinds outside 0 to 7, so onStateChanged takes its own else
                // branch.
                onStateChanged(o as Boolean?)
            }
        }
    }

    fun onUrlSelected(url: String) {
        dialog.viewModel.addLink(Link(url))
    }

    fun onFilesSelected(uris: List<ImageEdit>) {
        when (kind) {
            // Kind 0 ignores the given list and passes an empty list and 1 where kind 1 passes the
            // picked images and the remaining slot count.
            0 -> {
                dialog.documentLauncher.launch(
                    CollectionUtils.createIntent(
                        dialog,
                        false,
                        false,
                        true,
                        ArrayList<Uri>(),
                        1,
                        dialog.requireArguments().getBoolean("alt_description_required", true)
                    )
                )
            }

            else -> {
                // With two images picked and 3 slots left, the flags are true, true, false and the
                // limit is 3.
                dialog.documentLauncher.launch(
                    CollectionUtils.createIntent(
                        dialog,
                        uris.isNotEmpty(),
                        dialog.viewModel.getRemainingSlots() > 1,
                        false,
                        ArrayList(uris),
                        dialog.viewModel.getRemainingSlots(),
                        dialog.requireArguments().getBoolean("alt_description_required", true)
                    )
                )
            }
        }
    }

    fun onStateChanged(value: Boolean?) {
        when (kind) {
            // Here and in kinds 5 and 6 a null value throws; in kind 4 false does nothing.
            4 -> {
                if (value!!) {
                    dialog.dismiss()
                }
            }

            5 -> {
                dialog.binding.fourthButton.setEnabled(!value!!)
                dialog.binding.thirdButton.setEnabled(!value)
            }

            6 -> {
                dialog.binding.fifthButton.setEnabled(!value!!)
                dialog.binding.firstButton.setEnabled(!value)
            }

            else -> {
                // Any non-null value, false included, disables all six buttons and sets a fixed
                // title; null leaves the dialog unchanged.
                if (value != null) {
                    dialog.binding.fifthButton.setEnabled(false)
                    dialog.binding.firstButton.setEnabled(false)
                    dialog.binding.sixthButton.setEnabled(false)
                    dialog.binding.secondButton.setEnabled(false)
                    dialog.binding.fourthButton.setEnabled(false)
                    dialog.binding.thirdButton.setEnabled(false)
                    dialog.binding.titleView.setText(dialog.requireContext().getString(2132017679))
                }
            }
        }
    }
}
