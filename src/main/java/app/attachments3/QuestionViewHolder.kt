/*
 * Holds a checkbox row's binding, whose root is the item view, and a QuestionAdapter2.
 */
package app.attachments3

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding3.CheckBoxBaseBinding

class QuestionViewHolder(
    val itemModel: QuestionAdapter2,
    val binding: CheckBoxBaseBinding
) : ViewHolder(binding.root)
