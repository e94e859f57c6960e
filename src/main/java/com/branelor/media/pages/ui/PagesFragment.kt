/*
 * Hosts a Compose screen inside a Navigation fragment and turns the screen's up and destination
 * callbacks into NavController calls.
 */
package com.branelor.media.pages.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController

class PagesFragment : Hilt_PagesFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    // findNavController is looked up each time a callback runs, so it always uses
                    // the fragment's current controller.
                    ScreenLambda(
                        onNavigationUp = { findNavController().navigateUp() },
                        onNavigateTo = { destination -> findNavController().navigate(destination) }
                    )
                }
            }
        }
    }
}
