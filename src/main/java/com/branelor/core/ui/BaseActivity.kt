package com.branelor.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Subclasses supply the layout and fill the hooks; the binding is ready before any hook runs.
 */
abstract class BaseActivity<LayoutBinding: ViewDataBinding> : AppCompatActivity() {
    protected lateinit var binding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = getLayoutResId()

        // Assigned first, because lifecycleOwner and every hook below read the lateinit binding.
        binding = DataBindingUtil.setContentView(this, layoutId)

        binding.lifecycleOwner = this

        // Fixed order: binding setup, then views, then listeners.
        onBindingBound()
        initViews()
        initListeners()
    }

    protected abstract fun getLayoutResId() : Int

    protected open fun onBindingBound() {
        // do nothing in base class
    }

    protected open fun initViews() {}
    protected abstract fun initListeners()
}
