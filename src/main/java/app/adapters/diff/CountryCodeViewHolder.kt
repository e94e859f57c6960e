package app.adapters.diff

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.CountryCodeItemBinding
import app.login.CountryCodeSelectorViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CountryCodeViewHolder(
    val binding: CountryCodeItemBinding,
    val viewModel: CountryCodeSelectorViewModel,
    val scope: CoroutineScope,
    val selectCountryCode: (CountryCode) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var selectionJob: Job? = null

    fun bind(country: CountryCode) {
        binding.ivCountryFlag.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, country.flagDrawable)
        )
        binding.rbCountryCode.text = country.countryCodeNumber
        binding.tvCountryName.text = country.name
        // Each bind starts a new collector in the shared scope and cancels the previous one, so
        // a recycled row has a single collector writing its radio button.
        selectionJob?.cancel()
        selectionJob = scope.launch {
            // Keep the radio button in sync with the currently selected country
            viewModel.selectedCountryCode.collectLatest { selected ->
                binding.rbCountryCode.isChecked = country.name == selected.name
            }
        }
        // The click target is the whole row, not only the radio button.
        binding.root.setOnClickListener { selectCountryCode(country) }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
