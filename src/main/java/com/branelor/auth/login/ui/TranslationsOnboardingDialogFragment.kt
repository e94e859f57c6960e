/*
 * Hosts a Compose onboarding screen for choosing a translation language, inside a dialog whose
 * root is a BlurLayout. The screen reports the chosen locale and its completion through lambdas
 * the host assigns on this fragment. On completion it closes the dialog, calls onDismissed with 0,
 * then onCompleted. onCreateDialog clears the window background so only the layout's own drawing
 * shows.
 */
package com.branelor.auth.login.ui

import com.branelor.app.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import dagger.hilt.android.AndroidEntryPoint
import layouts.ComposeLayoutBinding
import androidx.viewbinding.ViewBindings
import java.util.Locale

@AndroidEntryPoint
class TranslationsOnboardingDialogFragment : Hilt_TranslationsOnboardingDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComposeLayoutBinding

    /**
     * All callbacks default to no-ops and are plain properties, so the host must set them on the
     * instance it shows.
     */
    var onDismissed: (Int) -> Unit = {}
    var onCompleted: () -> Unit = {}
    /** The language the user confirmed (MainActivity saves it for the session). */
    var onLocaleSelected: (Locale) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val blurLayout = inflater.inflate(
            R.layout.fragment_translations_onboarding_dialog,
            container,
            false,
        )
        val root = blurLayout as BlurLayout
        val composeView = ViewBindings.findChildViewById<ComposeView>(blurLayout, R.id.compose_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + blurLayout.resources.getResourceName(R.id.compose_view),
            )

        val db = ComposeLayoutBinding(
            24,
            root,
            root,
            composeView,
        )
        binding = db
        composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
            // when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The lambdas read the properties when they run, so callbacks reassigned after
                // setContent still take effect.
                TranslationsOnboardingScreen(
                    applicationContext = requireActivity().applicationContext,
                    onLocaleSelected = { onLocaleSelected(it) },
                    onCompleted = {
                        dismiss()
                        onDismissed(0)
                        onCompleted()
                    },
                )
            }
        }
        return binding.root as BlurLayout
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }
}
