package app.survey.model

/** Asks the v2 form details to open the form's privacy policy ([url], shown under [title]). */
data class PrivacyPolicyEvent(
    val url: String,
    val title: String,
)
