package app.result

/**
 * Result of a request: a payload (PayloadResult) or a failure (ErrorResult); either may carry
 * the request's id.
 */
interface RequestResult {
    val id: String?
}
