package onboarding

import androidx.fragment.app.FragmentManager
import java.util.Locale
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment

/** Shows the translations onboarding dialog (TranslationsOnboardingDialogFragment). */
object TranslationsOnboarding {

    const val TAG = "TranslationsOnboardingDialogFragment"

    /**
     * Shows the dialog with its callbacks, unless it is already shown (a recreated activity gets
     * the dialog back from its fragment manager).
     */
    fun show(fragmentManager: FragmentManager, onDismissed: (Int) -> Unit, onCompleted: () -> Unit, onLocaleSelected: (Locale) -> Unit = {}) {
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        val dialog = TranslationsOnboardingDialogFragment()
        dialog.onDismissed = onDismissed
        dialog.onCompleted = onCompleted
        dialog.onLocaleSelected = onLocaleSelected
        dialog.show(fragmentManager, TAG)
    }
}
