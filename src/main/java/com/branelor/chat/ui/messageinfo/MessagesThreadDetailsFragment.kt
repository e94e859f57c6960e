package com.branelor.chat.ui.messageinfo

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.adapters.ParticipantListAdapter
import app.attachments.MessagesThreadDetailsFragmentArgs
import app.attachments.ThreadDetailsLambda
import app.attachments.ThreadDetailsViewModel
import app.binding.MessageDetailBinding
import app.ui.controls.NavigationViewModel
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The details of a chat message (ActionToMessageDetails from the thread's message options, the
 * MESSAGE_INFO option): the message, the members who read it and those who flagged it, each list
 * opened or closed by its button.
 */
@AndroidEntryPoint
class MessagesThreadDetailsFragment : Hilt_MessagesThreadDetailsFragment<MessageDetailBinding>() {

    val viewModel by viewModels<ThreadDetailsViewModel>()

    val args by navArgs<MessagesThreadDetailsFragmentArgs>()

    /** The members who read the message. */
    lateinit var adapter: ParticipantListAdapter

    /** The members who flagged the message, with the flag mark. */
    lateinit var adapter2: ParticipantListAdapter

    override fun getLayoutId(): Int = R.layout.message_detail_h34opts

    override fun bindViewModel() {
        binding.viewModel = viewModel
        binding.setMessage(args.item)
    }

    override fun initAdapter() {
        adapter = ParticipantListAdapter(viewModel, false)
        adapter2 = ParticipantListAdapter(viewModel, true)
        binding.attachmentList.adapter = adapter
        binding.reactionList.adapter = adapter2
    }

    override fun setupViews() {
        binding.titleText.text = args.item.content
        viewModel.loadState.observe(viewLifecycleOwner, ThreadDetailsLambda(this, 1)::invoke)
        viewModel.uiState.observe(viewLifecycleOwner, ThreadDetailsLambda(this, 2)::invoke)
        ThreadDetailsLambda(this, 0).invoke(args.item)
    }

    override fun getViewModel(): NavigationViewModel = viewModel
}
