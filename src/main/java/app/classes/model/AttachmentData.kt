package app.classes.model

/**
 * A class the user can open in the class room, as v1/classes_teachers lists it: its id, code and
 * name, the domain, building and organization it belongs to, and the features its settings switch
 * on (all unknown until the settings are loaded).
 */
data class AttachmentData(
    val id: String = "",
    val code: String = "",
    val name: String = "",
    val domainId: String = "",
    val buildingId: String = "",
    val organizationId: String = "",
    val features: ClassFeatures = ClassFeatures(),
)
