/*
 * Paged RecyclerView adapter for FormV2UI items. Each new holder is inflated with the shared
 * FormsListViewModel set once on its binding. Binding a position then only assigns that row's
 * item.
 */
package app.forms3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.adapters.diff.MultiTypeItemCallback
import app.forms3.databinding.FormFragmentBase
import com.branelor.media.sytalix.details.models.FormV2UI

class FormsAdapter(private val viewModel: FormsListViewModel) :
    PagingDataAdapter<FormV2UI, FormViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = MultiTypeItemCallback<FormV2UI>(28)
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        // getItem returns null for placeholders that are not yet loaded, and such rows keep
        // whatever the holder showed before.
        val formsItem = getItem(position) ?: return
        val binding = holder.binding

        binding.formV2 = formsItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the item view itself.
        val binding = FormFragmentBase.inflate(inflater, parent, false)
        binding.viewModel = viewModel
        return FormViewHolder(binding)
    }
}
