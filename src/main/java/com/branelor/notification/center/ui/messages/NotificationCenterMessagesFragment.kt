package com.branelor.notification.center.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.notification.binding.NotificationCenterViewModel
import app.schools.mapping.Mapper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import layouts.NotificationCenterMessagesBinding
import messages.LazyFragmentProvider
import messages.MessagesAdapter
import messages.MessagesLoadCoroutine
import messages.ParticipantsLoadCoroutine
import messages.ThreadsLoadCoroutine

/**
 * The Messages tab of the notification center: the guardian's chat threads across classes, paged,
 * under pull to refresh. It shares the center's view model (the parent fragment owns it).
 */
@AndroidEntryPoint
class NotificationCenterMessagesFragment : Hilt_NotificationCenterMessagesFragment() {

    var binding: NotificationCenterMessagesBinding? = null
    val viewModel: Lazy<NotificationCenterViewModel> =
        viewModels({ LazyFragmentProvider(this, 1)() as Fragment })
    /**
     * Lazy, so one adapter is reused across view recreations.
     */
    val adapter by lazy { LazyFragmentProvider(this, 0)() as MessagesAdapter }
    /** Set by the Hilt_ base when the fragment is attached. */
    lateinit var mapper: Mapper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationCenterMessagesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val swipeRefresh = binding!!.swipeRefresh
        // StaffCallbackDispatcher's case 2 (that merged class is not built).
        swipeRefresh.setOnRefreshListener {
            adapter.refresh()
            swipeRefresh.isRefreshing = false
        }
        binding!!.rvMessages.adapter = adapter

        // The collectors end with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.run {
            launch { ThreadsLoadCoroutine(this@NotificationCenterMessagesFragment)(this) }
            launch { MessagesLoadCoroutine(this@NotificationCenterMessagesFragment)(this) }
            launch { ParticipantsLoadCoroutine(this@NotificationCenterMessagesFragment)(this) }
        }
    }
}
