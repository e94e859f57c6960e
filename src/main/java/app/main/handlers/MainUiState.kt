package app.main.handlers

/**
 * State of MainActivity's chrome: [roomsVisible] is true while the rooms view is shown (the mode
 * switch is on), [loaded] once the startup data (profile and schools) has been loaded.
 */
data class MainUiState(
    val roomsVisible: Boolean = false,
    val loaded: Boolean = false,
)
