package app.classes.state

import app.classes.model.AttachmentData

/** The selected class ([data]) and whether it is still loading. */
data class ClassInfoState(
    val data: AttachmentData,
    val isClassLoading: Boolean,
)
