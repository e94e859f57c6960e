/*
 * Binds a list of CardItem into a RecyclerView with two row kinds. Items whose source is "article"
 * get a news row, and all others get a card row bound by ValsaLinViewHolder. getItemViewType
 * returns one of two constants, and onCreateViewHolder compares against them to inflate the
 * matching binding with the shared view model set. For article rows the adapter builds one styled
 * line from the title, a separator string and the relative time, and loads an optional cover image
 * with Glide.
 */
package app.home.feed

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBindingBase
import app.ui.binding.ListItemBindingBase
import app.ui.controls.ViewUtils
import app.ui.listeners.BaseListAdapter
import com.bumptech.glide.Glide
import app.ui.item.CardItem
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HomeFeedAdapter(
    val homeViewModel: ValsaLinViewModel,
    val list: List<CardItem>
) : BaseListAdapter<ViewHolder>() {

    override fun itemCount() = list.size

    /**
     * These constants must match the one compared in onCreateViewHolder; any other source value,
     * including a differently cased one, yields a card row.
     */
    override fun getItemViewType(position: Int) =
        if (list[position].source == "article") 2131558560 else 2131558559

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is NewsArticleViewHolder) {
            val article = list[position]
            val articleViewHolder = holder
            val binding = articleViewHolder.binding
            binding.item = article

            val context = binding.root.context
            // The title sits at the start of the string, so its length marks where the title spans
            // end; the separator and time follow, each after a single space.
            val formattedSubtitle =
                "${article.title} ${context.getString(2132017810)} ${article.timeAgo}"

            val spannableText: Spannable = SpannableString(formattedSubtitle)

            // Resolve text appearance styles from the theme
            val primarySpan = TextAppearanceSpan(
                context, TypedValue().run {
                    context.theme.resolveAttribute(
                        2130969848,
                        this,
                        true
                    )
                    // With resolveRefs true, resourceId receives the style the theme attribute
                    // points to, which TextAppearanceSpan then loads.
                    resourceId
                }
            )
            val timestampSpan = TextAppearanceSpan(
                context, TypedValue().run {
                    context.theme.resolveAttribute(
                        2130969842,
                        this,
                        true
                    )
                    resourceId
                }
            )

            val colorLink = context.resources.getColor(2131099744, null)

            var cursorIdx = 0

            // (a) title appearance and colour over the title
            var endIdx = article.title.length
            spannableText.setSpan(
                primarySpan,
                cursorIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                ForegroundColorSpan(colorLink),
                cursorIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            cursorIdx = endIdx
            // (b) second appearance over the rest of the text
            endIdx = spannableText.length
            // Example: title "Hi", separator S and time "2h" give "Hi S 2h"; the title spans cover
            // 0 to 2, and this span covers 2 to the end, leading space included.
            spannableText.setSpan(
                timestampSpan,
                cursorIdx,
                endIdx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Raises only the title characters and is applied on top of the appearance spans set
            // above.
            spannableText.setSpan(
                BaselineShiftSpan(),
                0,
                article.title.length,
                0
            )

            binding.titleText.text = spannableText

            // Visibility is set in both branches because a recycled holder may still carry the
            // previous row's state.
            if (article.coverImage.isEmpty()) {
                binding.iconView.visibility = View.GONE
            } else {
                binding.iconView.visibility = View.VISIBLE
                // CenterCrop fills the view first, then RoundedCorners cuts 4 dp corners,
                // converted to pixels, from the cropped result.
                Glide.with(context)
                    .load(article.coverImage)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(ViewUtils.dpToPx(4))
                    )
                    .into(binding.iconView)
            }

            // Flushes data binding now, so the item set above is shown in this bind pass rather
            // than on a later frame.
            binding.executePendingBindings()
        } else if (holder is ValsaLinViewHolder) {
            // Card rows hand all binding to the holder.
            holder.bindValsaLin(
                list[position]
            )
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder =
        if (viewType == 2131558560) {
            val itemBinding = ListItemBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                viewModel = homeViewModel
            }
            // The holder is built from the root view and its binding field is assigned afterwards,
            // so binding is unset while the constructor runs.
            NewsArticleViewHolder(itemBinding.root).apply {
                binding = itemBinding
            }
        } else {
            val itemBinding = CardBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                viewModel = homeViewModel
            }
            ValsaLinViewHolder(itemBinding.root).apply {
                binding = itemBinding
            }
        }
}
