/*
 * Routes a view click to a target whose type and meaning are fixed by variant at construction. For
 * listener-interface variants, argument is passed straight through as an id. For binding variants,
 * argument says which click source on the item fired, and the handler reads the binding's
 * viewModel, item or navigator at click time, not at construction. When a required viewModel,
 * navigator or item is null, the click does nothing. Variant 2 steps the selected attachment
 * through a list, and every variant above 15 treats target as a calendar adapter and argument as a
 * year.
 */
package app.ui.actions

import android.view.View
import athleticsbinding.AthleticScoreItemBindingImpl
import attachmentbinding.AttachmentPreviewBindingImpl
import cards.CardClickListener
import cells.CellClickListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.gms.internal.measurement.v1_2
import com.google.android.material.datepicker.B_2
import com.google.android.material.datepicker.p_2
import diningbinding.DiningItemBindingImpl
import app.documents.binding.DocumentFolderItemBindingImpl
import entries.EntryClickListener
import eventsbinding.EventItemBindingImpl
import app.forms3.ActionFormsListToFormDetails
import formsbinding.FormItemBindingImpl
import items.ItemClickListener
import panels.PanelClickListener
import positions.PositionChecks
import rows.RowClickListener
import scopes.ViewModelScopes
import app.staff.StaffDetailAction
import ixdevio.StaffMemberBindingImpl
import tiles.TileClickListener
import toggle.ActiveClickTask
import toggle.ActiveMode
import toggle.InactiveClickTask
import togglebinding.ToggleItemBinding

/**
 * Click listener shared by several bindings: [variant] selects the kind of [target],
 * [argument] is the source id of the clicked view.
 */
