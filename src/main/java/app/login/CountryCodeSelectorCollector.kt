/*
 * Collects the selector view model's country list flow and passes each list to
 * CountryCodeListCollector; collectLatest cancels unfinished handling of a list when a newer one
 * arrives.
 */
package app.login

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class CountryCodeSelectorCollector(
    val fragment: CountryCodeSelectorFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel._countries.collectLatest(CountryCodeListCollector(fragment))
    }
}
