/*
 * Binds a list-panel question. The title becomes a position/count label, and options are shown
 * through a QuestionAdapter2 in mode 3 with an OptionCheckedCallback back to this holder. The
 * container is highlighted when the view model's published missing-answer list contains this item
 * at its adapter position.
 */
package app.sytalix.viewholders

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.branelor.media.sytalix.R
import app.attachments3.QuestionAdapter2
import app.survey.model.FormV2ViewModel
import app.survey.model.ItemPosition
import app.ui.binding3.ListPanelBinding
import app.ui.binding3.ListPanelBindingBase
import common.BaseViewHolder
import extensions.isNotNull
import extensions.isNotNullAndEmpty
import forms.ExpandableTextState
import forms.ItemWithKey
import forms.ListPanelModel

class NestedListViewHolder(
    internal val binding: ListPanelBindingBase,
    internal val viewModel: FormV2ViewModel
) : BaseViewHolder<ListPanelModel>(binding) {
    fun bind(listItem: ListPanelModel, brandColor: String) {
        with(binding as ListPanelBinding) {
            mViewModel = listItem; invalidateAll()


            if(brandColor.isNotNullAndEmpty()){
                titleView.setTextColor(Color.parseColor(brandColor))
            }

            val questions : List<ItemWithKey> = viewModel.questionsFlow.value
            var count = 0
            // ExpandableTextState items are skipped, so the count covers only the other question
            // kinds, and an empty question list gives 0.
            questions.forEachIndexed { index, formModel ->
                if (formModel is ExpandableTextState) return@forEachIndexed
                else count++
            }

            // The title shows the "position, count" text, so it replaces whatever title the binding
            // set.
            binding.titleView.text =
                String.format(itemView.context.getString(R.string.questions_count_limit), listItem.position, count)

            binding.sectionIndicatorView.isVisible = !listItem.hidden && listItem.sectionIndex.isNotNull()
            // A fresh adapter is created on every bind, so a recycled holder rebuilds its rows
            // from listItem.options.
            binding.listView.adapter = QuestionAdapter2(3, listItem, brandColor, viewModel, OptionCheckedCallback(8, this@NestedListViewHolder)).apply {
                submitList(listItem.options)
            }

            // When elementsLive has no value, the divider and background stay as the last bind
            // left them. Otherwise they are switched on or off explicitly.
            viewModel.elementsLive.value?.let { selections: List<ItemPosition> ->
                if (selections.contains(ItemPosition(listItem, adapterPosition))) {
                    if(brandColor.isNotNullAndEmpty()){
                        titleView.setTextColor(Color.parseColor(brandColor))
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
