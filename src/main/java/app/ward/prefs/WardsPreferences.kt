package app.ward.prefs

import app.prefs.SharedPreferencesManager

/**
 * The selected ward and the chat endpoints that outlive the session, in the app's preferences,
 * where the network setup reads the chat and badges URLs from. An empty value means none.
 */
class WardsPreferences(val store: SharedPreferencesManager) {

    var lastSelectedWard: String?
        get() = store.getString(KEY_LAST_SELECTED_WARD, null).ifEmpty { null }
        set(value) = store.putString(KEY_LAST_SELECTED_WARD, value.orEmpty())

    fun saveChatConfig(chatUrl: String, badgesUrl: String, chatWSUrl: String, badgesWSUrl: String, graphqlWebsocketsUrl: String) {
        store.putString(KEY_CHAT_URL, chatUrl)
        store.putString(KEY_BADGES_URL, badgesUrl)
        store.putString(KEY_WS_CHAT_URL, chatWSUrl)
        store.putString(KEY_WS_BADGES_URL, badgesWSUrl)
        store.putString(KEY_GRAPHQL_WEBSOCKETS_URL, graphqlWebsocketsUrl)
    }

    private companion object {
        const val KEY_LAST_SELECTED_WARD = "last_selected_ward"
        const val KEY_CHAT_URL = "chat_url"
        const val KEY_BADGES_URL = "badges_url"
        const val KEY_WS_CHAT_URL = "ws_chat_url"
        const val KEY_WS_BADGES_URL = "ws_badges_url"
        const val KEY_GRAPHQL_WEBSOCKETS_URL = "graphql_websockets_url"
    }
}
