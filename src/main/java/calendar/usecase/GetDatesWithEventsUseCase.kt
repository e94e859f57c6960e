package calendar.usecase

/** The calendar's dates use case, under the name the athletics view model imports. */
typealias GetDatesWithEventsUseCase = usecase.GetDatesWithEventsUseCase
