package dates

/** The calendar's dates use case, under the name the events view model imports. */
typealias GetDatesWithEventsUseCase = usecase.GetDatesWithEventsUseCase
