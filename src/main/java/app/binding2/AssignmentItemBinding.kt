/*
 * Binds one assignment view model to an item layout: the author's avatar and name, the date, a
 * status icon and a styled points footer. mapBindings collects the views into an array, and the
 * constructor casts them by index into the AttachmentDetailsBinding constructor. Dirty bits, held
 * under this object's lock, record what must be redrawn. In the shown code they are set only by
 * init (bit 8, the first full pass) and by setViewModel (bit 1), and executeBindings clears them
 * and redraws the views when either is set.
 */
package app.binding2

import adapters.BindingAdapters
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import streams.ui.AssignmentUI2
import streams.ui.AuthorUI2

/**
 * os holds the views found by mapBindings, and each index cast here must match the slot that view
 * was given; slots 6 to 20 are the ones assigned through sViewsWithIds.
 */
class AssignmentItemBinding private constructor(
    view: View,
    os: Array<Any>
) : AttachmentDetailsBinding(
    view,
    os[14] as ExpandableAttachmentList,
    os[13] as RecyclerView,
    os[12] as LinearLayout,
    os[7] as MaterialButton,
    os[18] as MaterialButton,
    os[17] as ConstraintLayout,
    os[19] as ImageView,
    os[1] as ImageView,
    os[15] as ImageView,
    os[2] as TextView,
    os[3] as TextView,
    os[20] as MaterialTextView,
    os[16] as TextView,
    os[10] as ExpandableTextView,
    os[4] as MaterialTextView,
    os[11] as TextView,
    os[9] as ExpandableTextView,
) {
    /**
     * Bit 1 means a new view model and bit 8 the initial pass, and the -1 is replaced by 8 in
     * init. Every read and write of this field shown here holds the lock on this.
     */
    private var dirtyFlags: Long = -1L
    val statusIcon: ImageView

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Returns false for any field, because this binding observes nothing, so a field change never
     * marks it dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    init {
        badgeView.tag = null
        (os[0] as MaterialCardView).tag = null
        statusIcon = os[5] as ImageView
        statusIcon.tag = null
        titleView.tag = null
        subtitleView.tag = null
        footerLabel.tag = null
        // Links the root view to this binding; then bit 8 and requestRebind schedule the first
        // full executeBindings pass.
        setRootTag(view)
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Takes and clears the pending bits in one locked step, so a setViewModel arriving during
        // this pass sets fresh bits and causes another pass instead of being lost.
        var dirty: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val assignment = viewModel
        // Mask 9 is bit 1 (view model) or bit 8 (initial). Example: after setViewModel dirty is 1,
        // 1 and 9 = 1, so every displayed field is recomputed.
        val itemDirty = dirty and 9L
        var authorImageUrl: String? = null
        var subtitle: String? = null
        var statusVisibility: Int = 0
        var authorName: String? = null
        var showPoints: Boolean = false
        if (itemDirty != 0L) {
            var author: AuthorUI2? = null
            var showStatus: Boolean = false
            var maxPoints: String? = null
            if (assignment != null) {
                author = assignment.author
                showStatus = assignment.showStatus
                subtitle = assignment.date
                maxPoints = assignment.maxPoints
            }
            if (author != null) {
                authorImageUrl = author.avatar
                authorName = author.name
            }
            if (itemDirty != 0L) {
                dirty = dirty or if (showStatus) 32L else 16L
            }
            // A null maxPoints gives pointsEmpty false, so the footer is shown, and only an empty
            // string hides it. With a null maxPoints the footer stays visible but the text block
            // below does not run, leaving its previous text.
            val pointsEmpty = maxPoints?.isEmpty() ?: false
            // 0 and 8 are View.VISIBLE and View.GONE, so the status icon is removed from layout
            // when showStatus is false or the view model is null.
            statusVisibility = if (showStatus) 0 else 8
            showPoints = !pointsEmpty
        }
        if ((dirty and 9L) != 0L) {
            // Content descriptions are set only on SDK level 4 and later; the other assignments
            // below run on every level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                badgeView.contentDescription = authorName
                titleView.contentDescription = authorName
                subtitleView.contentDescription = subtitle
            }
            // The author name is passed alongside the avatar URL, and with a null view model both
            // are null.
            BindingAdapters.loadImage(badgeView, authorImageUrl, authorName, null, null, null)
            statusIcon.visibility = statusVisibility
            BindingAdapters.setText(titleView, authorName)
            BindingAdapters.setText(subtitleView, subtitle)
            BindingAdapters.isVisible(footerLabel, showPoints)
            // A null view model is treated like empty points, as the fields above tolerate null.
            val points = assignment?.maxPoints ?: ""
            // Example: maxPoints "12" picks the plural form for quantity 12 with "12" as its
            // format argument, and the span then covers characters 0 to 2 of the result. The same
            // text, as a plain string, becomes the content description.
            if (points.isNotEmpty()) {
                val builder = SpannableStringBuilder()
                builder.append(
                    footerLabel.resources
                        .getQuantityString(com.branelor.app.R.plurals.assignment_points, points.toInt(), points)
                )
                // StyleSpan(1) is Typeface.BOLD; starting at 0 with length points.length, it
                // covers the leading characters of the formatted string.
                builder.setSpan(
                    StyleSpan(1),
                    0,
                    points.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val spannedText = SpannedString.valueOf(builder)
                footerLabel.text = spannedText
                footerLabel.contentDescription = spannedText.toString()
            }
        }
    }

    /**
     * Stores the model, marks bit 1 under the lock, notifies listeners with property id 14, then
     * requests a rebind. The views change in a later executeBindings, not within this call.
     */
    override fun setViewModel(assignment: AssignmentUI2?) {
        viewModel = assignment
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(14)
        requestRebind()
    }

    /**
     * mapBindings fills a 21-slot array from the view hierarchy, using sViewsWithIds for slots 6
     * to 20, and the private constructor then casts each slot to its view type.
     */
    constructor(view: View) : this(
        view,
        mapBindings(null, view, 21, null, AssignmentItemBinding.sViewsWithIds)
    )

    companion object {
        // Maps layout view ids to slots in the mapBindings array; each slot number must match the
        // os index the constructor casts for that view.
        val sViewsWithIds: SparseIntArray =
            SparseIntArray().also { it.put(2131362124, 6) }.also { it.put(2131362001, 7) }
                .also { it.put(2131361988, 8) }.also { it.put(2131363461, 9) }
                .also { it.put(2131363329, 10) }.also { it.put(2131363419, 11) }
                .also { it.put(2131361966, 12) }.also { it.put(2131361963, 13) }
                .also { it.put(2131361961, 14) }.also { it.put(2131363016, 15) }
                .also { it.put(2131363318, 16) }.also { it.put(2131362149, 17) }
                .also { it.put(2131362052, 18) }.also { it.put(2131362501, 19) }
                .also { it.put(2131363292, 20) }
    }
}
