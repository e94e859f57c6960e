package badges.graphql

import app.audio.DispatchersProvider
import app.auth.flow.AuthSessionRepository
import app.socket.SocketCommandSender
import app.socket.SocketConnector
import app.socket.SocketFactory
import com.branelor.badges.remote.models.SubscriptionInit
import com.branelor.badges.remote.models.SubscriptionPayload
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Badges from the badges GraphQL service: reads and resets go through [connector] over HTTP, live
 * changes come over a socket session that [socketFactory] opens, subscribed to the signed-in
 * user's badge updates.
 */
class BadgesSocketDataSource(
    private val connector: SocketConnector,
    private val apiVersion: Int,
    private val authRepository: AuthSessionRepository,
    private val socketFactory: SocketFactory,
    private val dispatchers: DispatchersProvider,
) : BadgesDataSource {

    private val gson = Gson()
    private var session: SocketCommandSender? = null

    private val signedIn: Boolean
        get() = authRepository.userIdState.value.isNotEmpty()

    override suspend fun getUserBadges(): GetUserBadges? = withContext(dispatchers.io) {
        if (!signedIn) return@withContext null
        try {
            connector.query(GetUserBadgesQuery(connector.userId, connector.clientId)).data?.getUserBadges
        } catch (e: Exception) {
            Timber.w(e, "Badges could not be read")
            null
        }
    }

    override suspend fun resetBadgeCount(classId: String, badgeType: String): ResetBadgeCount? =
        withContext(dispatchers.io) {
            if (!signedIn) return@withContext null
            try {
                connector.mutate(
                    ResetBadgeCountMutation(connector.userId, connector.clientId, classId, badgeType)
                ).data?.resetBadgeCount
            } catch (e: Exception) {
                Timber.w(e, "Badge count could not be reset")
                null
            }
        }

    /**
     * Opens one session at a time: a new call closes the previous one. The session first sends
     * the connection init (with the API version the app speaks), then the subscription start; each
     * update whose payload holds the user's badges is emitted, and the flow ends with the session
     * (an update that carries an error).
     */
    override fun observeBadges(scope: CoroutineScope): Flow<GetUserBadges> {
        close()
        if (!signedIn) return emptyFlow()
        val commands = listOf(
            gson.toJson(SubscriptionInit(payload = mapOf("api_version" to apiVersion))),
            connector.startCommand(
                SUBSCRIPTION_ID,
                SUBSCRIPTION,
                mapOf("user_id" to connector.userId, "client_id" to connector.clientId),
            ),
        )
        val newSession = socketFactory.createSession(scope, commands)
        session = newSession
        return newSession.updates.receiveAsFlow()
            .takeWhile { it.error == null }
            .mapNotNull { update ->
                val body = update.message?.body ?: return@mapNotNull null
                try {
                    gson.fromJson(body, SubscriptionPayload::class.java)?.data?.onUpdateUserBadges
                } catch (e: JsonParseException) {
                    Timber.w(e, "Unreadable badges update")
                    null
                }
            }
    }

    override fun close() {
        val current = session ?: return
        session = null
        current.sendCommand(connector.stopCommand(SUBSCRIPTION_ID))
        current.session?.webSocket?.close(1000, null)
        current.session = null
    }

    private companion object {
        const val SUBSCRIPTION_ID = "badges"
        const val SUBSCRIPTION =
            "subscription onUpdateUserBadges(\$user_id: String!, \$client_id: String!) { onUpdateUserBadges(user_id: \$user_id, client_id: \$client_id) { badges class_id client_id total_badges user_id } }"
    }
}
