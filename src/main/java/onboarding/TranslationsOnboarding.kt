package onboarding

import androidx.fragment.app.FragmentManager
import java.util.Locale
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment

/** Shows the translations onboarding dialog (TranslationsOnboardingDialogFragment). */
object TranslationsOnboarding {

    const val TAG = "TranslationsOnboardingDialogFragment"

    /**
     * Shows the dialog with its callbacks; if it is already shown (a recreated activity gets
     * the dialog back from its fragment manager), the callbacks are attached to that dialog.
     */
    fun show(fragmentManager: FragmentManager, onDismissed: (Int) -> Unit, onCompleted: () -> Unit, onLocaleSelected: (Locale) -> Unit = {}) {
        val existing = fragmentManager.findFragmentByTag(TAG)
        if (existing != null) {
            (existing as? TranslationsOnboardingDialogFragment)?.let {
                it.onDismissed = onDismissed
                it.onCompleted = onCompleted
                it.onLocaleSelected = onLocaleSelected
            }
            return
        }
        val dialog = TranslationsOnboardingDialogFragment()
        dialog.onDismissed = onDismissed
        dialog.onCompleted = onCompleted
        dialog.onLocaleSelected = onLocaleSelected
        dialog.show(fragmentManager, TAG)
    }
}
