package chatstate

/** The remove-flag sheet's event: the flag is removed (the sheet closes). */
object MessageActionCompleted
