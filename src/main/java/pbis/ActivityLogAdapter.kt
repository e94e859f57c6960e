/*
 * Shows a student's incentive log, filling one image-and-text row per ActivityLogItemUI through
 * ClassViewHolder's binding. The companion's DIFF_CALLBACK hands schoolItemCallback a comparison
 * of items by id, and the subtitle combines the signed points with the date.
 */
package pbis

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ImageTextBinding
import app.notes.BaseListAdapter
import app.notes.ClassViewHolder
import app.notes.getColorCompat
import app.notes.loadImage
import app.notes.schoolItemCallback
import com.branelor.app.R

/** An incentive the student was given: its icon, title, points ([value], signed) and date. */
data class ActivityLogItemUI(
    val id: String,
    val imageUrl: String,
    val title: String,
    val value: Int,
    val date: String
)

/** The activity log's rows: each incentive with its points and date, gains and losses coloured apart. */
internal class ActivityLogAdapter(
    diffCallback: DiffUtil.ItemCallback<ActivityLogItemUI>
) : BaseListAdapter<ActivityLogItemUI, ClassViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            ivIcon.loadImage(item.imageUrl)
            tvTitle.text = item.title
            // Positive points get a leading plus, negatives keep their own minus, and zero stays
            // bare: 5 shows +5, -3 shows -3 and 0 shows 0.
            tvSubtitle.text = tvSubtitle.context.getString(
                R.string.behavior_activity_points_h36pbis,
                if (item.value > 0) "+${item.value}" else item.value.toString(),
                item.date
            )
            // Only losses take the negative colour; zero and gains both use the primary colour.
            tvSubtitle.setTextColor(
                tvSubtitle.context.getColorCompat(
                    if (item.value < 0) R.color.behavior_negative_h36pbis else R.color.primary
                )
            )
        }
    }

    /**
     * Inflated with attachToParent false, because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ClassViewHolder =
        ClassViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    companion object {
        val DIFF_CALLBACK = schoolItemCallback<ActivityLogItemUI> { old, new -> old.id == new.id }
    }
}
