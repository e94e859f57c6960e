package announcement

/**
 * Told when an announcement's detail sheet closes without the user's choice being kept (cancelled:
 * false) or because its announcement is gone (true); the stream clears the announcement it would
 * open again.
 */
interface AnnouncementDetailListener {
    fun clearAnnouncement(isCleared: Boolean)
}
