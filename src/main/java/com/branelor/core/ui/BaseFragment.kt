package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * The binding is assigned only in onCreateView, so it must not be read from onSetup.
 */
abstract class BaseFragment<
        LayoutBinding : ViewDataBinding> : Fragment() {
    lateinit var binding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so it must not touch binding.
        onSetup()
    }

    open override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // viewLifecycleOwner, not the fragment, so bound observers stop with each destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        bindViewModel()
        return binding.root
    }

    /**
     * Runs after onCreateView, so binding is already assigned here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter first, so that the views set up next find it.
        initAdapter()
        setupViews()
        initListeners()
    }

    protected abstract fun getLayoutId() : Int

    /** The screen's binding, for its helpers outside the class; assigned in onCreateView. */
    fun requireBinding(): LayoutBinding = binding

    protected open fun bindViewModel() {
        // do nothing in base class
    }

    protected open fun initAdapter() {}

    protected open fun setupViews() {}

    protected open fun onSetup() {}

    protected open fun initListeners() {}
}
