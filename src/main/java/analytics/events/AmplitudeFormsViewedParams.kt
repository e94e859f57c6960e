/*
 * Immutable values for a form-viewed event; it has the same defaults as the submission params,
 * plus formStatus.
 */
package analytics.events

data class AmplitudeFormsViewedParams(
    val closeAt: String,
    val contentDestination: String = "my_forms",
    val contentSource: String = "rooms",
    val formId: String,
    val formStatus: String,
    val totalQuestions: Int,
    val scheduledAt: String,
)
