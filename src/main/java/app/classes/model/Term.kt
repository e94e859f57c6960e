package app.classes.model

/** The school term the classes belong to, as the classes list names it (empty when it names none). */
data class Term(
    val title: String = "",
)
