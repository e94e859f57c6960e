/*
 * Shows only pending forms in the fragment's adapter.
 */
package app.forms

import androidx.paging.PagingData
import androidx.paging.filter
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.models.FormItemUI
import java.util.Locale

class PendingFormsCollector2(private val fragment: RoomsPendingFormsFragment) {

    suspend fun collect(pagingData: PagingData<FormItemUI>) {
        fragment.adapter.submitData(pagingData.filter {
            // Matches "pending" exactly, so a status of "PENDING" or "Pending" is filtered out.
            it.responseStatus == "PENDING".lowercase(Locale.ROOT)
        })
    }
}
