package app.attachments.coroutines

/**
 * A one-shot message of the attachments sheet's view model: the string resource the sheet shows
 * (as a snackbar and as its title).
 */
sealed class CollectFeatureSelectionContinuation(val messageRes: Int)

/** An upload or a pick failed. */
class ErrorEvent(messageRes: Int) : CollectFeatureSelectionContinuation(messageRes)

/** The uploads pending are done (the view model's showLimitReached). */
class FragmentActionListener(messageRes: Int) : CollectFeatureSelectionContinuation(messageRes)

/** The state of the sheet's buttons: all but the links off at the attachments limit; the document button off at its own. */
data class ButtonState(val isDisabled: Boolean, val isSecondDisabled: Boolean)
