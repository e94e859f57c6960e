/*
 * Hands a paging snapshot to the adapter; submitData suspends until the snapshot is replaced or
 * its coroutine is cancelled.
 */
package app.valsalin

import androidx.paging.PagingData
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import feed.TimestampedItem

internal suspend fun submitAdapterListJob(
    fragment: ValsaLinFragment,
    it: PagingData<TimestampedItem>
) {
    fragment.adapter.submitData(it)
}
