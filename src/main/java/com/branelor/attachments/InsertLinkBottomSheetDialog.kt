package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings.EditFormBinding
import dagger.hilt.android.AndroidEntryPoint
import listeners.SubmitClickListener
import app.attachments.coroutines.MultiTextWatcher

@AndroidEntryPoint
class InsertLinkBottomSheetDialog : Hilt_InsertLinkBottomSheetDialog() {
    lateinit var binding: EditFormBinding
    lateinit var linkListener: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The style must be applied here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        binding = EditFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Watcher variant 1 and submit variant 5 tell this dialog apart from the drive link
        // dialog; linkListener must be set before submit.
        binding.inputField.addTextChangedListener(MultiTextWatcher(1, this))

        binding.submitButton.setOnClickListener(SubmitClickListener(5, this))
    }
}
