package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.download.PermissionsManager
import app.login.LanguageSelectionContent
import app.login.LanguageViewModel

/**
 * Hilt must inject permissionsManager before it is first read. Without this annotation, the lateinit
 * access throws.
 */
@AndroidEntryPoint
class LanguageSelectionFragment : Hilt_LanguageSelectionFragment() {

    @Inject
    lateinit var permissionsManager: PermissionsManager

    val viewModel: LanguageViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        // The composition strategy is set before setContent, so it governs the composition from
        // its first frame.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // The content of the first commit's ComposeContentLambda(9, fragment, view), kept in its
        // multi-role class out of the build: the view model's state in the app theme.
        view.setContent { LanguageSelectionContent(this, view) }
        return view
    }
}
