package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings.EditFieldBinding
import dagger.hilt.android.AndroidEntryPoint
import listeners.SubmitClickListener
import app.attachments.coroutines.MultiTextWatcher

@AndroidEntryPoint
class GoogleDriveLinkBottomSheetDialog : Hilt_GoogleDriveLinkBottomSheetDialog() {
    lateinit var binding: EditFieldBinding
    lateinit var linkListener: (String) -> Unit

    /**
     * The bottom sheet theme has to be set in onCreate, before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new inflater from the fragment context replaces the one passed in.
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        binding = EditFieldBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Watcher variant 0 ties text changes to this dialog, and submit variant 4 handles the
        // entered link; linkListener must be assigned before submit.
        binding.inputField.addTextChangedListener(
            MultiTextWatcher(
                0,
                this
            )
        )

        binding.submitButton.setOnClickListener(SubmitClickListener(4, this))
    }

}
