package com.branelor.chat.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a message is attached to: an assignment or a behavior (PBIS) note. */
sealed class AssociationUI : Parcelable {

    @Parcelize
    data class AssignmentUI(val id: String, val title: String) : AssociationUI()

    @Parcelize
    data class PbisNoteUI(val id: String, val note: String) : AssociationUI()
}
