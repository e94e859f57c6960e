/*
 * Collects one web link in a bottom sheet. The text watcher enables submit only while the field
 * holds an http or https URL. Submit checks the text again, then passes it to onLinkInserted and
 * closes the sheet; if the check fails, the field is marked in error and a message is shown.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bindings.EditFormBinding
import android.webkit.URLUtil
import androidx.core.widget.doAfterTextChanged
import app.ui.controls.ViewUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InsertLinkBottomSheetDialog : Hilt_InsertLinkBottomSheetDialog() {
    lateinit var binding: EditFormBinding
    lateinit var onLinkInserted: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is built, which onCreate precedes.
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
        // The watcher and submit steps are MultiTextWatcher's kind 1 and ClickActionListener's kind
        // 5, copied (both merged groups of other screens' kinds); onLinkInserted must be set before
        // submit.
        binding.inputField.doAfterTextChanged { s ->
            binding.inputField.setError(false)
            binding.submitButton.isEnabled = URLUtil.isNetworkUrl(s.toString())
        }

        binding.submitButton.setOnClickListener {
            // The watcher runs only after a change, so before any typing the button keeps its
            // layout state; this check covers a click on an untouched field.
            if (URLUtil.isNetworkUrl(binding.inputField.text.toString())) {
                onLinkInserted.invoke(binding.inputField.text.toString())
                dismiss()
            } else {
                binding.inputField.setError(true)
                ViewUtils.showMessage(binding.root, 2132017674, true, 12)
            }
        }
    }
}
