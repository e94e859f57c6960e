/*
 * Converts remote response objects into app models and replaces each missing string with an empty
 * one. The instance method map hands its argument to the companion's mapDiningMeta.
 * mapLiveFeedImage is a companion function that is called without an instance.
 */
package mapping

import app.livefeed.LiveFeedImage
import com.branelor.media.combined.feed.provider.repository.remote.api.models.LiveFeedImageResponseDTO
import com.branelor.media.dining.provider.repository.remote.api.models.DiningMetaResponse
import dining.DiningMeta
import utils.CollectionUtils
import app.paging.PageNumberParser

class ValsaLinMapper(
    val pageNumberParser: PageNumberParser
) {
    /** A dining section's meta as its disclaimer texts (see [mapDiningMeta]). */
    fun map(meta: DiningMetaResponse?): DiningMeta = mapDiningMeta(meta)

    companion object {
        // The id, height and width are converted through CollectionUtils, and a null url or alt
        // text becomes an empty string.
        internal fun mapLiveFeedImage(liveFeedImage: LiveFeedImageResponseDTO): LiveFeedImage =
            LiveFeedImage(
                id = CollectionUtils.parseId(liveFeedImage.id),
                url = liveFeedImage.url ?: "",
                altText = liveFeedImage.altText ?: "",
                height = CollectionUtils.toInt(liveFeedImage.height),
                width = CollectionUtils.toInt(liveFeedImage.width)
            )

        // A null meta or a null disclaimer gives a DiningMeta whose two texts are both empty
        // strings.
        internal fun mapDiningMeta(meta: DiningMetaResponse?): DiningMeta =
            DiningMeta(
                disclaimer = meta?.disclaimer?.fdaStatement ?: "",
                mobileDisclaimer = meta?.disclaimer?.mobileLinkText ?: ""
            )
    }
}
