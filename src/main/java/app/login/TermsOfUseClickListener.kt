/*
 * Serves two terms-screen buttons, chosen by handler. Any nonzero handler refreshes the terms view
 * model. Handler 0 accepts the terms and then shows loading on the fragment's delegated view
 * model.
 */
package app.login

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment

internal class TermsOfUseClickListener(
    val fragment: TermsOfUseFragment,
    private val handler: Int
) : Any(), android.view.View.OnClickListener {
    public override fun onClick(view: View) {
        if (handler != 0) {
            fragment.termsViewModel.refresh()
            return
        }
        val termsViewModel = fragment.termsViewModel
        fragment.permissionsManager.hasPermission(fragment.requireContext(), "android.permission.POST_NOTIFICATIONS")
        termsViewModel.acceptTerms()
        fragment.viewModelDelegate.value.showLoading(true)
    }
}
