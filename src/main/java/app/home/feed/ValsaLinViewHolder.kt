/*
 * Binds a CardItem to a card view. The author and the rendered HTML content are joined into one
 * styled label, and the cover image is loaded only when present. binding is lateinit and must be
 * assigned before bindValsaLin runs.
 */
package app.home.feed

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.CardBindingBase
import app.ui.controls.ViewUtils
import app.ui.item.CardItem

class ValsaLinViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var binding: CardBindingBase

    fun bindValsaLin(valsaLin: CardItem) {
        binding.item = valsaLin
        // The mode-flag overload exists only from API 24 (N); older devices use the
        // single-argument form.
        val spannedDescription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(valsaLin.content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(valsaLin.content)
        }
        // The author comes first, so its styled range is simply 0 to the author's length.
        // Everything after it, including the joining string and the content, takes the description
        // style.
        val spannableString = SpannableString("${valsaLin.author} ${binding.root.context.getString(2132017810)} $spannedDescription")
        val titleValue = TypedValue()
        // Both text appearances come from theme attributes resolved to style resources each time
        // an item is bound.
        binding.root.context.theme.resolveAttribute(2130969848, titleValue, true)
        val titleSpan = TextAppearanceSpan(binding.root.context, titleValue.resourceId)
        val descriptionValue = TypedValue()
        binding.root.context.theme.resolveAttribute(2130969842, descriptionValue, true)
        val descriptionSpan = TextAppearanceSpan(binding.root.context, descriptionValue.resourceId)
        val titleLength = valsaLin.author.length
        spannableString.setSpan(titleSpan, 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(binding.root.context.resources.getColor(2131099744, null)), 0, titleLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(descriptionSpan, titleLength, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(BaselineShiftSpan(), 0, titleLength, 0)
        binding.labelText.text = spannableString
        binding.iconView.let { imageView ->
            if (valsaLin.coverImage.isEmpty()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                Glide.with(binding.root.context)
                    .load(valsaLin.coverImage)
                    .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(4)))
                    .into(imageView)
            }
        }
    }
}
