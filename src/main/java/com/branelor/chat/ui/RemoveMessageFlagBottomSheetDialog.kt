package com.branelor.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.messages.BackKeyDismissListener
import chat.viewmodel.RemoveFlagViewModel
import chatstate.MessageActionCompleted
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.AndroidEntryPoint
import data.result.Success
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Asks the user to withdraw their report (flag) of [message], a sheet over the thread: Remove takes
 * the flag off on the service, then the sheet closes. Made with [newInstance].
 */
@AndroidEntryPoint
class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {
    var message: MessageUI = MessageUI()

    /** The thread's view model that opened the sheet. */
    var chatViewModel: ViewModel? = null
    val viewModel: RemoveFlagViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(BackKeyDismissListener(1, this@RemoveMessageFlagBottomSheetDialog))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.remove_flag_h34opts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_remove_flag)!!.setOnClickListener {
            // ClickActionListener's case 10 (R8-merged, not in the build), copied.
            val viewModel = viewModel
            val message = message
            // Ignore repeated clicks while a removal is already running
            if (viewModel.flagRemovalInProgress.value != true) {
                // The flag is set before the request is launched, so a second tap while it
                // runs fails the check above and does nothing.
                viewModel.mutableFlagRemovalInProgress.value = true
                val messageFlagId = message.flagDetails.messageFlagId
                val repository = viewModel.repository
                val appContext = requireContext().applicationContext
                flow { emit(repository.removeMessageFlag(messageFlagId)) }
                    .onEach { result ->
                        viewModel.mutableFlagRemovalInProgress.value = false
                        if (result is Success) {
                            viewModel.event.emit(MessageActionCompleted)
                        } else {
                            Toast.makeText(appContext, R.string.remove_flag_failed_h34opts, Toast.LENGTH_LONG).show()
                        }
                    }
                    .launchIn(viewModel.viewModelScope)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collect {
                // ActionDispatcher's case 26 (R8-merged, not in the build), copied: any other
                // result is ignored.
                if (it is MessageActionCompleted) {
                    dismiss()
                }
            }
        }
    }

    companion object {
        /** The sheet for [message], opened from the thread with its view model [chatViewModel]. */
        fun newInstance(message: MessageUI, chatViewModel: ViewModel): RemoveMessageFlagBottomSheetDialog =
            RemoveMessageFlagBottomSheetDialog().also {
                it.message = message
                it.chatViewModel = chatViewModel
            }
    }
}
