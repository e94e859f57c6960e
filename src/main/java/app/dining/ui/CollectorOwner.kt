package app.dining.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.dining.databinding.DiningItemBinding

/**
 * A day row's holder with its own lifecycle (DiningAdapter moves it with attach and detach): while
 * it is started the row follows the view model's selected menu.
 */
class CollectorOwner(val binding: DiningItemBinding) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    /** Set when the row is detached, so the next attach knows it is a reattach. */
    var detached = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        binding.lifecycleOwner = this
        binding.viewModel?.selectedMenu?.observe(this) { menu ->
            binding.root.isSelected = menu != null && menu == binding.item
        }
    }
}
