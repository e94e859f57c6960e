/*
 * Shows a list of CountryCode entries in a RecyclerView, inflating one row per item and leaving
 * its binding to CountryCodeViewHolder. Every holder gets the view model, coroutine scope and
 * selection callback given to the adapter, so all rows share them. Lists passed to submitList are
 * diffed with DIFF_CALLBACK, which compares items by equality alone.
 */
package app.adapters.diff

import com.branelor.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.bindingadapters.CountryCodeItemBinding
import app.login.CountryCodeSelectorViewModel
import com.branelor.auth.login.ui.adapters.CountryCode

class CountryCodeAdapter(
    val viewModel: CountryCodeSelectorViewModel,
    val scope: LifecycleCoroutineScope,
    val selectCountryCode: (CountryCode) -> Unit
) : ListAdapter<CountryCode, CountryCodeViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        // Runs again each time a row is reused for another position, so the holder always reads
        // its item here.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        // The false flag leaves attaching the row to the RecyclerView itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.country_code_item, parent, false)

        val binding: CountryCodeItemBinding = CountryCodeItemBinding.bind(itemView)

        return CountryCodeViewHolder(
            binding,
            viewModel,
            scope,
            selectCountryCode
        )
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CountryCode> =
            object : DiffUtil.ItemCallback<CountryCode>() {
                override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean {
                    // Identity uses full equality, so an edited entry counts as a removal plus an
                    // insertion rather than an in-place change.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: CountryCode,
                    newItem: CountryCode
                ): Boolean {
                    return oldItem == newItem
                }
            }

    }
}
