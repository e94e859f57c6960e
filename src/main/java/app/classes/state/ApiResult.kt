package app.classes.state

/** Outcome of selecting or loading a class: [SuccessState] or an [ApiError]. */
sealed class ApiResult

/** The class was found and its state published. */
object SuccessState : ApiResult()

/** The class is not in the list or its settings could not be loaded. */
class ApiError : ApiResult()
