package app.main.handlers

/**
 * State of MainActivity's chrome: [roomsVisible] is true while the rooms view is shown (the mode
 * switch is on), [loaded] once the startup data (profile and schools) has been loaded. The
 * district's subscriptions, read once at start ([isReady], roomsStateUpdater): [hasRooms] the rooms
 * product, [isLoggedIn] the media product, [hasSection] the config's rooms_first_screen.
 */
data class MainUiState(
    val roomsVisible: Boolean = false,
    val loaded: Boolean = false,
    val hasRooms: Boolean = false,
    val isLoggedIn: Boolean = false,
    val hasSection: Boolean = false,
    val isReady: Boolean = false,
)
