package app.notifications.api

/**
 * The school notification settings' API, which ApiRepository holds for repository calls. Its one
 * call, updateSettings(schoolId, body), is made by LoginRemoteSource's settings mode (part 2, not
 * built yet) and comes with it: nothing built calls this API yet.
 */
interface NotificationsApi
