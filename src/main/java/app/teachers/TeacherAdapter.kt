package app.teachers

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseListAdapter
import app.ui.base.BaseViewHolder
import app.ui.web.TeacherItemBinding
import sytalix.details.SchoolDiffCallback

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

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {

        // The inflated view is not attached here; the list attaches it itself.
        return TeacherViewHolder(   TeacherItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    companion object {
        /**
         * One diff callback shared by every adapter instance.
         */
        val diffCallback = SchoolDiffCallback<Teacher>()
    }
}
