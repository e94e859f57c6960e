/*
 * Pairs a text-and-button binding with the form view model that ActionClickListener reads on
 * click.
 */
package app.sytalix.viewholders

import forms.ItemWithKey
import app.survey.model.FormV2ViewModel
import app.ui.binding3.TextButtonBaseBinding
import common.BaseViewHolder

class BasicViewHolder(internal val binding: TextButtonBaseBinding, internal val viewModel: FormV2ViewModel
) : BaseViewHolder<ItemWithKey>(binding)
