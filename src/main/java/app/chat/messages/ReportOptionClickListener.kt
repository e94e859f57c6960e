/*
 * Handles clicks on the report screen's options: option 0 sends a flag for the reported message
 * with the typed text and chosen reason, and any other option just navigates back.
 */
package app.chat.messages

import androidx.navigation.fragment.findNavController
import android.view.View
import com.branelor.chat.ui.ReportMessageFragment

class ReportOptionClickListener(private val fragment: ReportMessageFragment, private val option: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                val viewModel = fragment.viewModel
                val data = fragment.reportData
                val chatMessageId = data.messageId
                // The text is read at click time, so it holds the latest input.
                val textMessage = fragment.binding.titleInput.text.toString()
                val originatingUi = data.reasonType
                viewModel.flagMessage(chatMessageId, textMessage, originatingUi)
            }
            else -> fragment.findNavController().navigateUp()
        }
    }
}
