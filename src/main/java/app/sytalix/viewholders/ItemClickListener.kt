/*
 * A click listener for chooser rows. Every click, whatever the position, flips the item's expanded
 * state through the owning SingleOptionHolder, which then asks its adapter to redraw the row.
 */
package app.sytalix.viewholders

import android.view.View
import forms.ChooserFormState

class ItemClickListener(
    private val owner : SingleOptionHolder,
    private val item : ChooserFormState,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {

        when(position){
            0-> {
                owner.toggleChecked(item)
            }
            else->{
                owner.toggleChecked(item)
            }
        }
    }


}
