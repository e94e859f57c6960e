/*
 * Binds a section row by handing the ExpandableTextState to the data binding. invalidateAll then
 * makes every binding expression re-evaluate at once rather than on the next frame.
 */
package app.sytalix.viewholders

import forms.ExpandableTextState
import app.survey.model.FormV2ViewModel
import app.ui.base.BaseViewHolder
import app.ui.binding3.ExpandableTextBinding

class SectionHolder(private val binding: ExpandableTextBinding, viewModel: FormV2ViewModel) :
    BaseViewHolder(binding) {

    fun bind(item: ExpandableTextState) {
        binding.expandableState = item; binding.invalidateAll()
    }
}
