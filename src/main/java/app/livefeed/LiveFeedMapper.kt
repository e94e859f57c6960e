package app.livefeed

import app.livefeed.models.ItemWithHash
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Maps a page of live feed posts to the rows of the live feed list (forms.FormMapper's live feed
 * mode, which stays out of the build with that R8-merged class).
 */
class LiveFeedMapper {

    fun mapItems(list: List<LiveFeed>): ArrayList<ItemWithHash> {
        val result = arrayListOf<ItemWithHash>()

        // map is used only for its side effects and its returned list is discarded; result is
        // filled by add, one entry per feed in input order.
        list.map { item ->

            val images = mutableListOf<AttachmentUI>()

            item.liveFeedImages.map { image ->
                images.add(
                    AttachmentUI(
                        image.id.toString(),
                        image.altText,
                        image.url,
                        "image/*"
                    )
                )
            }

            result.add(
                ItemWithHash(
                    item.id,
                    item.author,
                    item.timeAgo,
                    item.avatar,
                    item.status,
                    images
                )
            )
        }

        return result
    }
}
