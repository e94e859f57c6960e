/*
 * A no-argument function chosen by type: 0 builds a NotesAdapter on the fragment's view model, and
 * any other type returns the fragment's parent fragment.
 */
package app.notes

import com.branelor.pbis.behavior.StudentNotesFragment
import kotlin.jvm.internal.Lambda

internal class StudentNotesLambda(
    private val fragment: StudentNotesFragment,
    private val type: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> NotesAdapter(viewModel = fragment.viewModel.value)
            else -> fragment.requireParentFragment()
        }
    }
}
