/*
 * A view holder that only stores its input form binding and the form view model, and has a zero
 * defaultIndex constant.
 */
package app.sytalix.viewholders

import app.survey.model.FormV2ViewModel
import app.ui.base.BaseViewHolder
import app.ui.binding3.InputFormBinding

class ItemBindingHolderB(val binding: InputFormBinding,val viewModel: FormV2ViewModel) :
    BaseViewHolder(binding) {

    companion object {
        const val defaultIndex = 0
    }
}
