/*
 * Hosts the WebBrowserScreen composable inside a fragment by returning a ComposeView as its root
 * view. The fragment is a Hilt entry point, so dependencies can be injected into it and into what
 * it hosts.
 */
package com.branelor.core.webbrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebBrowserFragment : Hilt_WebBrowserFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // DisposeOnViewTreeLifecycleDestroyed decides when the composition is disposed relative to this fragment's view
            // lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The composable takes no arguments, so nothing from the fragment's arguments is
            // passed into the screen.
            setContent {
                WebBrowserScreen()
            }
        }
    }
}
