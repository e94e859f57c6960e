package app.classes.model

/**
 * A class the user can open in the class room: its id and the features its settings switch on
 * (all unknown until the settings are loaded).
 */
data class AttachmentData(
    val classId: String = "",
    val features: ClassFeatures = ClassFeatures(),
)
