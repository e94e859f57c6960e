package app.attachments3

import androidx.recyclerview.widget.DiffUtil
import forms.CheckItemState
import forms.ItemWithKey

/**
 * The v2 form's questions: the same question by id, the same contents when equal (copied from the
 * R8-merged app/adapters/diff/MultiTypeItemCallback, case 26; the family's id is its key).
 */
class QuestionItemCallback : DiffUtil.ItemCallback<ItemWithKey>() {
    override fun areItemsTheSame(oldItem: ItemWithKey, newItem: ItemWithKey): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemWithKey, newItem: ItemWithKey): Boolean = oldItem == newItem
}

/**
 * A question's options: the same option by id, the same contents when equal (copied from the
 * R8-merged app/adapters/diff/MultiTypeItemCallback, case 27).
 */
class OptionItemCallback : DiffUtil.ItemCallback<CheckItemState>() {
    override fun areItemsTheSame(oldItem: CheckItemState, newItem: CheckItemState): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CheckItemState, newItem: CheckItemState): Boolean = oldItem == newItem
}
