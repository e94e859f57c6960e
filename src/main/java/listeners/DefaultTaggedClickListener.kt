package listeners

import android.view.View
import app.forms.FormItemAdapter
import app.forms.RoomsFormDetailsDirections
import com.branelor.forms.ui.models.FormItemUI

/**
 * A forms list row's click: a pending form opens its details. Copied from
 * app/attachments/coroutines/TaggedClickListener.kt, case 11, with its
 * FormsAdapter as FormItemAdapter and OpenFormAction as RoomsFormDetailsDirections.
 */
class DefaultTaggedClickListener(private val item: FormItemUI, private val adapter: FormItemAdapter) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only forms whose responseStatus equals "pending" in lower case open.
        if (item.responseStatus == "PENDING".lowercase()) {
            adapter.viewModel.navigate(RoomsFormDetailsDirections(item))
        }
    }
}
