package com.branelor.core.ui.customviews.breadcrumb

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breadcrumb.BreadCrumb
import app.breadcrumb.BreadCrumbAdapter
import app.breadcrumb.BreadCrumbListener

/**
 * A folder path as a row of crumbs (BreadCrumbAdapter), scrolled to the last one; [listener] is
 * told the position of the crumb tapped.
 */
class BreadCrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var listener: BreadCrumbListener? = null

    var recyclerView: RecyclerView? = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = BreadCrumbAdapter { position -> listener?.onBreadCrumbClicked(position) }
    }.also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    /** Shows the path and scrolls to its last crumb. */
    fun setBreadCrumbList(crumbs: MutableList<BreadCrumb>) {
        updateRecyclerView(recyclerView, crumbs)
    }

    companion object {
        @JvmStatic
        fun updateRecyclerView(recyclerView: RecyclerView?, crumbs: List<BreadCrumb>) {
            (recyclerView?.adapter as? BreadCrumbAdapter)?.submitList(crumbs)
            if (crumbs.isNotEmpty()) recyclerView?.scrollToPosition(crumbs.size - 1)
        }
    }
}
