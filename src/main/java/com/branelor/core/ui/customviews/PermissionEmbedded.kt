/*
 * A card that asks the user for a permission and shows one of two layouts: a full one (large
 * title, subtitle, large image, accept and deny buttons) or a compact one (small title, small
 * image, accept, deny and settings buttons). The `smallDialog` flag picks the layout. Both the
 * `smallDialog` setter and the `setVisibility` override show one set of child views and hide the
 * other. Text and drawable properties can be set from XML attributes in `init` or later in code.
 * Button clicks go to two replaceable listeners.
 */
package com.branelor.core.ui.customviews

import com.branelor.core.ui.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView

class PermissionEmbedded @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(
    context, set, defStyle
) {

    /**
     * These views are bound in `init` only outside edit mode. Most property setters check
     * `isInitialized` before touching them, so a value can be stored before the views exist.
     */
    private lateinit var titleTextView: TextView
    private lateinit var subtitleTextView: TextView
    private lateinit var titleTextViewSmall: TextView
    private lateinit var acceptButtonView: Button
    private lateinit var denyButtonView: Button
    private lateinit var acceptButtonViewSmall: Button
    private lateinit var settingsButtonViewSmall: Button
    private lateinit var denyButtonViewSmall: Button
    private lateinit var largeImageView: ImageView
    private lateinit var smallImageView: ImageView

    /**
     * Shared by the full accept button, the compact accept button and the compact settings button.
     */
    internal var acceptListener: () -> Unit = {}
    /**
     * By default a cancel click hides the card, which also runs the `setVisibility` override
     * below.
     */
    internal var cancelListener: () -> Unit = { visibility = GONE }

    /**
     * The value is always stored, but it reaches only the full-size title; the compact title is
     * fed by `subtitleText`.
     */
    var titleText: String = ""
        set(value) {
            if (::titleTextView.isInitialized) {
                titleTextView.text = value
            }
            field = value
        }

    /**
     * The subtitle text doubles as the compact title. The guard checks only `subtitleTextView`
     * because `init` binds both views together.
     */
    var subtitleText: String = ""
        set(value) {
            if (::subtitleTextView.isInitialized) {
                titleTextViewSmall.text = value
                subtitleTextView.text = value
            }
            field = value
        }

    /**
     * One string labels both the full and the compact accept buttons; `denyButton` works the same
     * way for the two deny buttons.
     */
    var acceptButton: String = ""
        set(value) {
            if (::acceptButtonView.isInitialized) {
                acceptButtonView.text = value
                acceptButtonViewSmall.text = value
            }
            field = value
        }

    var denyButton: String = ""
        set(value) {
            if (::denyButtonView.isInitialized) {
                denyButtonView.text = value
                denyButtonViewSmall.text = value
            }
            field = value
        }


    /**
     * Private, so it is only ever assigned from the XML attribute in `init`.
     */
    private var settingsButton: String = ""
        /**
         * Sets the text on the settings button
         * */
        set(text) {
            if (::settingsButtonViewSmall.isInitialized) {
                settingsButtonViewSmall.text = text
            }
            field = text
        }

    /**
     * The drawable is always put on the view, but the view is revealed (and the large image
     * hidden) only in compact mode; in full mode its visibility is left as it is.
     */
    var smallDrawable: Drawable? = null
        set(value) {
            if (::smallImageView.isInitialized) {
                smallImageView.let {
                    it.setImageDrawable(value)
                    if (smallDialog) {
                        it.visibility = VISIBLE
                        largeImageView.visibility = GONE
                    }
                }
            }
            field = value
        }

    /**
     * Mirror of `smallDrawable`: the image is revealed, and the small one hidden, only when
     * `smallDialog` is false.
     */
    var largeDrawable: Drawable? = null
        set(value) {
            if (::largeImageView.isInitialized) {
                largeImageView.let {
                    it.setImageDrawable(value)
                    if (!smallDialog) {
                        it.visibility = VISIBLE
                        smallImageView.visibility = GONE
                    }
                }
            }
            field = value
        }

    /**
     * Applied to the views only while the card itself is `VISIBLE`; otherwise only stored, and
     * `setVisibility` applies it later. For example, `true` shows the compact title, buttons,
     * image and settings button, and hides the full title, subtitle, buttons and large image.
     */
    var smallDialog: Boolean = false
        set(value) {
            if (visibility == VISIBLE) {
                titleTextViewSmall.visibility = if (value) VISIBLE else GONE
                denyButtonViewSmall.visibility = if (value) VISIBLE else GONE
                acceptButtonViewSmall.visibility = if (value) VISIBLE else GONE
                smallImageView.visibility = if (value) VISIBLE else GONE
                settingsButtonViewSmall.visibility = if (value) VISIBLE else GONE
                denyButtonView.visibility = if (value) GONE else VISIBLE
                acceptButtonView.visibility = if (value) GONE else VISIBLE
                largeImageView.visibility = if (value) GONE else VISIBLE
                titleTextView.visibility = if (value) GONE else VISIBLE
                subtitleTextView.visibility = if (value) GONE else VISIBLE
            }
            field = value

        }

    /**
     * In edit mode nothing is inflated and the views stay unbound, so the card renders empty.
     */
    init {
        if (!isInEditMode) {
            inflate(context, R.layout.permission_view, this)
            // The `TypedArray` is recycled in `finally`, so it is released even if a `!!` lookup
            // throws.
            context.obtainStyledAttributes(set, R.styleable.PermissionEmbedded).apply {
                try {
                    titleTextView = findViewById<TextView>(R.id.title)!!
                    subtitleTextView = findViewById<TextView>(R.id.subtitle)!!
                    titleTextViewSmall = findViewById<TextView>(R.id.title_small)!!
                    denyButtonViewSmall = findViewById<Button>(R.id.cancel_button_small)!!
                        .apply {
                            setOnClickListener { cancelListener() }
                        }
                    settingsButtonViewSmall = findViewById<Button>(R.id.settings_button_small)!!
                        .apply {
                            setOnClickListener { acceptListener() }
                        }
                    acceptButtonViewSmall = findViewById<Button>(R.id.accept_button_small)!!
                        .apply {
                            setOnClickListener { acceptListener() }
                        }

                    denyButtonView = findViewById<Button>(R.id.cancel_button)!!
                        .apply {
                            setOnClickListener { cancelListener() }
                        }
                    acceptButtonView = findViewById<Button>(R.id.accept_button)!!
                        .apply {
                            setOnClickListener { acceptListener() }
                        }

                    // The drawable fields still hold their default `null` here, so both image
                    // views start hidden; the attribute drawables are applied further down through
                    // the setters.
                    largeImageView = findViewById<ImageView>(R.id.large_image)!!
                        .apply {
                            largeDrawable?.let { setImageDrawable(it) } ?: run { visibility = GONE }
                        }


                    smallImageView = findViewById<ImageView>(R.id.small_image)!!
                        .apply {
                            smallDrawable?.let { setImageDrawable(it) } ?: run { visibility = GONE }
                        }


                    // Read before the drawables so their setters know which image view to reveal.
                    // The card is still `VISIBLE` at this point, so this setter lays out the child
                    // views at once.
                    smallDialog = getBoolean(R.styleable.PermissionEmbedded_smallDialog, false)
                    titleText = getString(R.styleable.PermissionEmbedded_pd_title) ?: ""
                    subtitleText = getString(R.styleable.PermissionEmbedded_pd_subtitle) ?: ""

                    largeDrawable = getDrawable(R.styleable.PermissionEmbedded_pd_large_drawable)
                    smallDrawable = getDrawable(R.styleable.PermissionEmbedded_pd_small_drawable)

                    // Button labels come last because they do not depend on the layout mode.
                    acceptButton = getString(R.styleable.PermissionEmbedded_acceptButtonText)
                        ?: ""
                    denyButton = getString(R.styleable.PermissionEmbedded_cancelButtonText) ?: ""
                    settingsButton =
                        getString(R.styleable.PermissionEmbedded_settingButtonText) ?: ""
                } finally {
                    recycle()
                }
            }
        }
    }

    /**
     * Sets the click listener for the accept buttons.
     *
     * @param click The function to be invoked when an accept button is clicked.
     */
    fun setOnAcceptClickListener(click: () -> Unit) {
        acceptListener = click
    }

    /**
     * Sets the click listener for the cancel buttons.
     *
     * @param click The function to be invoked when a cancel button is clicked.
     */
    fun setOnCancelClickListener(click: () -> Unit) {
        cancelListener = click
    }

    /**
     * Shows the settings button in place of the small image, or the small image in place of the
     * settings button.
     *
     * @param visible true to show the settings button.
     */
    fun setSettingsButtonVisibility(visible: Boolean) {
        // This swap lasts only until the next `setVisibility` call, which resets both views from
        // `smallDialog`.
        smallImageView.visibility = if (!visible) VISIBLE else GONE
        settingsButtonViewSmall.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Goes through the `subtitleText` setter, so the compact title changes too.
     */
    fun setSubtitle(@StringRes resId: Int) {
        subtitleText = context.getString(resId)
    }

    fun setTitle(@StringRes resId: Int) {
        titleText = context.getString(resId)
    }

    /**
     * Whatever value is passed, even `GONE`, all ten child views are reset from `smallDialog`; the
     * card's own visibility decides whether any of them is seen.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        titleTextView.visibility = if (!smallDialog) VISIBLE else GONE
        subtitleTextView.visibility = if (!smallDialog) VISIBLE else GONE
        denyButtonView.visibility = if (!smallDialog) VISIBLE else GONE
        acceptButtonView.visibility = if (!smallDialog) VISIBLE else GONE
        largeImageView.visibility = if (!smallDialog) VISIBLE else GONE

        // The settings button follows the other compact views.
        settingsButtonViewSmall.visibility = if (smallDialog) VISIBLE else GONE
        titleTextViewSmall.visibility = if (smallDialog) VISIBLE else GONE
        denyButtonViewSmall.visibility = if (smallDialog) VISIBLE else GONE
        acceptButtonViewSmall.visibility = if (smallDialog) VISIBLE else GONE
        smallImageView.visibility = if (smallDialog) VISIBLE else GONE
    }

    /**
     * Sets the [Drawable] of the large image view with a specified resource ID.
     *
     * @param resId The resource ID of the desired large drawable.
     */
    fun setLargeDrawable(@DrawableRes resId: Int) {
        // Assigning through the property setter applies the same visibility rules as setting
        // `largeDrawable` directly.
        largeDrawable = ContextCompat.getDrawable(context, resId)
    }

    /**
     * Sets the [Drawable] of the small image view with a specified resource ID.
     *
     * @param resId The resource ID of the desired small drawable.
     */
    fun setSmallDrawable(@DrawableRes resId: Int) {
        smallDrawable = ContextCompat.getDrawable(context, resId)
    }
}
