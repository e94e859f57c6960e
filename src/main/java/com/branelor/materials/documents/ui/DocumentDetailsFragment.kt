/*
 * Shows a document's details through the toolbar_file layout, bound to DocumentDetailsViewModel
 * and observed with this fragment as lifecycle owner. Once the fragment is started,
 * DocumentDetailsLoader loads the content, and the toolbar's navigation button pops the back
 * stack.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.branelor.materials.documents.R

import dagger.hilt.android.AndroidEntryPoint

import app.documents.binding.ToolbarFileBinding

import app.callbacks2.DocumentDetailsFragmentArgs
import app.callbacks2.DocumentDetailsLoader
import app.callbacks2.DocumentDetailsViewModel

@AndroidEntryPoint
class DocumentDetailsFragment : Hilt_DocumentDetailsFragment<ToolbarFileBinding>() {

    override fun getLayoutId() = R.layout.toolbar_file

    val detailsViewModelDelegate: DocumentDetailsFragmentArgs by navArgs()

    val documentViewModel: DocumentDetailsViewModel by viewModels()

    override fun onSetup() {
        // launchWhenStarted suspends the block until the lifecycle reaches STARTED, so the load
        // begins only once the fragment is visible; lifecycleScope cancels it when the fragment is
        // destroyed.
        lifecycleScope.launchWhenStarted {
            DocumentDetailsLoader(this@DocumentDetailsFragment).load()
        }
    }

    override fun setupViews() {
        binding.viewModel = documentViewModel
        setupToolbar()
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun getViewModel() = documentViewModel

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }
}
