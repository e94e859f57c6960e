/*
 * Wraps a single NewsUI article as a navigation action. Equality, hashing and the argument Bundle
 * all derive from that one article, so two actions holding equal articles are interchangeable. The
 * navigation component reads actionId and arguments to perform the move.
 */
package app.home.feed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class ActionHomeToNewsDetails(val newsArticle: NewsUI) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToNewsDetails) return false

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToNewsDetailsFragment(" +
                "newsArticle=$newsArticle)"
    }

    override val actionId: Int = 2131361885

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The storage form is chosen at runtime from what NewsUI implements. Parcelable wins
            // over Serializable, and if it implements neither, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
