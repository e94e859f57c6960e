package util

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job

/**
 * Small null-safe checks and conversions that the shrinker merged into one holder; callers reach
 * it as CollectionUtils under several packages.
 */
object CollectionUtils {

    /** True when the text is neither null nor empty. */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** True when the text holds something other than blanks. */
    @JvmStatic
    fun hasContent(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** True when the value is set. */
    @JvmStatic
    fun hasValue(value: Any?): Boolean = value != null

    /** The first element, or null when the list is null or empty. */
    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /** The last element, or null when the list is null or empty. */
    @JvmStatic
    fun <T> lastOrNull(list: List<T>?): T? = list?.lastOrNull()

    /** True when the collection is null or empty. */
    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    /** True when the list is null or empty. */
    @JvmStatic
    fun isEmptyList(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    /** True when the collection holds exactly one element. */
    @JvmStatic
    fun hasSingleItem(collection: Collection<*>?): Boolean = collection?.size == 1

    /** True when exactly one image is attached. */
    @JvmStatic
    fun isSingleImage(images: Collection<*>?): Boolean = images?.size == 1

    /** True when the count is above zero. */
    @JvmStatic
    fun hasItems(count: Int): Boolean = count > 0

    /** The list of the array's elements. */
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()

    /** The list of the array's elements. */
    @JvmStatic
    fun <T> asList(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun orZero(value: Float?): Float = value ?: 0f

    /** A missing string becomes empty. */
    @JvmStatic
    fun orDefault(value: String?): String = value ?: ""

    /** True for a non-null value other than zero. */
    @JvmStatic
    fun isNotNullOrZero(value: Int?): Boolean = value != null && value != 0

    @JvmStatic
    fun isZero(value: Int?): Boolean = value == 0

    @JvmStatic
    fun isZero(value: Long?): Boolean = value == 0L

    /** True when a limit is set: not null, and not the 0 that an absent argument reads as. */
    @JvmStatic
    fun isSet(value: Int?): Boolean = value != null && value != 0

    @JvmStatic
    fun isPositive(value: Int?): Boolean = value != null && value > 0

    @JvmStatic
    fun isPositive(value: Long?): Boolean = value != null && value > 0L

    /** True when the index points at an element (not null, not negative). */
    @JvmStatic
    fun isValidIndex(index: Int?): Boolean = index != null && index >= 0

    /** True for an order value that marks "no order" (negative). */
    @JvmStatic
    fun isSentinel(order: Int): Boolean = order < 0

    /** True for a timestamp that is set and not zero. */
    @JvmStatic
    fun isValid(timestamp: Long?): Boolean = timestamp != null && timestamp != 0L

    /** True when the id is set and not blank. */
    @JvmStatic
    fun isValidId(id: String?): Boolean = !id.isNullOrBlank()

    @JvmStatic
    fun isMissing(value: Any?): Boolean = value == null

    /** True for a folder id of the documents service (positive; the root and searches have none). */
    @JvmStatic
    fun isValidId(id: Long?): Boolean = id != null && id > 0L

    /** The folder id to select again; a missing one is the root's -1. */
    @JvmStatic
    fun fromFolderId(id: Long?): Long = id ?: -1L

    /** A missing id is 0. */
    @JvmStatic
    fun orDefault(value: Long?): Long = value ?: 0L

    /** A negative adapter position (no position) counts as the first. */
    @JvmStatic
    fun normalizePosition(position: Int): Int = position.coerceAtLeast(0)

    /** True for a positive number. */
    @JvmStatic
    fun check(value: Long): Boolean = value > 0L

    /** A number (or numeric text) as Int; missing or unreadable is 0. */
    @JvmStatic
    fun toInt(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: 0
        else -> 0
    }

    /** An id read from text; missing or unreadable is 0. */
    @JvmStatic
    fun parseId(id: String?): Long = id?.toLongOrNull() ?: 0L

    @JvmStatic
    fun parseId(id: Long?): Long = id ?: 0L

    @JvmStatic
    fun parseId(id: Int?): Long = id?.toLong() ?: 0L

    /** A new job, parent of work that is cancelled together. */
    @JvmStatic
    fun createJob(): Job = Job()

    /**
     * The screens' shared handler of their view models' events (the sign-in's LoginSessionAction,
     * BaseFragmentVM's FragmentEventHandler): a navigation action is handed to the fragment's
     * NavController; other events are ignored.
     */
    @JvmStatic
    fun handleEvent(fragment: Fragment, event: Any) {
        if (event is NavDirections) {
            fragment.findNavController().navigate(event)
        }
    }
}
