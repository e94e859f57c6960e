package app.schedule

/** The current school section (its flow, or its value through fetchSchools). */
typealias GetCurrentSectionUseCase = app.school.usecase.SchoolCacheFlow
