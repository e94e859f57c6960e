package app.ui.controls

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * View, text and date helpers shared by the screens (the shrinker had merged them into one static
 * holder). Dates from the server are ISO-8601 strings in UTC.
 */
object ViewUtils {

    /** Formats the server sends, tried in this order. */
    private val SERVER_FORMATS = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd"
    )

    /** Density-independent pixels to screen pixels. */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()

    /** Parses a server date; null for blank text. Throws [ParseException] when no format fits. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(text: String?): Date? {
        if (text.isNullOrBlank()) return null
        for (pattern in SERVER_FORMATS) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.isLenient = false
            try {
                return format.parse(text) ?: continue
            } catch (e: ParseException) {
                // next format
            }
        }
        throw ParseException("Unparseable date: $text", 0)
    }

    private fun parseOrNull(text: String?): Date? = try {
        parseDate(text)
    } catch (e: ParseException) {
        null
    }

    /** The date of a server timestamp in the device time zone, or now when it cannot be read. */
    @JvmStatic
    fun toCalendar(text: String?): Calendar {
        val calendar = Calendar.getInstance()
        parseOrNull(text)?.let { calendar.time = it }
        return calendar
    }

    /**
     * The date part of a server timestamp ("MMM d", with the year when [secondYear] is set or the
     * year is not the current one). [isDateTimeFormat] says the text holds a time as well.
     */
    @JvmStatic
    fun formatDateOnly(text: String?, isDateTimeFormat: Boolean = true, secondYear: Boolean = false): String {
        val date = (if (isDateTimeFormat) parseOrNull(text) else parseOrNull(text?.take(10))) ?: return text.orEmpty()
        val zone = if (isDateTimeFormat) TimeZone.getDefault() else TimeZone.getTimeZone("UTC")
        val calendar = Calendar.getInstance(zone).apply { time = date }
        val sameYear = calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        val pattern = if (secondYear || !sameYear) "MMM d, yyyy" else "MMM d"
        return SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }.format(date)
    }

    /** The time part of a server timestamp, in 24-hour form when [timeFormat] says "24", else "h:mm a". */
    @JvmStatic
    fun formatTimeOnly(text: String?, timeFormat: Any?): String {
        val date = parseOrNull(text) ?: return ""
        val pattern = if (timeFormat?.toString()?.contains("24") == true) "HH:mm" else "h:mm a"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /** Date of a timestamp, with the year when [withYear] is set. */
    @JvmStatic
    fun formatDate(text: String?, withYear: Boolean): String = formatDateOnly(text, true, withYear)

    /** Time of a timestamp as "h:mm a". */
    @JvmStatic
    fun formatTime(text: String?): String = formatTimeOnly(text, null)

    /**
     * The weekday name for a date within the last week, else null (the caller falls back to
     * [fallbackText]).
     */
    @JvmStatic
    fun dayText(text: String?): String? {
        val date = parseOrNull(text) ?: return null
        val days = TimeUnit.DAYS.convert(Date().time - date.time, TimeUnit.MILLISECONDS)
        return if (days in 0L..6L) SimpleDateFormat("EEEE", Locale.getDefault()).format(date) else null
    }

    /**
     * A plain date for a timestamp: "MMM d, yyyy" ([withTime] appends the time). [style] picks the
     * month form: 3 or more a short month name, less a numeric date.
     */
    @JvmStatic
    fun fallbackText(text: String?, withTime: Boolean, style: Int): String? {
        val date = parseOrNull(text) ?: return null
        val pattern = (if (style >= 3) "MMM d, yyyy" else "MM/dd/yyyy") + if (withTime) " h:mm a" else ""
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    /** "Today"/"Yesterday"/"Tomorrow" for close dates, else the formatted date. */
    @JvmStatic
    fun formatAndHumanizeDate(date: Date, withYear: Boolean, style: Int): String {
        val today = Calendar.getInstance()
        val day = Calendar.getInstance().apply { time = date }
        val diff = Math.round((startOfDay(day) - startOfDay(today)).toDouble() / TimeUnit.DAYS.toMillis(1))
        return when (diff) {
            0L -> "Today"
            -1L -> "Yesterday"
            1L -> "Tomorrow"
            else -> SimpleDateFormat(if (withYear || style > 2) "MMM d, yyyy" else "MMM d", Locale.getDefault()).format(date)
        }
    }

    private fun startOfDay(calendar: Calendar): Long = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** "true"/"false" (any case) to a Boolean, anything else to null. */
    @JvmStatic
    fun parseBoolean(text: String): Boolean? = when (text.trim().lowercase(Locale.US)) {
        "true" -> true
        "false" -> false
        else -> null
    }

    @JvmStatic
    fun emptyIfNull(text: String?): String = text ?: ""

    /** The last path segment of a url, without its query. */
    @JvmStatic
    fun fileNameFromUrl(url: String?): String = url.orEmpty().substringBefore('?').substringAfterLast('/')

    /** A url as shown to the user: without scheme, "www." and trailing slash. */
    @JvmStatic
    fun toDisplayUrl(url: String?): String = url.orEmpty()
        .removePrefix("https://").removePrefix("http://").removePrefix("www.").removeSuffix("/")

    @JvmStatic
    fun isValidLink(text: String?): Boolean = !text.isNullOrBlank() && Patterns.WEB_URL.matcher(text.trim()).matches()

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun hasNotificationPermission(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()

    /** Appends a red asterisk to a question's label. */
    @JvmStatic
    fun markRequired(textView: TextView) {
        val text = textView.text ?: return
        if (text.endsWith("*")) return
        val builder = SpannableStringBuilder(text).append(" *")
        builder.setSpan(ForegroundColorSpan(android.graphics.Color.RED), builder.length - 1, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = builder
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Starts the indicator's drawable when it is animated. */
    @JvmStatic
    fun startIndicator(imageView: ImageView) {
        (imageView.drawable as? Animatable)?.start()
    }

    /** The colour an attribute of the current theme resolves to. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) androidx.core.content.ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun resolveColorAttr(context: Context, attr: Int): Int = resolveColor(context, attr)

    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = resolveColor(context, attr)

    /**
     * Shows a snackbar with a string resource. [isError] picks the error colours; [lines] is the
     * most lines the message may take.
     */
    @JvmStatic
    @JvmOverloads
    fun showSnackbar(view: View, messageId: Int, isError: Boolean, lines: Int = 12) {
        showSnackbar(view, view.context.getString(messageId), isError, lines)
    }

    @JvmStatic
    @JvmOverloads
    fun showSnackbar(view: View, message: String, isError: Boolean, lines: Int = 12) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        if (isError) {
            snackbar.setBackgroundTint(android.graphics.Color.parseColor("#B00020"))
        }
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = lines
        snackbar.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showMessage(view: View, messageId: Int, isError: Boolean, lines: Int = 12) = showSnackbar(view, messageId, isError, lines)

    @JvmStatic
    @JvmOverloads
    fun showMessage(view: View, message: String, isError: Boolean, lines: Int = 12) = showSnackbar(view, message, isError, lines)

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens a maps app on a venue, by address when known, else by name. */
    @JvmStatic
    fun openDirections(context: Context, venueName: String?, venueAddress: String?) {
        val query = if (!venueAddress.isNullOrBlank()) venueAddress else venueName.orEmpty()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query)))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/?q=" + Uri.encode(query))))
        }
    }

    /** Collects [flow] while [owner] is at least started. */
    @JvmStatic
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    /** Collects [flow] while [owner] is at least in [state]. */
    @JvmStatic
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                flow.collect { action(it) }
            }
        }
    }

    /**
     * Data-binding adapter of the form bindings: sets [text] and shows [view] only when [show] is
     * true (hidden views take no space).
     */
    @JvmStatic
    fun setTextVisible(view: TextView, show: Boolean, text: CharSequence?) {
        view.text = text
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Asks the user where to save a file named [fileName] of type [mimeType] (the system's document picker, through [launcher]). */
    @JvmStatic
    fun launchSaveFile(launcher: ActivityResultLauncher<Intent>, fileName: String, mimeType: String) {
        launcher.launch(
            Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType.ifEmpty { "*/*" }).putExtra(Intent.EXTRA_TITLE, fileName)
        )
    }

    /** Downloads [url] into the document [uri] the user picked, in [scope] off the main thread; a failure is told in a toast. */
    @JvmStatic
    fun saveFileTo(uri: Uri, scope: CoroutineScope, context: Context, url: String) {
        scope.launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    URL(url).openStream().use { input -> context.contentResolver.openOutputStream(uri)!!.use { input.copyTo(it) } }
                }.isSuccess
            }
            if (!saved) Toast.makeText(context, "Failed to save file", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hands a search view's text to [action]: the current text at once, then each change while
     * [lifecycle] is at least started (a submitted text too).
     */
    @JvmStatic
    fun observeQuery(searchView: androidx.appcompat.widget.SearchView, lifecycle: Lifecycle, action: (String) -> Unit) {
        action(searchView.query?.toString().orEmpty())
        searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) action(query.orEmpty())
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) action(newText.orEmpty())
                return true
            }
        })
    }

    /** Asks to confirm: the [titleId] dialog with [messageId]; its positive button runs [onConfirm]. */
    @JvmStatic
    fun showDialog(context: Context, titleId: Int, messageId: Int, onConfirm: () -> Unit) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
