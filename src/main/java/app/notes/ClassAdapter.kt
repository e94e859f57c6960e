/*
 * Binds class entries to RecyclerView rows. onCreateViewHolder inflates an ImageTextBinding row
 * and wraps it in a ClassViewHolder. onBindViewHolder then fills that row from the ClassItemUI at
 * the position and picks the icon tint and text colours by whether the item is selected. The diff
 * callback is passed in through the constructor, and the companion's DIFF_CALLBACK is a ready one
 * to pass.
 */
package app.notes

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ImageTextBinding
import com.branelor.app.R

internal class ClassAdapter(
    diffCallback: DiffUtil.ItemCallback<ClassItemUI>
) : BaseListAdapter<ClassItemUI, ClassViewHolder>(
    diffCallback
) {
    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val item = getItem(position)
        with(holder) {
            with(binding) {
                // Selected rows use a white icon, a black2 title and a divider_color subtitle,
                // while unselected rows use primary for all three.
                ivIcon.setColorFilter(
                    ivIcon.context.getColorCompat(
                        if (item.isSelected) R.color.white else R.color.primary
                    )
                )
                ivIcon.loadImage(item.imageUrl)
                tvTitle.text = item.title
                tvTitle.setTextColor(
                    tvTitle.context.getColorCompat(
                        if (item.isSelected) R.color.black2 else R.color.primary
                    )
                )
                // The subtitle is not shown raw: it is the argument of the textclassteacher string
                // resource.
                tvSubtitle.text = tvSubtitle.context.getString(
                    R.string.textclassteacher,
                    item.subtitle
                )
                tvSubtitle.setTextColor(
                    tvSubtitle.context.getColorCompat(
                        if (item.isSelected) R.color.divider_color else R.color.primary
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ClassViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ImageTextBinding.inflate(inflater, parent, false)
        return ClassViewHolder(binding)
    }

    companion object {
        /**
         * Two items count as the same entry when their ids match.
         */
        val DIFF_CALLBACK = schoolItemCallback<ClassItemUI> { old, new ->
            old.id == new.id
        }
    }
}
