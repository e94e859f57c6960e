/*
 * Holds an athletics mapper and a notifications API, and declares no members.
 */
package app.data.repository

import app.athletics.AthleticsMapper
import app.notifications.api.NotificationsApi

class ApiRepository(
    private val mapper: AthleticsMapper,
    private val api: NotificationsApi
)
