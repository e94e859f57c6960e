/*
 * Wraps the thread sheet's inflated layout, finding its coordinator, card and frame once when the
 * binding is constructed.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.notification.center.R
import com.google.android.material.card.MaterialCardView

/**
 * Binding of the notification center's thread sheet (layout bottom_sheet_nc_messages_h35nc): the card whose
 * frame holds the chat's nav host (nav_host_fragment).
 */
class NotificationCenterMessagesSheetBinding(val root: View) {
    val coordinatorLayout: CoordinatorLayout = root.findViewById<CoordinatorLayout>(R.id.coordinator_layout)!!
    val cardView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.card_view)!!
    /**
     * Each of these lookups throws NullPointerException through !! when the inflated layout lacks
     * the id.
     */
    val frameLayout: FrameLayout = root.findViewById<FrameLayout>(R.id.frame_layout)!!

    companion object {
        /**
         * attachToParent true with a non-null parent makes the inflater return, and root hold,
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NotificationCenterMessagesSheetBinding(inflater.inflate(R.layout.bottom_sheet_nc_messages_h35nc, parent, attachToParent))
    }
}
