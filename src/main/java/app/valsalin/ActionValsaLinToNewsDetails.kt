package app.valsalin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.app.R
import com.branelor.media.news.ui.model.NewsUI

/** Opens a news article of the combined feed in the news details sheet ("newsArticle", as NewsDetailsDialogFragmentArgs reads it). */
data class ActionValsaLinToNewsDetails(val newsArticle: NewsUI) : NavDirections {
    override val actionId: Int
        get() = R.id.newsDetailsDialogFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("newsArticle", newsArticle) }
}
