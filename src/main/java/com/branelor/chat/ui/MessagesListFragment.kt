package com.branelor.chat.ui

import adapters.ConversationsAdapter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.collectWithLifecycle
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WaitListBinding
import app.ui.controls.NavigationViewModel
import decorations.DividerDecoration
import kotlinx.coroutines.launch
import app.chat.messages.MessagesPagingCollector
import app.chat.messages.ReportMessageViewModel

/**
 * The selected class's conversations (the rooms section MESSAGES): its threads paged and the unread
 * banner; a tapped thread is marked read and opened, and a sent message reported back refreshes the list.
 */
@AndroidEntryPoint
class MessagesListFragment : Hilt_MessagesListFragment<WaitListBinding>() {

    /**
     * Guards the end-of-list check so one reach of the bottom triggers one adapter.retry(); it is
     * cleared when the next list arrives.
     */
    var isLoading = false
    val viewModel by viewModels<ReportMessageViewModel>()

    lateinit var adapter: ConversationsAdapter
    override fun getLayoutId(): Int = R.layout.messages_list_fragment

    /**
     * Fetching is keyed on the current class id, so switching class means fetching again.
     */
    private fun observeClassId() {
        val classId = viewModel.getCurrentClassId()
        viewModel.repository.fetchConversations(classId)
    }

    override fun setupViews() {
        observeClassId()
        binding.root.announceForAccessibility(
            getString(R.string.label_messages)
        )
        // The subtitle row is hidden when the subtitle is null or empty.
        viewModel.subtitle.collectWithLifecycle(viewLifecycleOwner) {
            binding.subtitleText.text = it
            binding.subtitleText.visibility = if (it.isNullOrEmpty()) {
                View.GONE
            }else{
                View.VISIBLE
            }
        }
        adapter = ConversationsAdapter(viewModel).apply {
            setOnInitiateClickListener {
                findNavController().navigate(
                    MessagesListFragmentDirections.actionMessagesListFragmentToInitiateConversationsFragment(
                        viewModel.getCurrentClassId()
                    )
                )
            }
        }
        // Kept in a local so the scroll listener can read visible positions without casting.
        val nonStickyLayoutManager = LinearLayoutManager(context)
        binding.list.layoutManager = nonStickyLayoutManager

        val itemDecoration = DividerDecoration(
            requireContext()
        ).apply {
            // If the drawable can't be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.chat_message_divider)?.let { d ->
                val color = ResourcesCompat.getColor(
                    resources,
                    R.color.md_theme_light_outlineVariant_alpha_0_38,
                    null
                )
                DrawableCompat.setTint(d, color)
                drawable = d
            }
        }
        binding.list.addItemDecoration(itemDecoration)
        binding.list.adapter = adapter
        binding.imageButton.setOnClickListener {
            findNavController().navigate(
                MessagesListFragmentDirections.actionMessagesListFragmentToInitiateConversationsFragment(
                    viewModel.getCurrentClassId()
                )
            )
        }
        viewModel.unreadCount.collectWithLifecycle(viewLifecycleOwner) {
            // A null count is treated as zero and hides the banner; it stays smart-cast non-null
            // for getQuantityString.
            if ((it ?: 0) > 0) {
                binding.statusText.visibility = View.VISIBLE
                (resources.getString(R.string.messages_unread_you_have) + "\n" + resources.getQuantityString(
                    R.plurals.messages_unread, it, it
                )).also { text -> binding.statusText.text = text }
            } else {
                binding.statusText.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every emitted list resets isLoading, allowing the next bottom reach to request more.
            viewModel.onGoingConversations.collect {
                // The list, and a thread the screen was opened with (a push's chatThreadId).
                MessagesPagingCollector(this@MessagesListFragment, nonStickyLayoutManager).invoke(it)
                isLoading = false
            }
        }

        // Tied to the fragment lifecycle, not viewLifecycleOwner, unlike the other collectors
        // here.
        viewModel.newMessagesCount.collectWithLifecycle(this) {
            val message =
                if (it > 0) {
                    "You have $it new unread messages"
                } else {
                    "You have no unread messages"
                }

            binding.root.announceForAccessibility(message)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The end is reached when visible children plus the first visible index reach
                    // itemCount; with 10 items, first visible 6 and 4 children, 4 + 6 >= 10.
                    val endHasBeenReached =
                        nonStickyLayoutManager.childCount + nonStickyLayoutManager.findFirstVisibleItemPosition() >= nonStickyLayoutManager.itemCount
                    if (endHasBeenReached) {
                        if (!isLoading) {
                            isLoading = true
                            adapter.retry()
                        }
                    }
                }
            })
        }
        // A sent message reported by another screen refreshes the list so the new conversation
        // appears.
        setFragmentResultListener("messages_list_fragment_key") { _, bundle ->
            val isMessageSent = bundle.getBoolean(
                MessagesListFragmentEnum.IS_MESSAGE_SENT.value
            )
            if (isMessageSent) {
                adapter.refresh()
            }
        }
    }

    /** Scrolls the list to its last row. */
    fun scrollToBottom() = binding.list.scrollToPosition(adapter.itemCount - 1)

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): NavigationViewModel = viewModel
}
