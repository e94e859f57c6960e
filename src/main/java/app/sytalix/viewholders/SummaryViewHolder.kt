/*
 * Binds an attachment question. It labels the item with its position and the question count, and
 * shows the view model's attachment count and size limits in the title. It styles the action
 * button with the brand colour and routes button clicks to an UploadClickListener. The focus
 * highlight follows the view model's published missing-answer list.
 */
package app.sytalix.viewholders

import com.branelor.media.sytalix.R
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.binding3.ListBinding
import app.ui.binding3.ListBindingBase
import common.BaseViewHolder
import extensions.isNotNull
import extensions.isNotNullAndEmpty
import forms.ExpandableTextState
import forms.ItemWithKey
import forms.ListModel

class SummaryViewHolder(internal val binding: ListBindingBase, internal val viewModel: FormV2ViewModel) : BaseViewHolder<ItemWithKey>(binding) {

    companion object {
        /**
         * Starting value of the question count in bind.
         */
        const val DEFAULT_INDEX = 0
    }

    fun bind(listItem: ListModel, brandColor: String) {
        with(binding as ListBinding) {
            mViewModel = listItem; invalidateAll()

            val questions : List<ItemWithKey> = viewModel.questionsFlow.value
            var count = DEFAULT_INDEX
            // Counts every question that is not an ExpandableTextState; with no questions the
            // count stays 0, so the label reads "position, 0".
            questions.forEachIndexed { index, formModel ->
                if (formModel is ExpandableTextState) return@forEachIndexed
                else count++
            }
            // The format string takes the position first and the count second, so the argument order
            // here has to match the resource.
            emptyView.text =
                String.format(itemView.context.getString(R.string.questions_count_limit), listItem.position, count)

            sectionIndicatorView.isVisible = !listItem.hidden && listItem.sectionIndex.isNotNull()

            if (brandColor.isNotNullAndEmpty()) {
                emptyView.setTextColor(Color.parseColor(brandColor))
                actionButton.setBackgroundColor(Color.parseColor(brandColor))
                // White text is set only together with a brand background, so without a brand
                // colour the button keeps its default look.
                actionButton.setTextColor(Color.WHITE)
            }

            // The resource is filled in order with the maximum attachment count first and the
            // maximum size second.
            titleView.text = root.context.getString(R.string.attachment_limit_all_v2, viewModel.maxAttachmentCount, viewModel.maxAttachmentSize)


            actionButton.setOnClickListener(UploadClickListener(this@SummaryViewHolder))

            // The highlight changes only when elementsLive has a value. A match needs both this
            // item and the current adapterPosition.
            viewModel.elementsLive.value?.let { selections ->
                if (selections.contains(ItemPosition(listItem, adapterPosition))) {
                    if (brandColor.isNotNullAndEmpty()) {
                        emptyView.setTextColor(Color.parseColor(brandColor))
                    }
                    headerDivider.isVisible = true
                    containerLayout.background =
                        AppCompatResources.getDrawable(root.context, R.drawable.bg_focused_edittext)
                } else {
                    headerDivider.isVisible = false
                    containerLayout.background = null
                }
            }
        }
    }
}
