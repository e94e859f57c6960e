package app.sync2

/**
 * Type of the retry-policy markers (DefaultRetryPolicy, NoopRetryPolicy); it declares no members.
 */
interface ErrorEvent
