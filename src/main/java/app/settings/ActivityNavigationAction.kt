package app.settings

/**
 * Type shared by the settings options (NoOpOption, IndexedKey); it declares no members.
 */
interface ActivityNavigationAction
