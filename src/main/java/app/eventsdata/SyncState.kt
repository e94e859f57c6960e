package app.eventsdata

import events.mapper.EventRepository

/**
 * The events' repository as BeltaLiaLoader reads it: [api] is its remote source, the events API's
 * pages as ApiResponse (the first commit's DI builds it so: `EventsRepository(remoteDataSource)`).
 */
class SyncState(val api: EventRepository)