class ClickDispatcher(
    val argument: Int,
    val variant: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * A target that does not match the type its variant expects throws ClassCastException. An
     * argument that has no branch inside a binding variant is ignored.
     */
    override fun onClick(view: View) {
        when (variant) {
            0 -> (target as IntCallback).onValueChanged(argument)
            1 -> {
                val viewModel = (target as ToggleItemBinding).viewModel
                if (viewModel != null) {
                    // The mode is read at click time. ActiveMode launches ActiveClickTask and any
                    // other mode launches InactiveClickTask, each passed with the view model's
                    // scope to v1_2.P.
                    if (viewModel.uiState.value.mode is ActiveMode) {
                        v1_2.P(ViewModelScopes.scopeOf(viewModel), null, null, ActiveClickTask(viewModel, null), 3)
                    } else {
                        v1_2.P(ViewModelScopes.scopeOf(viewModel), null, null, InactiveClickTask(viewModel, null), 3)
                    }
                }
            }
            2 -> {
                val binding = target as AttachmentPreviewBindingImpl
                // 1: previous attachment, 2: next attachment
                when (argument) {
                    1 -> {
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            // A null attachment list is treated as empty. If current is not in the
                            // list, indexOf below returns -1.
                            val attachments = viewModel.attachments.d() as List<AttachmentUI>? ?: emptyList()
                            val selectedAttachment = viewModel.selectedAttachment
                            val current = selectedAttachment.d() as AttachmentUI?
                            if (current != null) {
                                val index = attachments.indexOf(current)
                                // Example: at index 2, the selection moves to index 1. If
                                // PositionChecks finds that index 1 has no predecessor,
                                // previousEnabled is switched off.
                                if (PositionChecks.hasPrevious(index)) {
                                    val previousIndex = index - 1
                                    selectedAttachment.i(attachments[previousIndex])
                                    if (!PositionChecks.hasPrevious(previousIndex)) {
                                        viewModel.previousEnabled.i(false)
                                    }
                                }
                                // nextEnabled is set true whenever there is a current selection,
                                // even if no step back happened.
                                viewModel.nextEnabled.i(true)
                            }
                        }
                    }
                    2 -> {
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            val attachments = viewModel.attachments.d() as List<AttachmentUI>? ?: emptyList()
                            val selectedAttachment = viewModel.selectedAttachment
                            val current = selectedAttachment.d() as AttachmentUI?
                            if (current != null) {
                                val index = attachments.indexOf(current)
                                // Example with 3 attachments: from index 1, the selection moves to
                                // 2 and previous is enabled. From index 2, nothing moves and next
                                // is disabled, so next stays enabled after landing on the last
                                // item until one more click. An index of -1 selects element 0. An
                                // empty list gives size - 1 = -1, so next is disabled.
                                if (index < attachments.size - 1) {
                                    selectedAttachment.i(attachments[index + 1])
                                    viewModel.previousEnabled.i(true)
                                } else {
                                    viewModel.nextEnabled.i(false)
                                }
                            }
                        }
                    }
                }
            }
            3 -> (target as RowClickListener).onRowClick(argument)
            4 -> (target as CardClickListener).onCardClick(argument)
            5 -> (target as TileClickListener).onTileClick(argument)
            6 -> {
                val binding = target as DocumentFolderItemBindingImpl
                // Source 1 and source 2 do the same thing, opening the bound folder by folderId.
                // Both the view model and the folder must be present.
                when (argument) {
                    1 -> {
                        val folder = binding.folder
                        val viewModel = binding.viewModel
                        if (viewModel != null && folder != null) {
                            viewModel.openFolder(folder.folderId)
                        }
                    }
                    2 -> {
                        val folder = binding.folder
                        val viewModel = binding.viewModel
                        if (viewModel != null && folder != null) {
                            viewModel.openFolder(folder.folderId)
                        }
                    }
                }
            }
            7 -> {
                val binding = target as AthleticScoreItemBindingImpl
                // Arguments 1, 2 and 3 send the bound score to the primary, secondary or tertiary
                // click value. Only the view model is checked, so the score is passed even if it
                // is null.
                when (argument) {
                    1 -> {
                        val athleticScore = binding.athleticScore
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            viewModel.primaryScoreClick.i(athleticScore)
                        }
                    }
                    2 -> {
                        val athleticScore = binding.athleticScore
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            viewModel.secondaryScoreClick.i(athleticScore)
                        }
                    }
                    3 -> {
                        val athleticScore = binding.athleticScore
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            viewModel.tertiaryScoreClick.i(athleticScore)
                        }
                    }
                }
            }
            8 -> {
                val binding = target as DiningItemBindingImpl
                val menu = binding.menu
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    // Only the view model is checked. The menu is passed exactly as read from the
                    // binding.
                    viewModel.selectedMenu.k(menu)
                }
            }
            9 -> {
                val binding = target as EventItemBindingImpl
                // Follows the score branch: arguments 1, 2 and 3 route the bound event to the
                // primary, secondary or tertiary event click value.
                when (argument) {
                    1 -> {
                        val event = binding.event
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            viewModel.primaryEventClick.i(event)
                        }
                    }
                    2 -> {
                        val event = binding.event
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            viewModel.secondaryEventClick.i(event)
                        }
                    }
                    3 -> {
                        val event = binding.event
                        val viewModel = binding.viewModel
                        if (viewModel != null) {
                            viewModel.tertiaryEventClick.i(event)
                        }
                    }
                }
            }
            10 -> {
                val binding = target as FormItemBindingImpl
                val form = binding.form
                val navigator = binding.navigator
                if (navigator != null) {
                    // Only the navigator is required. The form is passed as read, together with
                    // the flag true.
                    navigator.navigate(ActionFormsListToFormDetails(form, true))
                }
            }
            11 -> (target as EntryClickListener).onEntryClick(argument)
            12 -> (target as PanelClickListener).onPanelClick(argument)
            13 -> {
                val binding = target as StaffMemberBindingImpl
                val position = binding.position
                val navigator = binding.navigator
                val staffMember = binding.staffMember
                // Navigation needs both a navigator and a staff member. position is passed along
                // without any check.
                if (navigator != null && staffMember != null) {
                    navigator.navigate(StaffDetailAction(staffMember, position))
                }
            }
            14 -> (target as CellClickListener).onCellClick(argument)
            15 -> (target as ItemClickListener).onItemClick(argument)
            else -> {
                // Year picked in the calendar: move to that year, kept within the calendar's bounds
                val adapter = target as B_2
                var month = p_2.b(argument, adapter.d.I0.I)
                val calendar = adapter.d
                val constraints = calendar.H0
                val start = constraints.H
                // The month built from argument is kept inside the constraints. If it compares
                // before start it becomes start, if it compares after end it becomes end, and
                // otherwise it is left as it is.
                if (month.a(start) < 0) {
                    month = start
                } else {
                    val end = constraints.I
                    if (month.a(end) > 0) {
                        month = end
                    }
                }
                // The clamped month is passed to l0 before m0 is called with 1.
                calendar.l0(month)
                calendar.m0(1)
            }
        }
    }
}
