package app.ui.item

/**
 * One event of the home screen's events carousel (a row of DetailBinding); feedmodel.EventItem is
 * this class under the home feed's name. [title] and [subtitle] are the start and end days (the
 * start day is hidden when both are the same day), [date] the times, hidden for an all-day event
 * ([dateVisible]), [detail] the event's title, [status] its venue (hidden when ""), and [groupId]
 * the section the event comes from.
 */
data class DetailItem(
    val id: Long,
    val detail: String,
    val status: String,
    val dateVisible: Boolean,
    val title: String,
    val subtitle: String,
    val date: String,
    val groupId: Long,
)
