package app.school.usecase

/** The current section's flow (invoke()), under the name the pages view model gives it. */
typealias GetCurrentSectionUseCase = SchoolCacheFlow
