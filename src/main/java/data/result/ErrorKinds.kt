package data.result

/** Failure kind: the request could not be made or its answer was unusable. */
object ClassSettingsIdle

/** Failure kind: any exception or unexpected answer. */
object GenericError

/** Failure kind: the server answered that the item does not exist. */
object NotFoundError

/** Failure kind: the cause is not known (no body, failed request). */
object UnknownError
