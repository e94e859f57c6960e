/*
 * A bottom sheet offering two rows, camera and gallery, that pick the next image's source.
 */
package com.branelor.imageeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imageedit.ChooseOptionClickListener
import app.imageedit.ImageSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The image editor's sheet that asks where the next image comes from: the camera or the gallery. */
class ChooseInputPhotoBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Starts as a no-op, so a tap before the editor sets it has no effect.
     */
    var onSelectedOption: (ImageSource) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_choose_input_photo, container, false)
        // The camera row's listener gets 0 and the gallery row's gets 1; the `!!` fails if the
        // layout lacks either id.
        view.findViewById<View>(R.id.cameraOption)!!.setOnClickListener(ChooseOptionClickListener(this, 0))
        view.findViewById<View>(R.id.galleryOption)!!.setOnClickListener(ChooseOptionClickListener(this, 1))
        return view
    }
}
