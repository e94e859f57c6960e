package app.notifications

import app.school.usecase.SchoolCacheFlow

/**
 * What the notifications list's pager makes its sources from (PagingSourceFactory's case 16 reads them
 * as its holder's first and second): the notifications' source and the current section. Unlike the
 * other lists' holders it keeps no source: nothing invalidates one.
 */
class NotificationsDataSourceFactory(
    val notificationsSource: ClassInfoSource,
    val getCurrentSectionUseCase: SchoolCacheFlow,
)
