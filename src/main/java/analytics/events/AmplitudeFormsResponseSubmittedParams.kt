/*
 * Immutable values for a form-submitted event; source and destination default to "rooms" and
 * "my_forms".
 */
package analytics.events

data class AmplitudeFormsResponseSubmittedParams(
    val closeAt: String,
    val contentSource: String = "rooms",
    val contentDestination: String = "my_forms",
    val formId: String,
    val totalQuestions: Int,
    val scheduledAt: String,
)
