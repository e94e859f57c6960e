/*
 * Sets up an activity around a data-binding layout: onCreate makes the subclass's layout the
 * content, sets the activity as the binding's lifecycle owner so LiveData bindings update, then
 * calls bindViewModel, setupNavigation and handleIntentExtras in that order, all after binding is
 * assigned.
 */
package com.branelor.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding: ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = getLayoutId()

        binding = DataBindingUtil.setContentView(this, layoutId)

        binding.lifecycleOwner = this

        bindViewModel()
        setupNavigation()
        handleIntentExtras()
    }

    protected abstract fun getLayoutId() : Int

    protected open fun bindViewModel() {
        // do nothing in base class
    }

    protected open fun setupNavigation() {}
    protected abstract fun handleIntentExtras()
}
