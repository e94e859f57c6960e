package adapters

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.adapters.TextViewBindingAdapter
import avatars.CropTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The app's data-binding adapters: visibility, text and image binding used by the generated
 * binding classes.
 */
object BindingAdapters {

    private val textWatchers = WeakHashMap<TextView, WeakReference<TextWatcher>>()

    /** Shows the view when [visible] is true, else removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun isVisible(view: View, visible: Boolean?) = setVisible(view, visible)

    @JvmStatic
    fun bindVisibility(view: View, visible: Boolean?) = setVisible(view, visible)

    /** Sets the text only when it differs, so the cursor is not reset. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        TextViewBindingAdapter.setText(view, text)
    }

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = setText(view, text)

    /** Limits the text to [maxLength] characters; 0 or less removes the limit. */
    @JvmStatic
    fun setMaxLength(view: TextView, maxLength: Int?) {
        view.filters = if (maxLength != null && maxLength > 0) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
    }

    /** Calls [listener] on each text change. */
    @JvmStatic
    fun setTextWatcher(view: TextView, listener: TextViewBindingAdapter.OnTextChanged?) {
        TextViewBindingAdapter.setTextWatcher(view, null, listener, null, null)
    }

    /** Sets [watcher] on the view, replacing the one set here before. */
    @JvmStatic
    fun setTextChangedListener(view: TextView, watcher: TextWatcher?) {
        textWatchers.remove(view)?.get()?.let { view.removeTextChangedListener(it) }
        if (watcher != null) {
            view.addTextChangedListener(watcher)
            textWatchers[view] = WeakReference(watcher)
        }
    }

    /** Sets the editor action (IME) listener. */
    @JvmStatic
    fun setActionListener(view: TextView, listener: TextView.OnEditorActionListener?) {
        view.setOnEditorActionListener(listener)
    }

    /**
     * Loads [url] into the image (cropped round when [round] is true), with [description] as its
     * content description; [placeholderColor] and [errorColor] are colour resources shown while
     * loading and on failure (0 or null: none).
     */
    @JvmStatic
    fun bindImage(
        view: ImageView,
        url: String?,
        description: String?,
        round: Boolean?,
        placeholderColor: Int?,
        errorColor: Int?
    ) {
        view.contentDescription = description
        var options = RequestOptions()
        if (round == true) options = options.circleCrop()
        if (placeholderColor != null && placeholderColor != 0) {
            options = options.placeholder(ColorDrawable(ContextCompat.getColor(view.context, placeholderColor)))
        }
        if (errorColor != null && errorColor != 0) {
            options = options.error(ColorDrawable(ContextCompat.getColor(view.context, errorColor)))
        }
        Glide.with(view).load(url).apply(options).into(view)
    }

    /**
     * Loads a person's or school's avatar from [url], cropped round, with [name] as its content
     * description; without a url, or when it fails, the view shows [name]'s initials in
     * [fontColor] on [backgroundColor] (colour values; grey and dark text when not given).
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(
        view: ImageView,
        url: String?,
        name: String? = null,
        round: Boolean? = null,
        backgroundColor: Int? = null,
        fontColor: Int? = null
    ) {
        view.contentDescription = name
        val width = view.layoutParams?.width?.takeIf { it > 0 } ?: (40 * view.resources.displayMetrics.density).toInt()
        val initials = name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
        val placeholder = CropTransform.builder().apply {
            fontSize = width * 2 / 5
            textColor = fontColor ?: 0xFF263238.toInt()
        }.buildRound(initials, backgroundColor ?: 0xFFCFD8DC.toInt())
        if (url.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            view.setImageDrawable(placeholder)
            return
        }
        Glide.with(view).load(url).apply(RequestOptions.circleCropTransform()).error(placeholder).into(view)
    }

    @JvmStatic
    fun bindAvatar(view: ImageView, url: String?, name: String?, round: Boolean?, backgroundColor: Int?, fontColor: Int?) =
        loadAvatar(view, url, name, round, backgroundColor, fontColor)

    @JvmStatic
    fun setAvatar(view: ImageView, url: String?, name: String?, round: Boolean?, backgroundColor: Int?, fontColor: Int?) =
        loadAvatar(view, url, name, round, backgroundColor, fontColor)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, name: String?, round: Boolean?, backgroundColor: Int?, fontColor: Int?) =
        loadAvatar(view, url, name, round, backgroundColor, fontColor)

    /** Bold text for the selected row's label, normal text for the others. */
    @JvmStatic
    fun setSelectedStyle(view: TextView, selected: Boolean) {
        view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    /** Shows the progress view while [loading] is true. */
    @JvmStatic
    fun setLoading(view: View, loading: Boolean?) = setVisible(view, loading)
}
