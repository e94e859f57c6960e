/*
 * Rebuilds the news details arguments from the Bundle made by
 * ActionNewsFragmentToNewsDetailsFragment, using the same "newsArticle" key. The article is
 * required: a missing key or a null value throws.
 */
package news.list

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable
import utils.StringUtils

data class NewsDetailsDialogFragmentArgs(val newsArticle: NewsUI) : NavArgs {

    override fun toString(): String {
        return ("NewsDetailsDialogFragmentArgs(newsArticle=" + newsArticle + ")")
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {
            // StringUtils.hasArgument decides whether the key counts as present. When it does not,
            // the call fails before the bundle is read.
            if (!StringUtils.hasArgument(bundle, "bundle", NewsDetailsDialogFragmentArgs::class.java, "newsArticle")) {
                throw IllegalArgumentException(
                    "Required argument \"newsArticle\" is missing and does not have an android:defaultValue",
                )
            }
            val newsArticle: NewsUI?
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java) || Serializable::class.java.isAssignableFrom(
                    NewsUI::class.java,
                )
            ) {
                // The value is cast to NewsUI?, so a stored value of another type throws
                // ClassCastException rather than the argument errors below.
                newsArticle = bundle.get("newsArticle") as NewsUI?
            } else {
                throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected here, because the property is
            // non-null.
            if (newsArticle == null) {
                throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
            }
            return NewsDetailsDialogFragmentArgs(newsArticle)
        }
    }
}
