package app.ward.selection

/**
 * Remembers which ward (child) the user last selected, so it can be restored on the next start.
 */
interface SelectedWardStore {
    suspend fun saveSelectedWard(selectedWardId: String)
}
