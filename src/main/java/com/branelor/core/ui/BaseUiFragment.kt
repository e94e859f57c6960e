package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils
import com.branelor.pbis.behavior.CallState
import com.branelor.pbis.behavior.CallStatus
import controls.FragmentEventHandler
import kotlinx.coroutines.flow.Flow

/**
 * The rooms-style screen base (the behavior screens'): the screen names its layout ([layoutId]),
 * lays out its views in [setupUi] and hands its variables to the binding in [bindViews]. Like
 * BaseFragmentVM it hands the view model's navigation events to the NavController while the view
 * lives.
 */
abstract class BaseUiFragment<LayoutBinding : ViewDataBinding> : Fragment() {
    lateinit var binding: LayoutBinding

    abstract val layoutId: Int

    abstract fun getViewModel(): NavigationViewModel

    open fun setupUi() {}

    open fun bindViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        bindViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        ViewUtils.collectWithLifecycle(getViewModel().events, viewLifecycleOwner, FragmentEventHandler(this, null))
    }

    fun showToast(messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    /** A loading placeholder shows while there is no [content] yet (a reload keeps what is shown). */
    fun View.showWhenLoadingStart(content: Any?) {
        visibility = if (content == null || (content as? Collection<*>)?.isEmpty() == true) View.VISIBLE else View.GONE
    }

    /** The loading placeholder goes once [content] has come (or its load failed). */
    fun View.hideWhenLoadingStop(@Suppress("UNUSED_PARAMETER") content: Any?) {
        visibility = View.GONE
    }

    /** Hands each state to [action]; the caller collects while the screen is started. */
    suspend fun <T> Flow<T>.collectWhenStarted(action: suspend (T) -> Unit) {
        collect { action(it) }
    }

    /**
     * Hands each call state's data to [actionOnSuccess], [actionOnError] or [actionOnLoading] by
     * its status, then to [actionOnFinally] whatever the status.
     */
    suspend fun <T> Flow<CallState<T>>.collectWhenStarted(
        actionOnSuccess: (T) -> Unit,
        actionOnError: (T) -> Unit,
        actionOnLoading: (T) -> Unit,
        actionOnFinally: (T) -> Unit
    ) {
        collect {
            when (it.status) {
                CallStatus.Success -> actionOnSuccess(it.data)
                CallStatus.Error -> actionOnError(it.data)
                CallStatus.Loading -> actionOnLoading(it.data)
                else -> Unit
            }
            actionOnFinally(it.data)
        }
    }
}
