/*
 * Name formatter used as a joinToString transform. Id 0 reads a ParticipantUI's full name, and any
 * other id formats a WardUI as first and last name.
 */
package messages

import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI

class ThreadNameSelector(val id: Int): (Any) -> String{
    override fun invoke(sel: Any): String {
        // An argument of the wrong type for the id throws ClassCastException.
        return if(id == 0){
            (sel as ParticipantUI).fullName
        } else (sel as WardUI).run {
            "$firstName $lastName"
        }
    }

    companion object {
        val PARTICIPANT_NAME = ThreadNameSelector(0)
        val WARD_NAME = ThreadNameSelector(1)
    }
}
