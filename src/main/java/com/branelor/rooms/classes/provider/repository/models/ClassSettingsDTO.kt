package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep

/**
 * Body of GET v1/classes/{class_id}/settings. The class state reads `data.settings` and turns each
 * missing flag into a disabled feature, so every field is optional.
 */
@Keep
data class ClassSettingsDTO(
    val data: ClassSettingsDataDTO? = null,
)

@Keep
data class ClassSettingsDataDTO(
    val settings: ClassSettingsValuesDTO? = null,
)

/**
 * Which features of a class room are switched on.
 */
@Keep
data class ClassSettingsValuesDTO(
    val isDocumentsEnabled: Boolean? = null,
    val isMessagesEnabled: Boolean? = null,
    val isClassInfoEnabled: Boolean? = null,
    val isAnnouncementsEnabled: Boolean? = null,
    val isClassworkEnabled: Boolean? = null,
    val isBehaviorEnabled: Boolean? = null,
    val isMaterialsEnabled: Boolean? = null,
)
