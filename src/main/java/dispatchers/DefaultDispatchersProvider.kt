package dispatchers

/** The app's coroutine dispatchers, under the name the calendar's view model takes them. */
typealias DefaultDispatchersProvider = app.audio.DispatchersProvider
