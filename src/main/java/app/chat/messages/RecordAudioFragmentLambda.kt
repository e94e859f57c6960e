/*
 * No-argument callback chosen by type: 0 unchecks the play toggle and returns Unit; any other
 * value returns the fragment's default view-model provider factory.
 */
package app.chat.messages

import com.branelor.chat.ui.RecordAudioMessageFragment

class RecordAudioFragmentLambda(
    private val fragment: RecordAudioMessageFragment,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val binding = fragment.binding
                binding.playToggle.isChecked = false
            }
            else -> {
                return fragment.defaultViewModelProviderFactory
            }
        }
        return Unit
    }
}
