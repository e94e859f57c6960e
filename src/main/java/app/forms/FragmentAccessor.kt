/*
 * Fragment shortcuts for its arguments and its host activity's view-model factory and store.
 */
package app.forms

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * Throws instead of returning null when no arguments were set.
 */
internal val Fragment.requireArguments: Bundle
    get() = arguments ?: throw IllegalStateException("Fragment $this has null arguments")

/**
 * requireActivity throws when the fragment is not attached.
 */
internal val Fragment.viewModelFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory

internal val Fragment.activityViewModelStore: ViewModelStore
    get() = requireActivity().viewModelStore
