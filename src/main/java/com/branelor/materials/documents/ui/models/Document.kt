package com.branelor.materials.documents.ui.models

import java.io.Serializable

/**
 * An entry of a documents folder listing: a file (DocumentFile) or a folder (DocumentFolder).
 * The list diff treats two entries as the same item when name and parentFolder match, and as
 * unchanged when they are equal.
 */
sealed class Document : Serializable {
    abstract val id: Long
    abstract val name: String

    /** True when the entry is shown as the first level below its parent (draws the divider). */
    abstract val parentFolder: Boolean
}
