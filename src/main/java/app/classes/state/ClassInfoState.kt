package app.classes.state

import app.classes.model.AttachmentData

/** The selected class and whether it is still loading. */
data class ClassInfoState(
    val classInfo: AttachmentData,
    val isClassLoading: Boolean,
)
