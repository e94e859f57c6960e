/*
 * Maps a DownloadManager status code from the preview screen's download to a user message, shown
 * through the preview view model. It logs failures and any other status.
 */
package app.callbacks2

import android.app.DownloadManager
import com.branelor.materials.documents.R
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import timber.log.Timber

fun downloadStatusCoroutine(downloadStatus: Int, fragment: DocumentPreviewFragment) {
    when (downloadStatus) {
        DownloadManager.STATUS_SUCCESSFUL -> {
            fragment.previewViewModel.showMessage(R.string.successfully_downloaded)
        }

        // A failure also enables refresh, which previewState turns into the state's isError flag.
        DownloadManager.STATUS_FAILED -> {
            Timber.d("Cant download file: ${fragment.selectedDocument.name}")
            fragment.previewViewModel.showMessage(
                R.string.generic_error_message,
                isRefreshEnabled = true
            )
        }

        else -> {
            Timber.i("Current Download Status: $downloadStatus")
        }
    }
}
