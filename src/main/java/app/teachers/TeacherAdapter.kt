package app.teachers

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import recycler.BaseListAdapter
import app.ui.web.TeacherItemBinding

class TeacherAdapter(viewModel: ClassInfoViewModel) :
    BaseListAdapter<Teacher, TeacherViewHolder>(TeacherAdapter.Companion.diffCallback) {

    override fun onBindViewHolder(holder: TeacherViewHolder, position: Int) {
        val teacher = getItem(position)
        // A null item leaves the holder as it was, keeping the previous row's contents.
        teacher?.let { holder.binding.teacher = it
            // Full name from the non-empty name parts
            holder.binding.nameText.text = listOf(
                teacher.firstName,
                teacher.lastName
            )
                .filter { it.isNotEmpty() }
                .joinToString(" ")
        }
    }

    override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): TeacherViewHolder {

        // The inflated view is not attached here; the list attaches it itself.
        return TeacherViewHolder(   TeacherItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    companion object {
        /**
         * One diff callback shared by every adapter instance: the same teacher by id, the same
         * content when equal (as sytalix.details.SchoolDiffCallback, an R8-merged group out of the
         * build, compares its other rows).
         */
        val diffCallback = object : DiffUtil.ItemCallback<Teacher>() {
            override fun areItemsTheSame(oldItem: Teacher, newItem: Teacher) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Teacher, newItem: Teacher) = oldItem == newItem
        }
    }
}
