/*
 * Forwards a view click to the adapter's itemClick with the bound CheckItemState; both mode
 * branches make that same call.
 */
package app.attachments3

import android.view.View
import forms.CheckItemState

class OptionClickListener(
    val adapter: QuestionAdapter2,
    val item: CheckItemState,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                adapter.itemClick(item)
            }
            else -> {
                adapter.itemClick(item)
            }
        }
    }
}
