package com.branelor.core.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.c_2
import controls.FragmentEventHandler
import app.ui.controls.NavigationViewModel

abstract class BaseFragmentVM<
        LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Event handling is tied to viewLifecycleOwner, which is new for each view the fragment
        // creates.
        c_2.F0(getViewModel().events, viewLifecycleOwner, FragmentEventHandler(this, null))
    }

    protected abstract fun getViewModel() : NavigationViewModel
}
