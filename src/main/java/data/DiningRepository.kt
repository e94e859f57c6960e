package data

import android.os.ParcelFileDescriptor
import app.chat.attachments.MessageSink
import app.chat.attachments.downloadFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves a message attachment's file into the document the user picked (the chat thread's
 * attachmentPicker): downloadFile runs off the main thread in [scope], and reports back in it.
 */
class DiningRepository(val scope: CoroutineScope) {

    fun saveFile(url: String, parcelFileDescriptor: ParcelFileDescriptor?, callback: MessageSink) {
        scope.launch(Dispatchers.IO) { downloadFile(parcelFileDescriptor, callback, url, this@DiningRepository) }
    }
}
