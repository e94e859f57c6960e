/*
 * Hands one PagingData to the fragment's adapter; because submitData suspends, this must be called
 * from a coroutine.
 */
package athletics.ui

import androidx.paging.PagingData
import athletics.model.AthleticScore
import com.branelor.media.athletics.ui.AthleticsFragment

internal class PagingDataSubmitter(private val fragment: AthleticsFragment) {
    suspend fun submit(pagingData: PagingData<AthleticScore>) {
        fragment.adapter.submitData(pagingData)
    }
}
