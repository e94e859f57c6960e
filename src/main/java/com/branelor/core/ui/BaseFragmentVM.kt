/*
 * Once the activity is created, collects the subclass view model's events for the view's lifetime
 * and hands each one to a FragmentEventHandler built around this fragment.
 */
package com.branelor.core.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import controls.FragmentEventHandler
import app.ui.controls.NavigationViewModel
import app.ui.controls.ViewUtils

abstract class BaseFragmentVM<
        LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewUtils.collectWithLifecycle(getViewModel().events, viewLifecycleOwner, FragmentEventHandler(this, null))
    }

    protected abstract fun getViewModel() : NavigationViewModel
}
