/*
 * Navigation directions that carry one news article to the details dialog. actionId names the
 * navigation action. arguments packs the article into a new Bundle under "newsArticle", the key
 * NewsDetailsDialogFragmentArgs.fromBundle reads back.
 */
package news.list

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class ActionNewsFragmentToNewsDetailsFragment(val newsArticle: NewsUI) : NavDirections {

    override fun toString(): String {
        return ("ActionNewsFragmentToNewsDetailsFragment(newsArticle=" + newsArticle + ")")
    }

    override val actionId: Int
        get() = R.id.action_newsFragment_to_newsDetailsDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the NewsUI class, not on the instance, so every call takes the
            // same branch. A class that is both Parcelable and Serializable is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", newsArticle as Serializable)
            } else {
                // Reading arguments throws here when NewsUI is neither Parcelable nor
                // Serializable, so building the action alone does not fail.
                throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
