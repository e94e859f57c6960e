package event

/**
 * A one-time event that a screen's view model sends its fragment (LoginViewModel's `events`), which
 * the fragment hands to the screens' shared handler, `util.CollectionUtils.handleEvent`.
 */
interface UiEvent
