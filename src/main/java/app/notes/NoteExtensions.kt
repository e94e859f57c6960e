package app.notes

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.rooms.RoomsUserModel
import app.ward.GetCurrentWardUseCase
import app.ward.model.Ward
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import outcome.Outcome
import outcome.dataOrNull
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Shown (VISIBLE) or not (GONE). */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

fun View.gone() {
    visibility = View.GONE
}

fun android.content.Context.getColorCompat(colorId: Int): Int = ContextCompat.getColor(this, colorId)

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

/** Rows are the same item when [areItemsSame] says so, and unchanged when equal. */
fun <T : Any> schoolItemCallback(areItemsSame: (T, T) -> Boolean): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsSame(oldItem, newItem)

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }

/** The user's data, null while it fails to load. */
fun <T> Flow<Outcome<T>>.asDataFlow(): Flow<T?> = map { it.dataOrNull() }

/** A guardian (the rooms role), whose behavior screens show a ward's. */
fun RoomsUserModel.isParent() = role == "guardian"

fun GetCurrentWardUseCase.observeCurrentWard(): Flow<Ward?> = wardsFlow().map { it.dataOrNull() }

suspend fun GetCurrentWardUseCase.getCurrentWard(): Outcome<Ward>? = invoke()

/** The app's language (AppCompat's per-app locale), else the device's. */
fun appLocale(): Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()

fun Locale.languageTag(): String = toLanguageTag()

/** An ISO date-time as the day and time it falls on, in the language [languageTag]: "Fri, Dec 12, 3:05 PM". */
fun String.formatToDay(languageTag: String): String = try {
    OffsetDateTime.parse(this)
        .atZoneSameInstant(java.time.ZoneId.systemDefault())
        .format(DateTimeFormatter.ofPattern("EEE, MMM d, h:mm a", Locale.forLanguageTag(languageTag)))
} catch (e: Exception) {
    this
}
