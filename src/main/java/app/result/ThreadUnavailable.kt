package app.result

/**
 * What is done with a request (CancelRequest, ForwardRequest): a marker, as their lines show no member.
 */
interface ThreadUnavailable
