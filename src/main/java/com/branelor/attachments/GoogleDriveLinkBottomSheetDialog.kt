package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings.EditFieldBinding
import android.webkit.URLUtil
import androidx.core.widget.doAfterTextChanged
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GoogleDriveLinkBottomSheetDialog : Hilt_GoogleDriveLinkBottomSheetDialog() {
    lateinit var binding: EditFieldBinding
    lateinit var onLinkInserted: (String) -> Unit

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
        // The watcher and submit steps are MultiTextWatcher's kind 0 and ClickActionListener's kind
        // 4, copied (both merged groups of other screens' kinds); onLinkInserted must be assigned
        // before submit.
        binding.inputField.doAfterTextChanged { s ->
            binding.inputField.setError(false)
            binding.submitButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
        }

        binding.submitButton.setOnClickListener {
            // Drive links are checked with ViewUtils.isValidLink (the plain link sheet accepts any
            // http or https URL).
            if (ViewUtils.isValidLink(binding.inputField.text.toString())) {
                // The callback runs only for valid input. Invalid input marks the field in error
                // and shows a message instead.
                onLinkInserted.invoke(binding.inputField.text.toString())
                dismiss()
            } else {
                binding.inputField.setError(true)
                ViewUtils.showMessage(binding.root, 2132017603, true, 12)
            }
        }
    }

}
