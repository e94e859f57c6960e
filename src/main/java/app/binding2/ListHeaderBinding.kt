/*
 * Binds a list screen's header and empty state to a view model that exposes items, a load state
 * and a list type. The three observables are registered under local ids 0, 1 and 2. When one
 * changes, onFieldChange sets its dirty bit (1, 2 or 4), and executeBindings redraws only the
 * parts whose mask overlaps the pending bits. The items decide whether the empty layout shows, the
 * load state's user picks the empty message and the list type picks the header title.
 */
package app.binding2

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.models.AuthServiceUser
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.StateFlow
import streams.ui.ViewActionListener

class ListHeaderBinding private constructor(
    view: View,
    os: Array<Any>
) : StreamsFragmentBinding(
    view,
    os[12] as Chip,
    os[16] as ImageView,
    os[11] as PermissionEmbedded,
    os[15] as WaitProgress,
    os[13] as RecyclerView,
    os[9] as SwipeRefreshLayout,
    os[8] as TabLayout,
    os[7] as MaterialTextView,
    os[1] as MaterialTextView,
    os[14] as WaitListProgress
) {
    /**
     * Bits: 1 items, 2 load state, 4 list type and 16 initial pass; bit 8 appears with 16 in every
     * mask of executeBindings. Every access shown holds the lock on this.
     */
    private var dirtyFlags: Long = -1L
    val emptyStateLayout: LinearLayout
    val emptyStateText: TextView

    // Local field ids: 0 = items, 1 = load state, 2 = list type
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
       // Only local id 2 uses this flag: it stays true when fieldId is 0 and becomes false for any
       // other fieldId. Ids 0 and 1 go to their helpers, and unknown ids return false. Example: a
       // load-state emission arrives as (1, value, 0), sets bit 2 and returns true.
       var changed: Boolean = true
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return if (localFieldId != 2) {
                    false
                } else {
                    if (fieldId == 0) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 4L
                        }
                    } else {
                        changed = false
                    }
                    changed
                }
            } else {
                return onChangeViewModelLoadState(fieldId)
            }
        } else {
            return onChangeViewModelItems(fieldId)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Only fieldId 0 counts as a change of the observed items; it sets bit 1 so the next pass
     * recomputes the empty state, and any other id returns false.
     */
    fun onChangeViewModelItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags =
                    dirtyFlags or 1L
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Follows the same rule as onChangeViewModelItems for the load-state flow, setting bit 2 so
     * the empty message is chosen again.
     */
    fun onChangeViewModelLoadState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags =
                    dirtyFlags or 2L
            }
            return true
        } else {
            return false
        }
    }

    init {
        (os[0] as CoordinatorLayout).tag = null
        emptyStateLayout = os[2] as LinearLayout
        emptyStateLayout.tag = null
        emptyStateText = os[3] as TextView
        emptyStateText.tag = null
        headerTitleView.tag = null
        setRootTag(view)
        synchronized(this) {
            // Bit 16 belongs to masks 31, 25, 26 and 28, so the first pass registers all three
            // observables and sets every bound view.
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change arriving mid-pass
        // schedules another pass rather than being lost.
        var dirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val model = viewModel
        var listType: ViewActionListener? = null
        var emptyMessage: String? = null
        var isEmpty: Boolean = false
        // 31 covers bits 1, 2, 4, 8 and 16, and each inner mask pairs one source bit with 8 and
        // 16. Example: a list-type change leaves dirty = 4; 4 and 25 = 0 and 4 and 26 = 0 skip the
        // items and load state, while 4 and 28 = 4 updates only the title.
        if ((dirty and 31L) != 0L) {
            if ((dirty and 25L) != 0L) {
                val items: LiveData<List<*>>? = model?.items
                // Registering on every pass ties id 0 to the current model's items, so later
                // changes arrive as onFieldChange(0, …).
                updateLiveDataRegistration(0, items)
                val list: List<*>? = items?.value
                // A null model, null LiveData or unset value gives false and hides the empty
                // layout; only a non-null empty list shows it.
                isEmpty = list?.isEmpty() ?: false
            }
            val loadStateDirty = dirty and 26L
            if (loadStateDirty != 0L) {
                val loadState: StateFlow<AuthServiceUser>? = model?.loadState
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadState)
                val user: AuthServiceUser? = loadState?.value
                // A null model, flow or user counts as not a guardian.
                val isGuardian = user?.isGuardian() ?: false
                if (loadStateDirty != 0L) {
                    dirty = dirty or if (isGuardian) 64L else 32L
                }
                // One of two string resources is chosen by isGuardian.
                emptyMessage = if (isGuardian) {
                    emptyStateText.resources.getString(2132018187)
                } else {
                    emptyStateText.resources.getString(2132017899)
                }
            }
            if ((dirty and 28L) != 0L) {
                val listTypeData: LiveData<ViewActionListener>? = model?.listType
                updateLiveDataRegistration(2, listTypeData)
                if (listTypeData != null) {
                    // A null model or LiveData leaves listType null, which clears the title below.
                    listType = listTypeData.value
                }
            }
        }
        if ((dirty and 25L) != 0L) {
            BindingAdapters.isVisible(emptyStateLayout, isEmpty)
        }
        if ((dirty and 26L) != 0L) {
            BindingAdapters.setText(emptyStateText, emptyMessage)
        }
        if ((dirty and 28L) != 0L) {
            var title: CharSequence?
            when (listType) {
                streams.ui.ViewActionListener.ASSIGNMENTS -> {
                    title = headerTitleView.resources.getText(2132017922)
                }

                streams.ui.ViewActionListener.NOTIFICATIONS -> {
                    title = headerTitleView.resources.getText(2132017900)
                }

                streams.ui.ViewActionListener.PARENT -> {
                    title = headerTitleView.resources.getText(2132017444)
                }

                null -> {
                    title = null
                }

                else -> throw NoWhenBranchMatchedException()
            }
           headerTitleView.text = title
        }
    }

    /**
     * mapBindings fills 17 slots, slots 4 to 16 through sViewsWithIds, and the private constructor
     * casts them by index.
     */
    constructor(view: View) : this(
        view,
        mapBindings(null, view, 17, null, ListHeaderBinding.sViewsWithIds)
    ) {  }

    companion object {
        /**
         * Maps layout view ids to slot indices; each index must match the os index cast for that
         * view in the constructor.
         */
        val sViewsWithIds: SparseIntArray =
            SparseIntArray().also { it.put(2131361940, 4) }.also { it.put(2131362140, 5) }
                .also { it.put(2131363461, 6) }.also { it.put(2131363439, 7) }
                .also { it.put(2131363102, 8) }.also { it.put(2131363052, 9) }
                .also { it.put(2131362174, 10) }.also { it.put(2131362767, 11) }
                .also { it.put(2131362009, 12) }.also { it.put(2131362961, 13) }
                .also { it.put(2131363539, 14) }.also { it.put(2131362861, 15) }
                .also { it.put(2131362525, 16) }
    }
}
