package com.branelor.media.pages.ui

import Zd.Async
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.branelor.media.R
import app.media.pages.PagesViewModel

/**
 * The content of [PagesFragment]: its view model's state (the fragment's Hilt factory builds the
 * view model) on the pages screen, [Async]. A link page picked in the page bar opens in the compose
 * browser (browser_fragment, with the keys WebBrowserViewModel reads); the up arrow ends in
 * [onNavigationUp]. [onNavigateTo] opens a destination of the graph: the pages content opens none.
 */
@Composable
fun ScreenLambda(onNavigationUp: () -> Unit, onNavigateTo: (Int) -> Unit) {
    val view = LocalView.current
    val viewModel = remember(view) {
        ViewModelProvider(FragmentManager.findFragment<PagesFragment>(view))[PagesViewModel::class.java]
    }
    val state by viewModel.state.collectAsState()
    Async(state, viewModel::add, { url, title ->
        view.findNavController().navigate(R.id.browser_fragment, bundleOf("title" to title, "url" to url))
    }, onNavigationUp)
}
