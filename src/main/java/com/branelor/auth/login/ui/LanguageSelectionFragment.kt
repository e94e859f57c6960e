package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import compose.ComposableContent
import app.layout.ComposeContentLambda
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.download.PermissionsManager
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
        val content = ComposeContentLambda(9, this, view)
        view.setContent(ComposableContent(-781154624, content, true))
        return view
    }
}
